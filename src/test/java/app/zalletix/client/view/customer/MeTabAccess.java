package app.zalletix.client.view.customer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Test start for the coupons, points, wallet and address jobs: the seed's customer 31 signed in (kept
 * in the app's own cache, as a sign-in leaves it), the app started from its launcher and its "me" tab
 * opened; then a tap on a view of the running screen and the screen that tap starts.
 */
public final class MeTabAccess {
    private MeTabAccess() {
    }

    /** The "me" tab of the running app, customer 31 signed in. */
    public static MainActivity open() {
        StartRun.signedIn();
        AppSession.initSession(RuntimeEnvironment.getApplication());
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_me).performClick();
        AppStart.idle();
        return main;
    }

    /** Taps a view of the screen and returns the screen the tap starts. */
    public static <T extends Activity> T tap(Activity shown, int viewId, Class<T> screen) {
        shownView(shown, viewId).performClick();
        return AppStart.follow(screen);
    }

    /** The view of that id the user sees (hidden tabs may hold views of the same id). */
    public static View shownView(Activity activity, int viewId) {
        View found = shownView(activity.getWindow().getDecorView(), viewId);
        return found != null ? found : activity.findViewById(viewId);
    }

    private static View shownView(View view, int viewId) {
        if (view.getId() == viewId && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), viewId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

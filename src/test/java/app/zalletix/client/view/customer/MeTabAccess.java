package app.zalletix.client.view.customer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15860.view.productDetail.DetailStart;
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
        // The signed-in state is written and the session read from it before the launch, so the
        // app starts already signed in.
        StartRun.signedIn();
        AppSession.initSession(RuntimeEnvironment.getApplication());
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_me).performClick();
        // Lets the work started by the tab tap run before the screen is handed back.
        AppStart.idle();
        return main;
    }

    /** The cart tab with the delivery type of that name chosen (its strip swiped to the end): its delivery address line. */
    public static TextView cartDeliveryAddress(String name) {
        MainActivity main = open();
        main.findViewById(R.id.main_tab_cart).performClick();
        // A one-element array, because the lambda can only assign through an effectively final
        // reference, and the found strip is used after the wait.
        RecyclerView[] types = new RecyclerView[1];
        AppStart.waitFor(() -> (types[0] = (RecyclerView) main.findViewById(R.id.delivery_type_rv)) != null
                && types[0].getChildCount() > 0);
        // Climbs from the strip to the nearest ancestor that also holds the address line, so the
        // line read at the end is the one beside this strip.
        View header = (View) types[0].getParent();
        while (header.findViewById(R.id.delivery_address_tv) == null) {
            header = (View) header.getParent();
        }
        // Scrolled by a full width so the last delivery types are laid out and can be tapped by
        // name.
        types[0].scrollBy(types[0].getWidth(), 0);
        DetailStart.tap(types[0], name);
        AppStart.idle();
        try {
            // the address line takes one tap a second
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of cutting the wait short unnoticed.
            throw new AssertionError(e);
        }
        return (TextView) header.findViewById(R.id.delivery_address_tv);
    }

    /** Taps a view of the screen and returns the screen the tap starts. */
    public static <T extends Activity> T tap(Activity shown, int viewId, Class<T> screen) {
        AppStart.tap(shownView(shown, viewId));
        return AppStart.follow(screen);
    }

    /** The view of that id the user sees (hidden tabs may hold views of the same id). */
    public static View shownView(Activity activity, int viewId) {
        // Falls back to findViewById when no shown view has the id, which may give a hidden view
        // or null.
        View found = shownView(activity.getWindow().getDecorView(), viewId);
        return found != null ? found : activity.findViewById(viewId);
    }

    private static View shownView(View view, int viewId) {
        // A matching view that is itself shown wins before its children are looked at.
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

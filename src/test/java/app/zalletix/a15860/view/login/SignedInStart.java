package app.zalletix.a15860.view.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.customer.MeFragment;

import org.robolectric.RuntimeEnvironment;

/**
 * The start of the account tests: the launcher, the sign-in screen, account and password, the main
 * screen (the stand-in server must be running, AppStart.startServer).
 */
public final class SignedInStart {
    /** 林二 of mall-account.json, password abc123 */
    public static final String MOBILE = "13800000032";
    public static final String PASSWORD = "abc123";

    private SignedInStart() {
    }

    /**
     * Before the launch: a first start that skips the guide pages, no customer left from an earlier test
     * (AppSession and CacheDatabase keep theirs in statics across tests), and the location permission the
     * home page asks for granted.
     */
    public static void prepare() {
        // Every call starts from a new install, so tests do not share the guide or cache state.
        AppStart.newInstall();
        AppCache.setGuide(false);
        // A null where clause deletes every row in CustomerInfo.
        CacheDatabase.getInstance(RuntimeEnvironment.getApplication()).getDatabase().delete("CustomerInfo", null, null);
        AppSession.session = null;
        // Granted in advance so no permission request interrupts the home page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * MOBILE and PASSWORD must match an account on the running server, and prepare() resets state
     * first.
     */
    public static MainActivity signIn() {
        prepare();
        AppStart.launch();
        LoginActivity login = AppStart.follow(LoginActivity.class);
        login.findViewById(R.id.tv_dynamic_login).performClick();
        LoginByAccountsActivity byAccount = AppStart.follow(LoginByAccountsActivity.class);
        ((EditText) byAccount.findViewById(R.id.et_phone)).setText(MOBILE);
        ((EditText) byAccount.findViewById(R.id.et_password)).setText(PASSWORD);
        byAccount.findViewById(R.id.bt_login).performClick();
        return AppStart.follow(MainActivity.class);
    }

    /** Signs in and opens the "me" tab; answers the tab's view. */
    public static android.view.View meTab() {
        return meTab(signIn());
    }

    /** Opens the main screen's "me" tab; answers the tab's view. */
    public static android.view.View meTab(MainActivity main) {
        main.findViewById(R.id.main_tab_me).performClick();
        // Let the tab's fragment transaction commit before the fragment is looked up by its tag.
        AppStart.idle();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_ME);
        // Let the fragment finish creating its view before it is returned.
        AppStart.idle();
        return me.getView();
    }

    /** The SMS code a screen asked the server for (the server answers it to the screen, which keeps it). */
    public static String sentCode(android.app.Activity screen, String field) {
        try {
            // getDeclaredField looks only at the screen's own class, not its superclasses. A field
            // missing there fails the test with an AssertionError.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            Object code = f.get(screen);
            // A null field gives "", so callers waiting on isEmpty() keep waiting until the code
            // arrives.
            return code == null ? "" : code.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a guider code's digits on the guider code page's keyboard (GuiderCodeActivity). */
    public static void typeCode(android.app.Activity page, String code) {
        for (char digit : code.toCharArray()) {
            // key() returns null when no button has the label, and the click then throws. Each
            // digit must be on the keyboard.
            key(page.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
    }

    /** The key of the code keyboard with that label. */
    private static android.widget.Button key(android.view.View view, String label) {
        // The search goes depth first over the whole window, and the first button with the label
        // wins.
        if (view instanceof android.widget.Button && label.equals(((android.widget.Button) view).getText().toString())) {
            return (android.widget.Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = key(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A user's pause between taps (screens drop taps within 500 ms of each other). */
    public static void pause() {
        try {
            // 600 ms is just over the 500 ms within which taps are dropped.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // Restore the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Starts the app as a returning signed-in customer and checks which tab MainActivity shows after a
 * tap and after ActivityNavigator calls. It also checks a new MainActivity started with a tab
 * extra.
 */
package app.zalletix.client.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.AppConstants;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's tabs: switched by a tap, by the broadcasts other screens send, and by the start intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StartRun {

    @Test
    public void tabsFollowTapsBroadcastsAndTheStartIntent() {
        signedIn();
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());

        main.findViewById(R.id.main_tab_me).performClick();
        assertEquals(MainActivity.TAB_ME, main.getCurrentTab());
        ActivityNavigator.openHome(main);
        // The switch sent through ActivityNavigator reaches the activity only when the main looper
        // runs, so idle comes before each tab check.
        AppStart.idle();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());
        ActivityNavigator.switchTab(main, MainActivity.TAB_ME);
        AppStart.idle();
        assertEquals(MainActivity.TAB_ME, main.getCurrentTab());

        // A separate activity started from an intent carrying EXTRA_MAIN_TAB opens straight on
        // that tab rather than on home.
        MainActivity opened = (MainActivity) AppStart.start(new Intent(main, MainActivity.class)
                .putExtra(AppConstants.EXTRA_MAIN_TAB, MainActivity.TAB_ME));
        assertEquals(MainActivity.TAB_ME, opened.getCurrentTab());
    }
}

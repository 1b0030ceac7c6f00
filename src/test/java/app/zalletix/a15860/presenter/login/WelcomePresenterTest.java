/*
 * Robolectric tests of where the app goes from the welcome screen. Each test first sets the
 * sign-in state and edits the server store's advertisements, and only then calls
 * AppStart.launch(), so the started welcome screen sees the changed ads. It then follows or reads
 * the screens that were started. The test that replaces the ads list puts the seeded entries back
 * in a finally block.
 */
package app.zalletix.a15860.presenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.zalletix.a15860.view.login.GuideActivity;
import app.zalletix.a15860.view.login.LoginActivity;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the welcome screen goes on to the guide, the sign-in, the welcome ad or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomePresenterTest extends StartRun {
    @Test
    public void firstRunShowsTheGuide() {
        AppStart.launch();
        AppStart.follow(GuideActivity.class);
    }

    @Test
    public void signedOutRunGoesToSignIn() {
        signedOut();
        AppStart.launch();
        AppStart.follow(LoginActivity.class);
    }

    @Test
    public void signedInRunShowsTheAdWhoseTapOpensItsLinkOverTheMainScreen() {
        signedIn();
        // Edits the first seeded ad in place, so the list needs at least one entry. The asserts
        // below tie type "2" with linkId "1003" to a product detail whose itemId is "1003".
        JSONObject ad = server.store().list("advertisements").getJSONObject(0);
        ad.put("advertisementType", "2");
        ad.put("linkId", "1003");
        final Activity welcome = AppStart.launch();
        final View adView = welcome.findViewById(R.id.welcome_ad_iv);
        // The click is made only after the test polls the ad's visibility and finds it shown.
        AppStart.waitFor(() -> adView.getVisibility() == View.VISIBLE);

        adView.performClick();
        // the last started comes first: the ad's product over the main screen started before it
        Intent detail = AppStart.nextStarted();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("itemId"));
        assertEquals(MainActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInRunWithAnAdOfNoSecondsGoesOnToTheMainScreenOnceItsPictureLoads() {
        signedIn();
        JSONArray ads = server.store().list("advertisements");
        // The seeded entries are kept aside so the finally block can refill the list after the
        // single ad below replaces them.
        JSONArray seed = (JSONArray) ads.clone();
        JSONObject ad = new JSONObject();
        ad.put("advertisementPicUrl", "img/ad-open.png");
        ad.put("advertisementType", "1");
        ad.put("linkId", "1001");
        // With seconds "0" there is nothing to count down, so the move to the main screen is
        // expected once the picture loads.
        ad.put("seconds", "0");
        ads.clear();
        ads.add(ad);
        try {
            final Activity welcome = AppStart.launch();
            AppStart.follow(MainActivity.class);
            // the ad's picture had loaded: the move on came from its load, not from a failed one
            assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_ad_iv).getVisibility());
        } finally {
            ads.clear();
            ads.addAll(seed);
        }
    }

    @Test
    public void signedInRunWithoutAdShowsTheHomeFilledFromTheServer() {
        signedIn();
        server.store().list("advertisements").clear();
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());
        // the home template's first tab (MainFragment) lists the template's modules
        AppStart.waitFor(() -> homeRows(main) > 0);
        assertTrue(homeRows(main) > 0);
    }

    /**
     * Returns 0 while the list or its adapter does not exist yet, so waitFor can poll it from the
     * start.
     */
    private static int homeRows(Activity main) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.main_ex);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}

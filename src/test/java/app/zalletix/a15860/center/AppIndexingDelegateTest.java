/*
 * Robolectric tests that start the app with VIEW intents carrying the app's link scheme. They
 * check which activity opens next, which depends on the link's host and on the sign-in state set
 * through StartRun.
 */
package app.zalletix.a15860.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deep links: a VIEW intent with the app's link opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class AppIndexingDelegateTest extends StartRun {
    @Before
    public void noAd() {
        // Empties the stored advertisements before each test so that no advertisement data is
        // served at start.
        server.store().list("advertisements").clear();
    }

    @Test
    public void theItemDetailLinkOpensTheProductDetailOverTheMainScreen() {
        signedIn();
        AppStart.start(new Intent(Intent.ACTION_VIEW, Uri.parse("zalletix://itemDetail?itemId=1002")));
        Intent detail = AppStart.nextStarted();
        assertEquals("app.zalletix.a15860.view.productDetail.ProDetailActivity", detail.getComponent().getClassName());
        // The itemId query value reaches the product detail screen as a string extra.
        assertEquals("1002", detail.getStringExtra(AppIndexingDelegate.ITEM_ID));

        Activity shown = AppStart.start(detail);
        // Backing out of a screen opened by a link finishes that screen and then starts the main
        // screen.
        shown.onBackPressed();
        assertTrue(shown.isFinishing());
        assertEquals("app.zalletix.client.view.MainActivity", AppStart.nextStarted().getComponent().getClassName());
    }

    @Test
    public void anotherHostOpensTheMainScreen() {
        signedIn();
        // A host other than itemDetail falls back to the main screen.
        AppStart.start(new Intent(Intent.ACTION_VIEW, Uri.parse("zalletix://store?storeId=11")));
        assertEquals("app.zalletix.client.view.MainActivity", AppStart.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSignedOutLinkGoesToSignIn() {
        signedOut();
        AppStart.start(new Intent(Intent.ACTION_VIEW, Uri.parse("zalletix://itemDetail?itemId=1002")));
        assertEquals("app.zalletix.a15860.view.login.LoginActivity", AppStart.nextStarted().getComponent().getClassName());
    }
}

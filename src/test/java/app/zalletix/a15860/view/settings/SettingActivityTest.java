package app.zalletix.a15860.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.a15860.view.login.LoginActivity;
import app.zalletix.a15860.view.login.SignedInStart;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void startServer() throws Exception {
        // The server's handle is not kept, because neither test reads its store.
        AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void signingOutEmptiesTheSessionAndShowsTheSignIn() {
        SignedInStart.meTab().findViewById(R.id.ll_more).performClick();
        SettingActivity setting = AppStart.follow(SettingActivity.class);
        setting.findViewById(R.id.setting_logout_btn).performClick();

        assertNotNull(AppStart.follow(LoginActivity.class));
        assertNull(AppSession.session);
        assertFalse(AppSession.isLogin());
    }

    /** Settings, "about": the business's about page of the H5 site, for this version. */
    @Test
    public void aboutShowsTheBusinesssAboutPage() throws Exception {
        SignedInStart.meTab().findViewById(R.id.ll_more).performClick();
        AppStart.follow(SettingActivity.class).findViewById(R.id.setting_about_rl).performClick();
        AboutActivity about = AppStart.follow(AboutActivity.class);

        assertEquals("关于" + about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric's WebView shadow records the last URL asked for, so the exact address can be
        // compared without loading a page.
        String url = shadowOf((WebView) about.findViewById(R.id.wv_about_me)).getLastLoadedUrl();
        assertEquals(AppSession.getH5Url() + "/aboutUs?version=" + about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName
                + "&tmallShopId=1", url);
    }
}

package app.zalletix.a15860.view.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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
}

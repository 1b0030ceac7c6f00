/*
 * Drives the sign-in screens against a server started for each test, then checks both the app's
 * session and the server's stored customer rows. Sign-in by mobile and code leads to setting a
 * password for a mobile that has none. A further path joins a guider through the guider code page
 * and the guider's page, then signs out. A wrong code must leave no one signed in. The shared
 * helper signInByCodeSettingPassword covers the steps up to the password page.
 */
package app.zalletix.a15860.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.a15860.view.settings.SettingActivity;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.sylarix.androidframe.common.text.crypto.EncryptUtils;

import easysupport.server.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in from the start: the launcher, the sign-in screen, a code to the mobile, and the app's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Kept from startServer so tests can read the server's customer rows after the UI steps.
     */
    private EasySupportServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
        SignedInStart.prepare();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void signsInByMobileAndCodeThenSetsAPassword() {
        // Customer 31's mobile. After the password is set, the main screen must open.
        signInByCodeSettingPassword("13800000031");
        assertNotNull(AppStart.follow(MainActivity.class));

        assertEquals(31, AppSession.session.getCustomerId());
        // The server must hold the password as EncryptUtils.encrypt("abc123"), so the test
        // compares against that encrypted form, not the plain text.
        assertEquals(EncryptUtils.encrypt("abc123"), server.store().find("customers", "customerId", 31).getString("password"));
    }

    /** A new mobile signed in by code: its password, the guider code page, the guider's "claim", then sign-out. */
    @Test
    public void signsInByCodeJoinsAGuiderAndSignsOut() {
        // A different mobile from the other tests, signed in by code and given a password the same
        // way.
        signInByCodeSettingPassword("13800000096");
        // Typing "100023" on the code keys leads to guider 23. The store and the session below
        // both expect guiderId 23.
        SignedInStart.typeCode(AppStart.follow(GuiderCodeActivity.class), "100023");
        BrandJoinActivity join = AppStart.follow(BrandJoinActivity.class);
        AppStart.waitFor(() -> "小吴".equals(((TextView) join.findViewById(R.id.tv_guideNick)).getText().toString()));
        join.findViewById(R.id.tv_join).performClick();
        MainActivity main = AppStart.follow(MainActivity.class);
        assertEquals(23, server.store().find("customers", "mobile", "13800000096").getIntValue("guiderId"));
        assertEquals(23, AppSession.session.getGuideBean().getGuiderId());

        // Sign-out goes through the me tab's "more" entry to the settings screen.
        SignedInStart.meTab(main).findViewById(R.id.ll_more).performClick();
        AppStart.follow(SettingActivity.class).findViewById(R.id.setting_logout_btn).performClick();
        assertNotNull(AppStart.follow(LoginActivity.class));
        // After sign-out there must be no session and no cached CustomerInfo rows, not just a
        // return to the sign-in screen.
        assertNull(AppSession.session);
        assertEquals(0, DatabaseUtils.queryNumEntries(
                CacheDatabase.getInstance(RuntimeEnvironment.getApplication()).getDatabase(), "CustomerInfo"));
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsStored() {
        AppStart.launch();
        LoginActivity login = AppStart.follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        login.findViewById(R.id.tv_verification).performClick();
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000031");
        login.findViewById(R.id.tv_verification).performClick();
        AppStart.waitFor(() -> !SignedInStart.sentCode(login, "verifyCode").isEmpty());
        ((EditText) login.findViewById(R.id.et_verification_code)).setText("000000".equals(SignedInStart.sentCode(login, "verifyCode")) ? "111111" : "000000");
        login.findViewById(R.id.bt_login).performClick();
        // Lets the sign-in reply arrive so its toast is the latest one.
        AppStart.idle();

        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(AppSession.isLogin());
    }

    /** From the launcher: the mobile signs in with the code sent to it, then sets its password (it has none yet). */
    private static void signInByCodeSettingPassword(String mobile) {
        AppStart.launch();
        LoginActivity login = AppStart.follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.tv_verification).performClick();
        // 短信里的验证码：服务器答给登录页的那个
        AppStart.waitFor(() -> !SignedInStart.sentCode(login, "verifyCode").isEmpty());
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(SignedInStart.sentCode(login, "verifyCode"));
        // The code-request tap came just before, and screens drop a second tap within 500 ms;
        // pause waits 600 ms so the login tap counts.
        SignedInStart.pause();
        login.findViewById(R.id.bt_login).performClick();
        DynamicSettingPasswordActivity setting = AppStart.follow(DynamicSettingPasswordActivity.class);
        ((EditText) setting.findViewById(R.id.et_password)).setText("abc123");
        setting.findViewById(R.id.bt_confirm).performClick();
    }
}

package app.zalletix.a15860.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import app.zalletix.a15860.view.customView.ConfirmDialog;
import app.zalletix.a15860.view.login.LoginActivity;
import app.zalletix.a15860.view.login.SignedInStart;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.customer.ModifyPayPwdActivity;

import easysupport.server.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ModifyAccountActivityTest {
    /**
     * Kept from startServer so the tests can read the server's customer records once the screens
     * have saved.
     */
    private EasySupportServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    /** Settings, account security, the old mobile's code, the new mobile's code: the account moves to the new mobile. */
    @Test
    public void changesTheMobileWithACodeToTheNewNumber() {
        SignedInStart.meTab().findViewById(R.id.ll_more).performClick();
        AppStart.follow(SettingActivity.class).findViewById(R.id.setting_account_security_rl).performClick();
        AppStart.tap(AppStart.follow(AccountSecurityActivity.class).findViewById(R.id.rl_account));

        // The same activity class is shown twice: first to prove the current mobile, then, once
        // that code is accepted, to enter and prove the new one. Each follow picks up the screen
        // the step before opened.
        ModifyAccountActivity old = AppStart.follow(ModifyAccountActivity.class);
        confirmWithCode(old, SignedInStart.MOBILE);
        ModifyAccountActivity next = AppStart.follow(ModifyAccountActivity.class);
        confirmWithCode(next, "13900000032");
        // The latest dialog asks to confirm the change. Its right button accepts, and the customer
        // is then signed out, as the sign-in screen and the null session asserted below show.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.getRightButton().performClick();

        assertNotNull(AppStart.follow(LoginActivity.class));
        assertEquals("13900000032", server.store().find("customers", "customerId", 32).getString("mobile"));
        assertNull(AppSession.session);
    }

    /** Settings, pay password: a code to the customer's mobile and six digits. */
    @Test
    public void changesThePayPassword() {
        SignedInStart.meTab().findViewById(R.id.ll_more).performClick();
        AppStart.follow(SettingActivity.class).findViewById(R.id.setting_pay_pwd_rl).performClick();
        ModifyPayPwdActivity pay = AppStart.follow(ModifyPayPwdActivity.class);
        pay.findViewById(R.id.activity_modify_pwd_verify_btn).performClick();
        // The code arrives from the server asynchronously, so the field is filled only once
        // sentCode for the checkCode parameter is non-empty.
        AppStart.waitFor(() -> !SignedInStart.sentCode(pay, "checkCode").isEmpty());
        ((EditText) pay.findViewById(R.id.activity_modify_pwd_verify_et)).setText(SignedInStart.sentCode(pay, "checkCode"));
        ((EditText) pay.findViewById(R.id.activity_modify_pwd_next_et)).setText("135790");
        pay.findViewById(R.id.activity_modify_pwd_confirm_btn).performClick();

        // Saving is asynchronous: the test first waits until the store holds a pay password for
        // customer 32, then until the screen closes itself.
        AppStart.waitFor(() -> server.store().find("customers", "customerId", 32).getString("accountBalancePwd") != null);
        AppStart.waitFor(pay::isFinishing);
    }

    /**
     * Types the given mobile, asks for a code and waits until the code sent for this screen is
     * known before typing it and confirming. Without the wait, the code field could be filled with
     * an empty value.
     */
    private static void confirmWithCode(ModifyAccountActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.activity_old_account_et)).setText(mobile);
        screen.findViewById(R.id.activity_modify_account_verify_btn).performClick();
        AppStart.waitFor(() -> !SignedInStart.sentCode(screen, "checkCode").isEmpty());
        ((EditText) screen.findViewById(R.id.activity_modify_account_verify_et)).setText(SignedInStart.sentCode(screen, "checkCode"));
        screen.findViewById(R.id.activity_modify_account_confirm_btn).performClick();
    }
}

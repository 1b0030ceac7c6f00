/*
 * Walks the "forgot password" path end to end. The test goes from the launcher's sign-in screen to
 * account sign-in, then to the reset page, which asks for a code sent to SignedInStart.MOBILE. It
 * sets the new password "newpw99", then signs in with that password on the account screen. The
 * shared customer and session state is reset before each run and the server is stopped after it.
 */
package app.zalletix.a15860.view.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        // prepare clears any session and cached customer left by an earlier test, so the launcher
        // opens the sign-in screen.
        SignedInStart.prepare();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    /** Account sign-in, "forgot password": a code to the mobile, a new password, and signing in with it. */
    @Test
    public void setsANewPasswordAndSignsInWithIt() {
        AppStart.launch();
        AppStart.follow(LoginActivity.class).findViewById(R.id.tv_dynamic_login).performClick();
        AppStart.follow(LoginByAccountsActivity.class).findViewById(R.id.tv_forget_password).performClick();
        ForgetPwdActivity forget = AppStart.follow(ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.et_phone)).setText(SignedInStart.MOBILE);
        forget.findViewById(R.id.tv_verification).performClick();
        // The code the server sent is read by reflection from the reset screen's checkCode field;
        // sentCode answers "" until the reply is kept, so this waits for the reply.
        AppStart.waitFor(() -> !SignedInStart.sentCode(forget, "checkCode").isEmpty());
        ((EditText) forget.findViewById(R.id.et_verification_code)).setText(SignedInStart.sentCode(forget, "checkCode"));
        ((EditText) forget.findViewById(R.id.et_password)).setText("newpw99");
        forget.findViewById(R.id.bt_confirm).performClick();

        // Confirming the reset leads to the account sign-in screen with the mobile already filled
        // in, which the next assertion checks.
        LoginByAccountsActivity byAccount = AppStart.follow(LoginByAccountsActivity.class);
        assertEquals(SignedInStart.MOBILE, ((EditText) byAccount.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) byAccount.findViewById(R.id.et_password)).setText("newpw99");
        byAccount.findViewById(R.id.bt_login).performClick();
        AppStart.follow(MainActivity.class);
        // Signing in with "newpw99" must give customer 32, the account that holds MOBILE
        // 13800000032, so the old password "abc123" was replaced rather than a new account made.
        assertEquals(32, AppSession.session.getCustomerId());
    }
}

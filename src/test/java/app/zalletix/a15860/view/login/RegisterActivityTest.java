package app.zalletix.a15860.view.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;

import easysupport.server.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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

    /** Registration from the sign-in screen: a new mobile, its code, the guider's code typed, a password. */
    @Test
    public void registersWithAGuiderCode() {
        AppStart.launch();
        AppStart.follow(LoginActivity.class).findViewById(R.id.tv_register).performClick();
        RegisterActivity register = AppStart.follow(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.layout_account_phone_cet)).setText("13800000099");
        register.findViewById(R.id.layout_account_verify_btn).performClick();
        AppStart.waitFor(() -> !SignedInStart.sentCode(register, "verifyCode").isEmpty());
        ((EditText) register.findViewById(R.id.layout_account_verify_cet)).setText(SignedInStart.sentCode(register, "verifyCode"));
        ((EditText) register.findViewById(R.id.layout_account_guider_code_cet)).setText("100023");
        register.findViewById(R.id.layout_account_next_btn).performClick();
        AppStart.waitFor(() -> register.findViewById(R.id.layout_account_pwd_ll).isShown());

        ((EditText) register.findViewById(R.id.layout_account_pwd_cet)).setText("abc123");
        register.findViewById(R.id.layout_account_confirm_btn).performClick();
        AppStart.follow(MainActivity.class);

        JSONObject customer = server.store().find("customers", "mobile", "13800000099");
        assertEquals(23, customer.getIntValue("guiderId"));
        assertEquals(EncryptUtils.encrypt("abc123"), customer.getString("password"));
        assertEquals(customer.getIntValue("customerId"), AppSession.session.getCustomerId());
    }
}

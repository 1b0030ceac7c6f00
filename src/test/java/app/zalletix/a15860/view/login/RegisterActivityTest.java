/*
 * Covers registration from the sign-in screen, with the server started fresh for each test. Each
 * test uses its own new mobile, and the helper codeChecked fills in the mobile and its SMS code. A
 * guider can come from a typed code, from a scanned QR picture that carries the guider's id, or
 * from the guider code page after registering without one. Results are checked in the server's
 * customer row and in AppSession, and 100023 always ends as guider 23.
 */
package app.zalletix.a15860.view.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.a15860.view.productList.ScannerCameraActivity;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.Component.ZXingScanner.ZxingImageCreator;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;

import easysupport.server.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics give real Bitmap pixels, which the QR picture drawn and saved as a PNG in
 * aScannedGuiderCodeFillsTheInvitation relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The code is read from the register screen's verifyCode field by reflection; the wait
        // ends once the server's reply has been kept there.
        AppStart.waitFor(() -> !SignedInStart.sentCode(register, "verifyCode").isEmpty());
        ((EditText) register.findViewById(R.id.layout_account_verify_cet)).setText(SignedInStart.sentCode(register, "verifyCode"));
        // 邀请人一栏先点开
        register.findViewById(R.id.ll_isopen).performClick();
        ((EditText) register.findViewById(R.id.layout_account_guider_code_cet)).setText("100023");
        register.findViewById(R.id.layout_account_next_btn).performClick();
        // The password step shows only after "next" is accepted, so the test waits for its layout
        // instead of typing at once.
        AppStart.waitFor(() -> register.findViewById(R.id.layout_account_pwd_ll).isShown());

        ((EditText) register.findViewById(R.id.layout_account_pwd_cet)).setText("abc123");
        register.findViewById(R.id.layout_account_confirm_btn).performClick();
        AppStart.follow(MainActivity.class);

        // The new customer's row is looked up by mobile, since its customerId is assigned at
        // registration and isn't known in advance.
        JSONObject customer = server.store().find("customers", "mobile", "13800000099");
        assertEquals(23, customer.getIntValue("guiderId"));
        assertEquals(EncryptUtils.encrypt("abc123"), customer.getString("password"));
        // The session must belong to the row just created, whatever id it got.
        assertEquals(customer.getIntValue("customerId"), AppSession.session.getCustomerId());
    }

    /** The guider's QR code scanned on the registration page (a link with the guider's id) fills in the guider's code. */
    @Test
    public void aScannedGuiderCodeFillsTheInvitation() throws Exception {
        // Mobile and code are in, but "next" isn't tapped yet; the guider field is opened first.
        RegisterActivity register = codeChecked("13800000097");
        register.findViewById(R.id.ll_isopen).performClick();
        register.findViewById(R.id.layout_account_guider_code_iv).performClick();
        ScannerCameraActivity scanner = AppStart.follow(ScannerCameraActivity.class);
        scanner.findViewById(R.id.tv_scanner_album).performClick();
        // The album button starts a picker for a result. The test takes that request so it can
        // answer it itself.
        Intent album = shadowOf(scanner).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guider.png");
        // A 400×400 QR image of a link with guideId=23, saved in the cache dir as the picture
        // "chosen" from the album.
        Bitmap qr = new ZxingImageCreator().createQRImage("http://127.0.0.1/register?guideId=23", 400, 400);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer goes to the scanner first. Then the scanner's own result is handed
        // back to the register screen as the answer to the request that started the scanner.
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(register).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        EditText code = (EditText) register.findViewById(R.id.layout_account_guider_code_cet);
        // The link's guideId 23 must show in the field as the code "100023".
        AppStart.waitFor(() -> "100023".equals(code.getText().toString()));
    }

    /** Registered without a code: the guider code page, the code typed on its keys, the guider's page and "claim". */
    @Test
    public void typesTheGuiderCodeAfterRegisteringAndJoinsTheGuider() {
        RegisterActivity register = codeChecked("13800000098");
        // With no guider code entered, confirming the password leads to the guider code page
        // instead of the main screen.
        register.findViewById(R.id.layout_account_next_btn).performClick();
        AppStart.waitFor(() -> register.findViewById(R.id.layout_account_pwd_ll).isShown());
        ((EditText) register.findViewById(R.id.layout_account_pwd_cet)).setText("abc123");
        register.findViewById(R.id.layout_account_confirm_btn).performClick();

        GuiderCodeActivity guiderCode = AppStart.follow(GuiderCodeActivity.class);
        // 不存在的邀请码：提示无效并清空，再输入对的
        SignedInStart.typeCode(guiderCode, "999999");
        android.widget.TextView firstBox = (android.widget.TextView) ((ViewGroup) guiderCode.findViewById(R.id.llyt_input)).getChildAt(0);
        AppStart.waitFor(() -> firstBox.getText().length() == 0);
        android.widget.TextView invalid = (android.widget.TextView) guiderCode.findViewById(R.id.tv_msg);
        assertEquals(View.VISIBLE, invalid.getVisibility());
        assertEquals("输入的邀请码无效", invalid.getText().toString());
        // The right code now leads to guider 23's page, the same as the other paths.
        SignedInStart.typeCode(guiderCode, "100023");
        BrandJoinActivity join = AppStart.follow(BrandJoinActivity.class);
        AppStart.waitFor(() -> "小吴".equals(((android.widget.TextView) join.findViewById(R.id.tv_guideNick)).getText().toString()));
        join.findViewById(R.id.tv_join).performClick();
        AppStart.follow(MainActivity.class);

        assertEquals(23, server.store().find("customers", "mobile", "13800000098").getIntValue("guiderId"));
        assertEquals(23, AppSession.session.getGuideBean().getGuiderId());
    }

    /** Registration's first step: a new mobile and the code sent to it. */
    private RegisterActivity codeChecked(String mobile) {
        // Each caller passes its own new mobile (…97, …98), so the registrations don't collide.
        // The screen comes back at the point before "next".
        AppStart.launch();
        AppStart.follow(LoginActivity.class).findViewById(R.id.tv_register).performClick();
        RegisterActivity register = AppStart.follow(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.layout_account_phone_cet)).setText(mobile);
        register.findViewById(R.id.layout_account_verify_btn).performClick();
        AppStart.waitFor(() -> !SignedInStart.sentCode(register, "verifyCode").isEmpty());
        ((EditText) register.findViewById(R.id.layout_account_verify_cet)).setText(SignedInStart.sentCode(register, "verifyCode"));
        return register;
    }
}

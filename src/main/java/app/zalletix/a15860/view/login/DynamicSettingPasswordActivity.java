/*
 * Lets a member who just signed in with an SMS code set a login password, or skip it, before
 * entering the app. The phone, the code and the login response arrive as intent extras read in
 * initView. Confirm checks the password, sends it encrypted to the reset endpoint and, on success,
 * enters with the new password. Back and skip enter with the code instead. enterApp hands the
 * saved login response to TBaoAuthUtil, whose callback dispatches to the next screen.
 */
package app.zalletix.a15860.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.TBaoAuthUtil;
import app.zalletix.client.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.password.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录后还没有密码的会员：设一个登录密码（可跳过），然后进入应用
 * extras: phone 手机号, passw 验证码, cuastomerResponse 登录应答
 */
public class DynamicSettingPasswordActivity extends RealBaseActivity implements View.OnClickListener {
    private EditText passwordEt;
    private Button confirmBtn;
    private String phone;
    private String verifyCode;
    /**
     * Raw JSON text of the login response; it is parsed only in enterApp, and a parse error there
     * closes the screen.
     */
    private String customerResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_dynamic_setting_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("passw");
        customerResponse = getIntent().getStringExtra("cuastomerResponse");
        ((TextView) findViewById(R.id.tv_title)).setText("设置登录密码");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        passwordEt = (EditText) findViewById(R.id.et_password);
        passwordEt.addTextChangedListener(new PasswordTextWatcher(passwordEt, this));
        confirmBtn = (Button) findViewById(R.id.bt_confirm);
        confirmBtn.setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
            case R.id.tv_skip:
                // 不设密码也进入应用，密码仍为验证码
                enterApp(verifyCode);
                break;
            case R.id.bt_confirm:
                // Final because the callback below needs it to enter the app once the reset
                // succeeds.
                final String password = passwordEt.getText().toString().trim();
                // Invalid input stops here with a toast and no request, and the button stays
                // enabled.
                if (!PasswordTextWatcher.isValidPassword(password)) {
                    ToastUtils.show(this, "请输入6-16位字母或数字的密码");
                    return;
                }
                // Disabled while the request is out so a second tap cannot send it again; the
                // error paths below enable it again.
                confirmBtn.setEnabled(false);
                // Only the encrypted password goes to the server, and the plain text is kept for
                // enterApp.
                EasySupportApi.getInstance().resetPasswordByMobile(phone, EncryptUtils.encrypt(password), new LoadingListener(this) {
                    @Override
                    public void onSuccess2(JSONObject response) {
                        ApiResponse apiResponse = new ApiResponse(response);
                        if (apiResponse.isSuccess()) {
                            // On success the button stays disabled because the screen moves on.
                            enterApp(password);
                        } else {
                            ToastUtils.show(DynamicSettingPasswordActivity.this, apiResponse.getMessage());
                            confirmBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtils.showNetworkError(DynamicSettingPasswordActivity.this);
                        confirmBtn.setEnabled(true);
                    }
                });
                break;
            default:
                break;
        }
    }

    /** 和直接登录一样：存下会员，再按导购状态进入首页或填导购码 */
    private void enterApp(String password) {
        try {
            TBaoAuthUtil.handleAuthResult(this, new TBaoAuthUtil.TAuthCallBack() {
                @Override
                public void onSucess(int state) {
                    // The state from the auth callback and this activity are passed on to pick the
                    // next screen.
                    TBaoAuthUtil.dispatchAuthResult(state, DynamicSettingPasswordActivity.this, 2);
                }

                // A failed auth does nothing, leaving the member on this screen.
                @Override
                public void onFailure() {
                }
            }, " ", new JSONObject(customerResponse), phone, password, false, "", "");
        } catch (JSONException e) {
            // Without valid login JSON no member can be stored, so the screen just closes.
            e.printStackTrace();
            finishAnimation();
        }
    }
}

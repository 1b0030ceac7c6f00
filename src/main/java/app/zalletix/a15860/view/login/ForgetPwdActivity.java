/*
 * Resets a forgotten password in two steps. Tapping the code link checks the phone and, unless
 * taps come too fast, requests an SMS code, keeping the phone and the server's checkCode. Confirm
 * then checks the form against that pair and sends the encrypted new password. On success it opens
 * account login with the phone passed along. codeMobile and checkCode are the state the two steps
 * share, so confirm only passes after a code request for the same number has succeeded.
 */
package app.zalletix.a15860.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.password.PasswordTextWatcher;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;

import org.json.JSONObject;

/**
 * 忘记密码：手机号收验证码，设新的登录密码，然后回到账号密码登录
 */
public class ForgetPwdActivity extends RealBaseActivity implements View.OnClickListener {
    private EditText phoneEt;
    private EditText verifyCodeEt;
    private EditText passwordEt;
    private TextView getCodeTv;
    private Button confirmBtn;

    /**
     * Drops code requests that come too soon after the previous one.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();
    /** 收验证码的手机号和服务器给的验证码 */
    private String codeMobile = "";
    private String checkCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_forget_pwd, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        verifyCodeEt = (EditText) findViewById(R.id.et_verification_code);
        passwordEt = (EditText) findViewById(R.id.et_password);
        getCodeTv = (TextView) findViewById(R.id.tv_verification);
        confirmBtn = (Button) findViewById(R.id.bt_confirm);
        getCodeTv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        passwordEt.addTextChangedListener(new PasswordTextWatcher(passwordEt, this));
        // A number from the caller prefills the phone field; an empty or absent one leaves the
        // field blank.
        String telNo = getIntent().getStringExtra("telNo");
        if (!StringUtils2.isEmpty(telNo)) {
            phoneEt.setText(telNo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_verification:
                String mobile = phoneEt.getText().toString().trim();
                if (StringUtils2.isEmpty(mobile)) {
                    ToastUtils.show(this, "请输入手机号码");
                } else if (!PhoneValidator.isMobile(mobile)) {
                    ToastUtils.show(this, "手机号码不正确");
                } else if (!fastClickAvoider.isThrottled()) {
                    getVerificationCode(mobile);
                }
                break;
            case R.id.bt_confirm:
                submit();
                break;
            default:
                break;
        }
    }

    private void getVerificationCode(final String mobile) {
        // Disabled until the request ends; on success the CountTimer takes over the link, and on
        // failure the link is enabled again.
        getCodeTv.setEnabled(false);
        EasySupportApi.getInstance().getVerifyCode(mobile, 1, "", "", new ResponseHandler(this, true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                new CountTimer(getCodeTv).start();
                // Both values are saved only on success, so a failed request keeps the previous
                // pair.
                codeMobile = mobile;
                checkCode = response.getString("checkCode");
            }

            @Override
            public void onFailure(int errorCode) {
                getCodeTv.setEnabled(true);
            }
        });
    }

    private void submit() {
        final String mobile = phoneEt.getText().toString().trim();
        String code = verifyCodeEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        // Checks run in order and stop at the first failure with one toast: phone present, valid
        // and matching the code's number, then code present, code matching, and finally the
        // password rule.
        if (StringUtils2.isEmpty(mobile)) {
            ToastUtils.show(this, "请输入手机号码");
        } else if (!PhoneValidator.isMobile(mobile) || !mobile.equals(codeMobile)) {
            ToastUtils.show(this, "手机号码不正确");
        } else if (StringUtils2.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码");
        } else if (!code.equals(checkCode)) {
            ToastUtils.show(this, "验证码不正确");
        } else if (!PasswordTextWatcher.isValidPassword(password)) {
            ToastUtils.show(this, "请输入6-16位字母或数字的密码");
        } else {
            confirmBtn.setEnabled(false);
            EasySupportApi.getInstance().getMobileUpdatePassword(mobile, EncryptUtils.encrypt(password), "", "", new LoadingListener(this) {
                @Override
                public void onSuccess2(JSONObject response) {
                    if (!new ApiResponse(response).isSuccess()) {
                        ToastUtils.show(ForgetPwdActivity.this, new ApiResponse(response).getMessage());
                        // A rejected reset shows the server's message and lets the member try
                        // again.
                        confirmBtn.setEnabled(true);
                        return;
                    }
                    // Success leaves the button disabled and moves on to account login, passing
                    // the phone along.
                    ToastUtils.show(ForgetPwdActivity.this, "密码已重新设置，请登录");
                    Intent intent = new Intent(ForgetPwdActivity.this, LoginByAccountsActivity.class);
                    intent.putExtra("mobeil", mobile);
                    startActivity(intent, true);
                }

                @Override
                public void onError(VolleyError error) {
                    ToastUtils.showNetworkError(ForgetPwdActivity.this);
                    // Network errors enable the button again so the same form can be resent.
                    confirmBtn.setEnabled(true);
                }
            });
        }
    }
}

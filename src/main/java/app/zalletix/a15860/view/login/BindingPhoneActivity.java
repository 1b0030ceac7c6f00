/*
 * Runs a two-step phone binding screen. The first step requests an SMS code, keeps the code the
 * server returns, and moves on only when the typed code matches it. The second step checks a
 * password and sends it, encrypted, with the phone number through bindNickAndMobile. On success it
 * passes the response to TBaoAuthUtil, which decides where to go next. isNext records which step
 * is on screen and decides whether back asks for confirmation before leaving.
 */
package app.zalletix.a15860.view.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.TBaoAuthUtil;
import app.zalletix.client.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.password.PasswordTextWatcher;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;

import org.json.JSONObject;

/**
 *
 * function : 绑定手机号
 */

public class BindingPhoneActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Set to true when the password step is shown and never set back to false here. Both the title
     * back button and the hardware back key read it.
     */
    private boolean isNext = false;
    /**
     * Stays empty until verifyCallBack stores the server's checkCode. Until a code request
     * succeeds, any non-empty typed code fails the comparison in the Next handler.
     */
    private String verifyCode = "";

    private ImageView showPasswordIv, blankPasswordIv;
    private TextView titleTv, showTipTv;
    private ClearEditText phoneCet, verifyCet;
    private EditText pwdCet;
    private Button verifyBtn, nextBtn, confirmBtn;
    private LinearLayout accountLl, pwdLl;


    /**
     * Shared by the confirm button and the keyboard Go action, so rapid repeats from either source
     * are dropped in confirmBindPhone.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_binding_phone, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        initTitle();
        initAccountLl();
        initPwdLl();
    }

    private void initPwdLl() {
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        // The keyboard Go action runs the same path as the confirm button. Returning false lets
        // the field's default action handling continue.
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    confirmBindPhone();
                }
                return false;
            }
        });
        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        confirmBtn.setOnClickListener(this);

        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);
        pwdCet.addTextChangedListener(new PasswordTextWatcher(pwdCet, this));
    }

    private void initAccountLl() {
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (Button) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        showTipTv = (TextView) findViewById(R.id.tv_show_tip);
        // Any edit to the phone number hides the "already registered" tip that verifyCallBack
        // shows on a warning response.
        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showTipTv.setVisibility(View.GONE);
            }
        });
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("绑定手机号");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPause so the statistics service can pair page start and
        // end.
        StatService.onPageStart(this, "绑定手机号码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "绑定手机号码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_verify_btn:
                String mobilephone = phoneCet.getText().toString().trim();
                if (mobilephone.isEmpty()) {
                    ToastUtils.show(App.getContext(), "请输入手机号码");
                    return;
                }
                // Only the length is checked, not the characters, so any 11-character trimmed
                // input is sent.
                if (mobilephone.length() == 11) {
                    // The button stays disabled until verifyCallBack re-enables it, which it does
                    // on every outcome.
                    verifyBtn.setEnabled(false);
                    startLoading();

                    final String sessionId = AppSession.getSessionId();
                    final String sessionToken = AppSession.getSessionToken();
                    // The request is asynchronous; the code and the button state are handled in
                    // verifyCallBack.
                    EasySupportApi.getInstance().getVerifyCode(mobilephone, 0, sessionId, sessionToken, verifyCallBack);
                } else {
                    ToastUtils.show(App.getContext(), "手机号码不正确");
                }
                break;
            case R.id.layout_account_next_btn:
                String registeredPhone = phoneCet.getText().toString().trim();
                if (registeredPhone.isEmpty()) {
                    ToastUtils.show(this, "请输入手机号码");
                    return;
                }
                if (registeredPhone.length() != 11) {
                    ToastUtils.show(this, "手机号码不正确");
                    return;
                }

                if (StringUtils2.isEmpty(verifyCet.getText().toString())) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                // The comparison uses the raw text, not trimmed, so " 1234" is rejected when the
                // stored code is "1234".
                if (!verifyCode.equals(verifyCet.getText().toString())) {
                    ToastUtils.show(this, "验证码错误");
                    return;
                }

                // Marks the password step as active before swapping the layouts, so back now opens
                // the confirmation dialog.
                isNext = true;
                accountLl.setVisibility(View.GONE);
                pwdLl.setVisibility(View.VISIBLE);
                break;
            case R.id.show_password:
                //明文
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                // The position is the trimmed length, so with trailing spaces the cursor lands
                // before them.
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                //暗文
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                confirmBindPhone();
                break;
            case R.id.ibt_back:
                // On the password step, back asks for confirmation. Before that step, the screen
                // closes with the animation.
                if (isNext) {
                    showLogoutSettingPassword();
                } else {
                    finishAnimation();
                }
                break;
        }
    }


    private void confirmBindPhone() {
        // Calls that arrive while throttled are dropped with no message.
        if (!fastClickAvoider.isThrottled()) {
            String userPass = pwdCet.getText().toString().trim();
            //判断密码是否为空
            if (userPass.isEmpty()) {
                ToastUtils.show(this, "请输入密码");
                return;
            }

            //判断密码是否合法
            if (!PasswordTextWatcher.isValidPassword(userPass)) {
                ToastUtils.show(this, "登录密码为6至16位数字或字母");
                return;
            }

            startLoading();
            // Disabling confirm blocks repeat submissions. It is re-enabled only on a failed
            // result or a failed auth callback, so after success it stays disabled.
            confirmBtn.setEnabled(false);

            bindPhone();

        }
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // Sends the customer id, the untrimmed phone text, two single-space strings and the
        // encrypted password. The password validated in confirmBindPhone was trimmed, but this
        // call encrypts the untrimmed text.
        EasySupportApi.getInstance().bindNickAndMobile(
                AppSession.session.getCustomerId(), phoneCet.getText().toString(), " ", " ", EncryptUtils.encrypt(pwdCet.getText().toString()), new LoadingListener(this) {
                    @Override
                    public void onSuccess2(JSONObject object) {
                        ApiResponse apiResponse = new ApiResponse(object);
                        // On success, TBaoAuthUtil receives the whole response plus the phone and
                        // plain password. Its success callback dispatches by customer_type, and
                        // its failure callback only re-enables confirm.
                        if (apiResponse.isSuccess()) {
                            TBaoAuthUtil.handleAuthResult(BindingPhoneActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                                @Override
                                public void onSucess(int customer_type) {
                                    TBaoAuthUtil.dispatchAuthResult(customer_type, BindingPhoneActivity.this, 0);
                                }

                                @Override
                                public void onFailure() {
                                    confirmBtn.setEnabled(true);
                                }
                            }, " ", object, phoneCet.getText().toString(), pwdCet.getText().toString(), false, "", "");
                        } else {
                            ToastUtils.show(BindingPhoneActivity.this, "绑定失败，请重试");
                            confirmBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        ToastUtils.show(BindingPhoneActivity.this, "绑定失败，请重试");
                        confirmBtn.setEnabled(true);
                    }
                });
    }

    /**
     * 验证码回调
     */
    private ResponseHandler verifyCallBack = new ResponseHandler(this, true){
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            // Stores the code that the Next button will compare against. CountTimer is then
            // started on the verify button.
            verifyCode = response.getString("checkCode");
            CountTimer countTimer = new CountTimer(verifyBtn);
            countTimer.start();
            verifyBtn.setEnabled(true);
        }

        @Override
        public void onFailure(int requestCode) {
            verifyBtn.setEnabled(true);
        }

        @Override
        public void onResult(ApiResponse apiResponse) {
            // The base handling runs first. The button is re-enabled in both branches; a warning
            // additionally shows the registered-number tip.
            super.onResult(apiResponse);
            if (apiResponse.isWarning()){
                verifyBtn.setEnabled(true);
                showTipTv.setVisibility(View.VISIBLE);
                showTipTv.setText("该手机号码已注册！");
            }else {
                verifyBtn.setEnabled(true);
            }
        }
    };

    /**
     * 监听物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called, so the activity's own key handling does not run here. The method
        // returns false for every key, and only back on the password step opens the dialog.
        if (isNext) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showLogoutSettingPassword();
            }
        }
        return false;
    }

    /**
     * 确认是否放弃设置密码的对话框
     */
    private void showLogoutSettingPassword() {
        // The dialog is shown before its window content is replaced, and the views are then looked
        // up from that window. Cancel only dismisses it; OK closes the activity with finish()
        // rather than finishAnimation().
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);
        TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        titleTv.setText("设置密码后即可使用账号密码登录确定要放弃？");
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

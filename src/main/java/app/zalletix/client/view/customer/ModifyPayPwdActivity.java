/*
 * Changes the account balance payment password in two server calls: first a verification code is
 * requested for the session's phone number, then the new password is submitted together with that
 * code. The phone number and customer id come from AppSession, which is loaded in initView. The
 * code returned by the first call is kept in checkCode, and the confirm button stays disabled
 * until it arrives. On confirm, the typed code must equal the stored one and the password must be
 * exactly six characters before it is encrypted and sent. Success closes the page, and failure
 * enables the button again.
 */
package app.zalletix.client.view.customer;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;
import com.sylarix.androidframe.common.text.crypto.PasswordEncryptor;
import com.sylarix.androidframe.common.password.PasswordTextWatcher;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import org.json.JSONException;

/**
 * 支付密码修改
 */
public class ModifyPayPwdActivity extends RealBaseActivity implements View.OnClickListener{

    private Button verifyBtn;
    private Button confirmBtn;
    private EditText verifyEt;
    private EditText nextPwdEt;
    private TextView notifyTv;

    /**
     * Throttles repeated taps on the verify button so that several code requests are not sent.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();

    /**
     * Stays null when there is no session; the masked hint is then skipped.
     */
    private String phone;
    /**
     * Set only by a successful code response. Until then it is null, so the confirm-time
     * comparison fails.
     */
    private String checkCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_pay_pwd, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // The session is initialised before the mobile number is read from it.
        AppSession.initSession(this);
        if (AppSession.session!=null){
            phone = AppSession.session.getMobile();
        }
        initContentView();
        setFirstLoading(false);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the soft keyboard on the code field every time the page resumes.
        keyBoardHandler(verifyEt);
        // Paired with onPageEnd in onPause, so each visible period is recorded as one page view.
        StatService.onPageStart(this, "");

    }

    private void keyBoardHandler(View ediTextView) {
        /*调用系统输入法*/
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(ediTextView, 2);
    }

    /**
     * Compares the field against the exact combined masked-number flags. Any other input type
     * falls into the else branch and becomes masked, and the eye icon follows the new state.
     */
    public void toggleInputType(View view) {
        ImageView img = (ImageView) view;
        if (nextPwdEt.getInputType()==InputType.TYPE_NUMBER_VARIATION_PASSWORD
                + InputType.TYPE_CLASS_NUMBER) {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            img.setImageResource(R.drawable.ic_eyes_on);
        } else {
            nextPwdEt.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    + InputType.TYPE_CLASS_NUMBER);
            img.setImageResource(R.drawable.ic_eyes_off);
        }
    }


    private void initContentView() {
        verifyEt = (EditText) findViewById(R.id.activity_modify_pwd_verify_et);
        nextPwdEt = (EditText) findViewById(R.id.activity_modify_pwd_next_et);
        verifyBtn = (Button) findViewById(R.id.activity_modify_pwd_verify_btn);
        confirmBtn = (Button) findViewById(R.id.activity_modify_pwd_confirm_btn);
        notifyTv = (TextView) findViewById(R.id.activity_modify_pwd_tv);

        verifyBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // Confirm stays disabled until getVerificationCode stores a code.
        confirmBtn.setEnabled(false);
        // Masks the middle four digits: "13812345678" becomes "138****5678". A length above 8
        // keeps substring(3,7) and substring(7) in range.
        if (phone!=null && phone.length()>8){
            LogUtil.debug(TAG,"sub:"+phone.substring(3,7));
            String resultPhone = phone.substring(0,3)+"****"+phone.substring(7);
            notifyTv.setText("我们会向您的手机号码："+resultPhone+"，发送一条验证短信，验证通过后，可修改支付密码。");
        }

        nextPwdEt.addTextChangedListener(new PasswordTextWatcher(nextPwdEt,this));
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("");
        titleTv.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_modify_pwd_verify_btn:
                // The countdown starts on every tap before the throttle check, so it runs even
                // when the request itself is skipped.
                CountTimer time = new CountTimer(verifyBtn);
                time.start();
                if (!fastClickAvoider.isThrottled()) {
                getVerificationCode(phone);
                }
                break;
            case R.id.activity_modify_pwd_confirm_btn:
                String verify = verifyEt.getText().toString().trim();
                String pwd = nextPwdEt.getText().toString().trim();
                // The checks run in order, and the first one that fails shows a toast and returns
                // without touching the button.
                if (verify.isEmpty()){
                    ToastUtils.show(this,"");
                    return;
                }else if (pwd.isEmpty()){
                    ToastUtils.show(this,"");
                    return;
                }
                else if (!verify.equals(checkCode)){
                    ToastUtils.show(this,"");
                    return;
                }
                else if (pwd.length()!=6){
                    ToastUtils.show(this,"");
                    return;
                }else {
                    // Disabled while the request is in flight; the failure callback in
                    // updatePassword enables it again.
                    confirmBtn.setEnabled(false);
                    // The password is encrypted by EncryptUtils first and then wrapped by
                    // PasswordEncryptor together with the customer id as a string.
                    updatePassword(PasswordEncryptor.encrypt(""+ AppSession.session.getCustomerId(), EncryptUtils.encrypt(pwd), 0));//支付密码
                }
                break;
        }
    }


    /**
     * The body is the already encrypted password, and the stored verification code is sent
     * alongside it.
     */
    public void updatePassword(String body) {
        // Reads AppSession.session without a null check, so a session must exist here.
        int custId = AppSession.session.getCustomerId();
        EasySupportApi.getInstance().submitModifyAccountBalancePwd(custId, body, checkCode, new ResponseHandler(this){
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ToastUtils.show(ModifyPayPwdActivity.this, "");
                finishAnimation();
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtils.show(ModifyPayPwdActivity.this, "");
                confirmBtn.setEnabled(true);
            }
        });
    }


    public void getVerificationCode(String phone) {
        int custId = AppSession.session.getCustomerId();
        EasySupportApi.getInstance().getModifyAccountBalancePwdVerifyCode(custId, phone, new ResponseHandler(this){
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                try {
                    // If reading the field throws JSONException, the catch leaves checkCode unset
                    // and the confirm button disabled.
                    checkCode = response.getString("checkCode");
                    confirmBtn.setEnabled(true);
                    confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failure leaves confirm disabled, and the countdown started in onClick keeps running.
            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }
}

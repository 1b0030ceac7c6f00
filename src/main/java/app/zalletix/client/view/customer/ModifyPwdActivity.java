/*
 * Changes the login password of the phone account in two steps: a verification code is requested
 * for the session's phone number, then the phone number, the encrypted new password and the device
 * id and model are sent to the server. The verify button is disabled while the code request runs,
 * and its countdown starts only after success. On failure the button is enabled again. The new
 * password is checked by PasswordTextWatcher.isValidPassword rather than by a fixed length.
 * checkCode holds the server's code and both enables the confirm button and is compared with the
 * typed code.
 */
package app.zalletix.client.view.customer;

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

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;
import com.sylarix.androidframe.common.password.PasswordTextWatcher;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;

import org.json.JSONObject;

/**
 * 手机登录密码修改页面
 */
public class ModifyPwdActivity extends RealBaseActivity implements View.OnClickListener{

    private Button verifyBtn;
    private Button confirmBtn;
    private EditText verifyEt;
    private EditText nextPwdEt;
    private TextView notifyTv;

    /**
     * Only lets a verify tap through when it is not throttled, which keeps repeated code requests
     * down.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();

    private String phone;
    /**
     * Null until a code response succeeds, so the comparison in onClick fails before then.
     */
    private String checkCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_pwd, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // The session is initialised first; without one, phone stays null and the hint text is not
        // set.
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
        // Asks for the soft keyboard on the code field each time the page resumes.
        keyBoardHandler(verifyEt);
        StatService.onPageStart(this, "");

    }

    private void keyBoardHandler(View ediTextView) {
        /*调用系统输入法*/
        InputMethodManager inputManager = (InputMethodManager) getSystemService("");
        inputManager.showSoftInput(ediTextView, 2);
    }

    public void toggleInputType(View view) {
        ImageView img = (ImageView) view;
        // Toggles between masked and plain text input. Any input type other than the exact
        // masked-text combination becomes masked.
        if (nextPwdEt.getInputType()==InputType.TYPE_TEXT_VARIATION_PASSWORD
                + InputType.TYPE_CLASS_TEXT) {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
            img.setImageResource(R.drawable.ic_eyes_on);
        } else {
            nextPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    + InputType.TYPE_CLASS_TEXT);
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
        // Confirm is enabled only after a verification code arrives.
        confirmBtn.setEnabled(false);
        // A length above 8 keeps the substring calls in range; the middle four characters are
        // replaced with "****".
        if (phone!=null && phone.length()>8){
            LogUtil.debug(TAG,""+phone.substring(3,7));
            String resultPhone = phone.substring(0,3)+"****"+phone.substring(7);
            notifyTv.setText(""+resultPhone+"");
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

                // Only the throttle guards the request here; the countdown is started in the
                // success callback.
                if (!fastClickAvoider.isThrottled()) {
                    getVerificationCode(phone, 1);
                }

                break;
            case R.id.activity_modify_pwd_confirm_btn:
                String verify = verifyEt.getText().toString().trim();
                String pwd = nextPwdEt.getText().toString().trim();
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
                else if (!PasswordTextWatcher.isValidPassword(pwd)){
                    ToastUtils.show(this,"");
                    return;
                }else {
                    // Disabled while the update runs; onError enables it again.
                    confirmBtn.setEnabled(false);
                    // Only EncryptUtils is applied to the password, and the phone number
                    // identifies the account.
                    updatePassword(phone,EncryptUtils.encrypt(pwd));
                }
                break;
        }
    }


    /**
     * Sends the device id and model from AppSession with the request and reports the result
     * through a LoadingListener.
     */
    public void updatePassword(String phone,String pwd) {
        String deviceId = AppSession.getDeviceId();
        String deviceName = AppSession.getDeviceModel();
        EasySupportApi.getInstance()
                .getMobileUpdatePassword(phone, pwd, deviceId, deviceName, new LoadingListener(this) {
                    @Override
                    public void onSuccess2(JSONObject response) {
                        ToastUtils.show(ModifyPwdActivity.this, "");
                        finishAnimation();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtils.show(ModifyPwdActivity.this, "");
                        confirmBtn.setEnabled(true);
                    }
                });
    }


    public void getVerificationCode(final String phone, final int optType) {
        String deviceId = AppSession.getDeviceId();
        String deviceName = AppSession.getDeviceModel();
        // Disabled before the request so that taps cannot stack; either the countdown or onFailure
        // takes the button over afterwards.
        verifyBtn.setEnabled(false);
        EasySupportApi.getInstance().getVerifyCode(phone, optType,deviceId, deviceName, new ResponseHandler(this, true){
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // The countdown starts only once the server has accepted the request.
                CountTimer time = new CountTimer(verifyBtn);
                time.start();
                checkCode = response.getString("");
                // Confirm is enabled and restyled only after a code has been stored.
                confirmBtn.setEnabled(true);
                confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
            }

            @Override
            public void onFailure(int errorCode) {
                // Enables verify again so that the user can retry after a failed request.
                verifyBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }
}

/*
 * Signs a user in with a phone number and an SMS code. Tapping the code link validates the number,
 * records it in originalMobile and calls getVerificationCode, which stores the server's
 * "checkCode" in verifyCode and starts a CountTimer on the link. login() checks the typed code and
 * number against those two fields, shows lDialog and calls dynamicPassWordLogin. That method
 * caches the response into AppSession, CustomerSession and AppCache. It then opens
 * DynamicSettingPasswordActivity when Result.isSettingPassword is 0 and otherwise passes the
 * response to TBaoAuthUtil, so a code must be requested before login() can succeed.
 */
package app.zalletix.a15860.view.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.NotificationSettingDialog;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.TBaoAuthUtil;
import app.zalletix.client.utils.AppCache;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.view.PlaceholderView;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.customView.LoginDialog;
import app.zalletix.a15860.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆的Activity
 * 输入手机号
 * 输入验证码
 */
public class LoginActivity extends RealBaseActivity implements View.OnClickListener, CountTimer.OnBacllkCountTimer{
    public String TAG = LoginActivity.class.getSimpleName();
    /**
     * Built only when the launching intent has flag 1; onDestroy dismisses it and clears the
     * reference.
     */
    private AlertDialog logoutTipsdialog;
    private ClearEditText phoneEt;
    private EditText verificationCodeEt;
    private TextView verificationTv;
    private Button loginBtn;
    private TextView registerTv;
    /**
     * Read from the "flag" extra with 0 as default; only the value 1 makes onCreate show the
     * message dialog.
     */
    private int flag ;
    /**
     * One instance is checked by the register, account-login and code-request taps and by the
     * request step inside login(), so a tap on any of them can throttle the others.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();
    /**
     * Number the last code request was made for; login() rejects a phone field that was edited
     * after the code was requested.
     */
    private String originalMobile = "";
    /**
     * Holds "checkCode" from the last successful code request and starts empty, so a non-empty
     * typed code fails the comparison in login() until a code has been requested.
     */
    private String verifyCode = "";
    /**
     * Guards only the entry to login(), which both the login button and the keyboard Go action
     * reach.
     */
    private RateLimiter fastClickAvoider2 = new RateLimiter();
    /**
     * Shown just before the login request and dismissed on both the success and failure paths of
     * dynamicPassWordLogin.
     */
    private LoginDialog lDialog;
    /** 扫码进行邀请注册 **/
    private LinearLayout registerCodeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        lDialog = new LoginDialog(this,"");
        // Registers the same action that onReceiveBroadCast checks, so this screen finishes when
        // that broadcast arrives.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        setContentView(R.layout.activity_login_new);
        flag = getIntent().getIntExtra("flag", 0);
        // With flag 1, shows the "msg" extra in a dialog whose single OK button only dismisses it.
        if (flag == 1) {
            logoutTipsdialog = new AlertDialog.Builder(this)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logoutTipsdialog.dismiss();
                        }
                    }).setMessage(getIntent().getStringExtra("msg"))
            .create();
            logoutTipsdialog.show();
        } 
        phoneEt = (ClearEditText) findViewById(R.id.et_phone);
        verificationCodeEt=(EditText) findViewById(R.id.et_verification_code);
        // The keyboard Go action runs the same login() as the button; returning false leaves the
        // event to the default handling as well.
        verificationCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId== EditorInfo.IME_ACTION_GO){
                    login();
                }
                return false;
            }
        });

        loginBtn = (Button) findViewById(R.id.bt_login);
        loginBtn.setOnClickListener(this);
        registerTv = (TextView)findViewById(R.id.tv_register);
        findViewById(R.id.tv_dynamic_login).setOnClickListener(this);
        registerTv.setOnClickListener(this);
        verificationTv=(TextView) findViewById(R.id.tv_verification);
        // Starts enabled; a code request disables it, and either endTimerTvColor or the request's
        // failure path enables it again.
        verificationTv.setEnabled(true);
        verificationTv.setOnClickListener(this);
        final String mobile = getIntent().getStringExtra("mobile");
        // Prefills the phone field only when a non-empty "mobile" extra was passed.
        if(!StringUtils2.isEmpty(mobile)) {
            phoneEt.setText(mobile);
        }
        /** 扫码进行邀请注册 **/
        registerCodeLayout = (LinearLayout)findViewById(R.id.llyt_register_enter);
        registerCodeLayout.setOnClickListener(this);
        // Asks the server, with city and coordinates, whether to offer scan-to-register:
        // isOpenStoreScanCode 1 shows the entry and 0 hides it. Any other value leaves the layout
        // as inflated, and a failed call hides it.
        EasySupportApi.getInstance().getVisitorInfoByVersion(AppSession.getCityCode(),AppSession.getLatitude()+"",AppSession.getLongitude()+"", new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                int isOpenStoreScanCode = response.getInt("isOpenStoreScanCode");
                if (isOpenStoreScanCode == 1){
                    registerCodeLayout.setVisibility(View.VISIBLE);
                }else if (isOpenStoreScanCode == 0){
                    registerCodeLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(int code) {
                registerCodeLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        /*****
         通知栏状态判断
         ******/
        NotificationSettingDialog.showNotificationDisabledDialog(this);
        /*****
         end 通知栏状态判断
         ******/
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        } 
    }
    
    @Override
    public void onBackPressed(){ 
        // Besides finishing, posts a PlaceholderView event on the default EventBus for any
        // subscriber elsewhere in the app.
        finish();
        EventBus.getDefault().post(new PlaceholderView());
    }
    
    
    @Override
      protected void onDestroy() {
           super.onDestroy();
           // The dialog exists only for flag 1. Dismissing a still-showing dialog here keeps its
           // window from outliving the destroyed activity.
           if(null != logoutTipsdialog) {
            if(logoutTipsdialog.isShowing()) {
                logoutTipsdialog.dismiss();
            }
            logoutTipsdialog = null;
           }
       }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
    }

    /**
     * 进入设置密码界面
     * @param customerResponse
     * @param phone
     * @param passw
     */
    private void showSettingPassword(JSONObject customerResponse,String phone, String passw) {
        // Hides the keyboard before moving to the next screen.
        hideSoftInputFromWindow();
        Intent intent = new Intent(this, DynamicSettingPasswordActivity.class);
        intent.putExtra("phone", phone);
        // The "passw" extra carries the verifyCode field rather than the passw parameter. The
        // response key is spelled "cuastomerResponse", so the receiving screen must read it under
        // that exact name.
        intent.putExtra("passw", verifyCode);
        intent.putExtra("cuastomerResponse", customerResponse.toString());
        startActivity(intent);
    }

    /**
     * 如果用户已经设置了密码，就直接登录
     * @param customerResponse
     * @param phone
     * @param passw
     */
    private void loadCustomerInfo(JSONObject customerResponse,String phone, String passw) {
        // Passes the login response, phone and code to TBaoAuthUtil. On success the result is
        // dispatched with mode 2; on failure the login button is enabled again so the user can
        // retry.
        TBaoAuthUtil.handleAuthResult(this,new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int responType) {
                TBaoAuthUtil.dispatchAuthResult(responType, LoginActivity.this, 2);
            }

            @Override
            public void onFailure() {
                loginBtn.setEnabled(true);
            }
        }, " ", customerResponse, phone, passw, false, "", "");
    }

    @Override
    public void startTimerTvColor() {
        // Called when the countdown starts; greys the link while it counts.
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }

    @Override
    public void endTimerTvColor() {
        // Called when the countdown ends. Because the timer is created with auto-enable off, this
        // is what makes the link tappable again.
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow(){
        InputMethodManager imm=(InputMethodManager)verificationCodeEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports itself active.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(verificationCodeEt.getApplicationWindowToken(), 0);
        }
    }
    /**
    * getVerificationCode 获取短信验证码
    *调用api
     * 
    *@param mobile--手机号码
    *
    **/
   public void getVerificationCode(String mobile){
        startLoading();
        String latitude = AppSession.getLatitude();
        String longitude = AppSession.getLongitude();
        // Requests the code with type 2, the same type value dynamicPassWordLogin later sends to
        // getMobileLogin; password login passes 1 there.
        EasySupportApi.getInstance().getVerifyCode(mobile, 2, latitude, longitude, new ResponseHandler(this,true) {
               @Override
               public void onApiResponse(ApiResponse response) throws Exception {
                      // A new CountTimer is made on each successful request and bound to the code
                      // link; this activity receives its colour callbacks.
                      CountTimer countTimer = new CountTimer(verificationTv);
                      countTimer.setAutoEnable(false);
                      countTimer.setCountTimerListener(LoginActivity.this);
                      countTimer.start();
                      // Stores the server's code here; login() compares the typed code with it and
                      // dynamicPassWordLogin sends it.
                      verifyCode = response.getString("checkCode");
                      loginBtn.setEnabled(true);
               }
                @Override
                public void onFailure(int code) {
                    /**当接口调用不成功后 校验码开关可点光扭enabled置true 恢复正常 **/
                    loginBtn.setEnabled(true);
                    // On failure the code link and the login button are both enabled again, so the
                    // user can request a code once more.
                    verificationTv.setEnabled(true);
                }
           });
   }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the statistics pair
        // the two calls.
        StatService.onPageStart(this, "动态密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }

    private void dynamicPassWordLogin(final String mobile, final String verifyCode) {
        startLoading();
        String latitude = AppSession.getLatitude();
        String longitude = AppSession.getLongitude();
        // Sends an empty password argument, type 2 and the verifyCode field; called from login(),
        // the field and the parameter hold the same value.
        EasySupportApi.getInstance().getMobileLogin("", mobile, 2, "", latitude, longitude, this.verifyCode, new ResponseHandler(this,true) {
               @Override
               public void onApiResponse(ApiResponse response) throws Exception {
                   AppSession.setHtml5Url(response.getString("html5Url"));
                   CustomerSession.saveLoginInfo(response);
                   AppCache.setCurrentStoreId(LoginActivity.this, response.getInt("storeId"));
                   AppCache.setBusinessMobile(LoginActivity.this,response.getString("businessMobile"));
                   AppCache.setNewHome(response.getInt("isNewHome")); 
                   AppCache.setHomeRefreshMin(LoginActivity.this, response.getInt("homeRefreshMinutes"));
                   AppCache.cacheFoundPageConfig(response);
                   IMManager.getInstance().saveGuiderAppKey(response);
                   // Tests for the key by searching the serialized JSON text. When found, the int
                   // is stored under IM_ACCOUNT_HAS_CREATE, and a parse error is only printed.
                   if( response.getJson().toString().contains("isExistIMAccount")){
                       try {
                           int isExistIMAccount = response.getInt("isExistIMAccount");
                           SpUtils.put(LoginActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                           LogUtil.error("LoginActivity保存当前用户是否创建了IM帐户"+isExistIMAccount);
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }

                   }
                   // Result arrives as a string and is parsed separately. A missing
                   // isSettingPassword stays 0 and so routes to the password-setting screen; for
                   // example, Result {"isSettingPassword":1} goes to loadCustomerInfo instead.
                   JSONObject jsoResult = new JSONObject(response.getJson().getString("Result"));
                   int isSettingPsw = 0;
                   if(jsoResult.toString().contains("isSettingPassword")) {
                       isSettingPsw = jsoResult.getInt("isSettingPassword"); 
                   }
                   if(isSettingPsw == 0) {
                       showSettingPassword(response.getJson(), mobile, verifyCode);
                   }else {
                       loadCustomerInfo(response.getJson(), mobile, verifyCode);
                   }
                   lDialog.dismiss();
                   
               }
                @Override
                public void onFailure(int code) {
                    /**当接口调用不成功后 校验码开关可点光扭enabled置true 恢复正常 **/
                    loginBtn.setEnabled(true);
                    lDialog.dismiss();
                }
           });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
               login();
                break;
            case R.id.tv_register:
                if(!fastClickAvoider.isThrottled()){
                    MobclickAgent.onEvent(LoginActivity.this, "loginRegisterEvent");
                    Intent intent=new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(intent);  
                }
                break;
            case R.id.tv_dynamic_login:
                if(!fastClickAvoider.isThrottled()){
                    MobclickAgent.onEvent(LoginActivity.this, "loginAccountEvent");
                    Intent intent=new Intent(LoginActivity.this, LoginByAccountsActivity.class);
                    intent.putExtra("mobeil", phoneEt.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.tv_verification:
                // The trimmed number must be non-empty and pass PhoneValidator before any request
                // is sent.
                String mobile=phoneEt.getText().toString().trim();
                if(StringUtils2.isEmpty(mobile)) {
                    ToastUtils.show(this,"请输入手机号码");
                } else if(!PhoneValidator.isMobile(mobile)) {
                    ToastUtils.show(LoginActivity.this,"手机号码不正确");
                }else{
                    // Records the number before requesting, so login() can later insist the phone
                    // field still holds it.
                    originalMobile = mobile;
                    startLoading();
                    if(!fastClickAvoider.isThrottled()){
                        // Disables the link to block repeat requests until the countdown ends or
                        // the request fails.
                        verificationTv.setEnabled(false);
                        getVerificationCode(mobile);
                    }
                }
                break;
            /**  扫码进行邀请注册 **/
            case R.id.llyt_register_enter:
                // Opens the scanner with activityTag "login" so it knows which screen launched it.
                Intent intent1 = new Intent(LoginActivity.this,ScannerCameraActivity.class);
                intent1.putExtra("activityTag", "login");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    private void login() {
        // Checks run in order: empty phone, phone format, empty code, code not equal to
        // verifyCode, then phone not equal to originalMobile; each failure shows one toast and
        // stops. verifyCodeHint is read from the same field as verifyCode.
        if(!fastClickAvoider2.isThrottled()){
            final String mobile=phoneEt.getText().toString().trim();
            final String verifyCode = verificationCodeEt.getText().toString().trim();
            final String verifyCodeHint = verificationCodeEt.getText().toString().trim();
            if(StringUtils2.isEmpty(mobile)) {
                ToastUtils.show(LoginActivity.this,"请输入手机号码");
            } else if(!PhoneValidator.isMobile(mobile)) {
                ToastUtils.show(LoginActivity.this,"手机号码不正确");
            } else if(StringUtils2.isEmpty(verifyCodeHint)) {
                ToastUtils.show(LoginActivity.this,"请输入验证码");
            } else if(!this.verifyCode.equals(verifyCode)) {
                ToastUtils.show(LoginActivity.this,"验证码不正确");
            } else if(!originalMobile.equals(mobile)) {
            	ToastUtils.show(LoginActivity.this,"手机号码不正确");
            }else {

                // Shows the progress dialog, then sends the request unless the shared
                // fastClickAvoider throttles it.
                lDialog.show();
                if(!fastClickAvoider.isThrottled()) {
                    dynamicPassWordLogin(mobile,this.verifyCode);
                }
            }
        }
    }
    
}

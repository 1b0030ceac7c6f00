/*
 * Signs a user in with a phone number and a password. The phone field is prefilled from the
 * "mobeil" extra, the key LoginActivity uses when it opens this screen. login() validates the
 * inputs and calls verificationPhone, which sends getMobileLogin with type 1 and the encrypted
 * password. The response updates the html5 URL and the login info, then goes to TBaoAuthUtil. Its
 * success callback caches store, alias and IM details and dispatches with mode 0, while its
 * failure enables the login button again. The screen also toggles password visibility, opens the
 * forgot-password screen and finishes on the close-login broadcast.
 */
package app.zalletix.a15860.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.TBaoAuthUtil;
import app.zalletix.client.utils.AppCache;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.password.PasswordTextWatcher;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

/**
 * 登陆的Activity
 * 输入手机号
 */
public class LoginByAccountsActivity extends RealBaseActivity implements View.OnClickListener {
    public String TAG = LoginByAccountsActivity.class.getSimpleName();
    private ImageView showPasswordIv;
    private ImageView blankPasswordIv;
    private EditText phoneEt;
    private EditText passwordEt;
    private Button loginBtn;
    private TextView forgetPasswordTv;
    private TextView tipTv;
    /**
     * Second-stage throttle checked only after validation passes, before verificationPhone is
     * called.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();
    /**
     * Guards the entry to login(), which the button and the keyboard Go action both reach.
     */
    private RateLimiter fastClickAvoider2 = new RateLimiter();
    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle, R.layout.activity_login , R.layout.title_default2);
        //超过一秒，自动结束加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            	stopLoading();
            }
        }, 1000);

        Intent intent = getIntent();
        String mobeil = "";
        // A missing intent leaves the phone field empty.
        if(intent != null) {
            mobeil = intent.getStringExtra("mobeil");
        }
        initTitle();
        loginBtn = (Button) findViewById(R.id.bt_login);
        loginBtn.setOnClickListener(this);
        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        phoneEt.setText(mobeil);
        passwordEt = (EditText) findViewById(R.id.et_password);
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard Go action on the password field runs the same login() as the
                // button.
                if (actionId==EditorInfo.IME_ACTION_GO){
                    login();
                }
                return false;
            }
        });
        forgetPasswordTv = (TextView) findViewById(R.id.tv_forget_password);
        forgetPasswordTv.setOnClickListener(this);
        tipTv = (TextView) findViewById(R.id.tv_tip);
        // When opened with fromRegister 1, shows a tip built with the guider alias cached in
        // AppCache; otherwise the tip is hidden.
        if (getIntent().getIntExtra("fromRegister",0)==1){
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText("*如您通过网页或"+ AppCache.getGuiderAlias(this)+"领取过会员身份，您可以收到的短信中查看会员密码");
        }else {
            tipTv.setVisibility(View.GONE);
        }
        passwordEt.addTextChangedListener(new PasswordTextWatcher(passwordEt,this));
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("账号密码登录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "账号密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号密码登录");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Finishes on the same close action that LoginActivity listens for, so both login screens
        // close together.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        }
    }      
    @Override
      protected void onDestroy() {
           super.onDestroy();
       }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
    }


    @Override
    public void onBackPressed(){
        // Back logs the same analytics event as the title back button before finishing with its
        // animation.
        MobclickAgent.onEvent(LoginByAccountsActivity.this, "loginAccountBackEvent");
        finishAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_password://在输入框显示密码
                // Shows the password in clear text and swaps the eye icons, so exactly one of the
                // two icons is visible at a time.
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                // Moves the cursor to the end; the trimmed length never exceeds the text length,
                // so the index is always valid.
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());//让光标到字尾
                break;
            case R.id.blank_password://在输入框隐藏密码
                // Masks the password again with the text class plus the password variation.
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());//让光标到字尾
                break;
            case R.id.ibt_back:
                MobclickAgent.onEvent(LoginByAccountsActivity.this, "loginAccountBackEvent");
                finishAnimation();
                break;
            case R.id.tv_forget_password:
                MobclickAgent.onEvent(LoginByAccountsActivity.this, "loginForgotPwdEvent");
                Intent intent=new Intent(LoginByAccountsActivity.this,ForgetPwdActivity.class);
                // Passes the current phone under "telNo" so the reset screen can prefill it.
                intent.putExtra("telNo", phoneEt.getText().toString().trim());
                startActivity(intent, true);
                break;
            case R.id.bt_login:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        // Checks run in order: empty phone, phone format, then empty password; each failure shows
        // one toast and stops.
        if(!fastClickAvoider2.isThrottled()){
            final String mobile=phoneEt.getText().toString().trim();
            final String passw = passwordEt.getText().toString().trim();
            if(StringUtils2.isEmpty(mobile)) {
                ToastUtils.show(LoginByAccountsActivity.this,"请输入手机号码");
            } else if(!PhoneValidator.isMobile(mobile)) {
                ToastUtils.show(LoginByAccountsActivity.this,"手机号码不正确");
            }else if(StringUtils2.isEmpty(passw)){
                ToastUtils.show(LoginByAccountsActivity.this,"请输入密码");
            }else{
                if(!fastClickAvoider.isThrottled()) {
                    verificationPhone(mobile,passw);
                }
            }
        }
    }
    
    private void verificationPhone(final String mobile,final String passw){
        startLoading();
        String latitude = AppSession.getLatitude();
        String longitude = AppSession.getLongitude();
        // Type 1 with the password encrypted by EncryptUtils and no SMS code.
        EasySupportApi.getInstance().getMobileLogin("", mobile, 1, com.sylarix.androidframe.common.text.crypto.EncryptUtils.encrypt(passw), latitude, longitude, null, new ResponseHandler(this,true) {
               @Override
               public void onApiResponse(final ApiResponse response) throws Exception {
                   AppSession.setHtml5Url(response.getString("html5Url"));
                   CustomerSession.saveLoginInfo(response); 
                   // TBaoAuthUtil receives the raw passw, not the encrypted form sent to the
                   // server.
                   TBaoAuthUtil.handleAuthResult(LoginByAccountsActivity.this, new TBaoAuthUtil.TAuthCallBack(){
                       @Override
                       public void onSucess(int responType) {
                           // All cache writes share one try, so a JSONException on any key skips
                           // the later writes in this block. The IM flag step and the dispatch
                           // below still run.
                           try {
                               AppCache.setCurrentStoreId(LoginByAccountsActivity.this, response.getInt("storeId"));
                               AppCache.setBusinessMobile(LoginByAccountsActivity.this,response.getString("businessMobile"));
                               AppCache.setNewHome(response.getInt("isNewHome"));
                               AppCache.cacheFoundPageConfig(response);
                               AppCache.setGuiderAlias(LoginByAccountsActivity.this, response.getString("guiderAlias"));
                               AppCache.setHomeRefreshMin(LoginByAccountsActivity.this, response.getInt("homeRefreshMinutes"));
                               IMManager.getInstance().saveGuiderAppKey(response);
                           } catch (JSONException e) {
                               e.printStackTrace();
                           }
                           // Tests for the key by searching the serialized JSON text; when
                           // present, the int is stored under IM_ACCOUNT_HAS_CREATE.
                           if( response.getJson().toString().contains("isExistIMAccount")) {
                               try {
                                   int isExistIMAccount = response.getInt("isExistIMAccount");
                                   SpUtils.put(LoginByAccountsActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                                   LogUtil.error("AccountsLoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }
                           }
                           // Dispatches with mode 0, where the SMS-code login dispatches with mode
                           // 2.
                           TBaoAuthUtil.dispatchAuthResult(responType, LoginByAccountsActivity.this, 0); 
                       }

                       @Override
                       public void onFailure() {
                           // Auth handling failed; enabling the button lets the user retry.
                           loginBtn.setEnabled(true);
                       }
                   }, " ", response.getJson(), mobile, passw, false, "", ""); 
                   // Runs once handleAuthResult returns, without waiting for either of its
                   // callbacks.
                   stopLoading();
               }
               @Override
               public void onFailure(int code) {
                   // On a failed request, enables the button again and clears the loading state.
                   loginBtn.setEnabled(true);
                   stopLoading();
               }
           });
    }
}

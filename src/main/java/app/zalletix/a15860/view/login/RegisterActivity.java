/*
 * Runs a two-step phone registration screen. The first panel takes a mobile number, an SMS code
 * requested from the server, and an optional invitation code. The second panel takes a password,
 * which is sent with those values to the mobile login endpoint. The code returned by the verify
 * request is stored in verifyCode and compared on the device before the user can move on. isNext
 * records which panel is showing and decides what both back paths do. A successful register
 * response is copied into the session, cache and database stores, then the screen hands off to the
 * invitation-code screen or to the main screen.
 */
package app.zalletix.a15860.view.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.a15860.model.jsonanalyis.login.CustomerInfoParser;
import app.zalletix.a15860.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.password.PasswordTextWatcher;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.EncryptUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

/**
 * A single click handler serves every tappable view on both panels. The helpers called from
 * initView fill the view fields that onClick and the callbacks read.
 */
public class RegisterActivity extends RealBaseActivity implements OnClickListener {

    private ClearEditText phoneCet;
    private ClearEditText verifyCet;
    private TextView verifyBtn;
    private Button nextBtn;
    private EditText pwdCet;
    private Button confirmBtn;
    /**
     * The protocol checkbox state starts checked. Unchecking it makes nextBtn unclickable, so the
     * first panel cannot advance until it is checked again.
     */
    private boolean isSelected = true;
    private TextView protocolTv;
    private ImageView selectedIv;
    private LinearLayout accountLl;
    private LinearLayout pwdLl;

    private TextView titleTv;
    private LinearLayout isOpenLl;
    private LinearLayout isBissnessLl;
    private ImageView isOpenPic;
    private TextView isOpentv;
    // 邀请码布局
    private FrameLayout guiderCodeFl;
    // 邀请码
    private ClearEditText guiderCodeEt;

    /**
     * Boxed flag, starting false, that the ll_isopen row flips to show or hide the invitation-code
     * frame.
     */
    private Boolean isOpen = false;
    /**
     * True only while the password panel shows. next() sets it and backPreSetting() clears it; the
     * back button and the back key both branch on it.
     */
    private boolean isNext = false;

    /**
     * Filled from the checkCode field of each successful verify response. Until then it is empty,
     * so any non-empty typed code fails the comparison in onClick.
     */
    private String verifyCode = "";

    @SuppressWarnings("UnusedDeclaration")
    public static final String FLAG = "flag";
    /**
     * Comes from the FLAG extra and stays -1 when the extra is absent. When it is 100, onConfirm
     * sends the guiderId extra instead of the typed invitation code, and a new account without a
     * guider still goes to the main screen.
     */
    private int flag = -1;

    /**
     * There are two separate limiters, so throttled taps on the verify button do not block the
     * confirm action, and the reverse.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();
    private RateLimiter fastClickAvoider2 = new RateLimiter();

    /**
     * Value of the guiderId extra; it is null when the launching intent lacks it, and only the
     * flag 100 path sends it.
     */
    private String guiderCode;
    private ImageView showPasswordIv;
    private ImageView blankPasswordIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.layout_account, R.layout.title_default2);
        flag = getIntent().getIntExtra(FLAG, -1);
        guiderCode = getIntent().getStringExtra("guiderId");
    }

    @Override
    public void initView() {
        // The order is title, protocol row, account panel, then password panel. Every view field
        // used by onClick and the response callbacks is assigned here.
        super.initView();
        setFirstLoading(false);
        initTitle();
        initProtocolView();
        initAccountLl();
        initPwdLl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner result started with request code 999 from the scan icon is handled. Its
        // "code" extra is handed to the parser, which reports a type and a value.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            new GuiderCodeAnalyis().parseGuiderCode(data.getStringExtra("code"), new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
                @Override
                public void onGetCode(int type, final String value) {
                    // A blank parsed value leaves the invitation field unchanged.
                    if (StringUtils2.isBlank(value)) {
                        return;
                    } else {
                        // A TYPE_CODE value is written straight into the field. A TYPE_GUIDE_ID
                        // value is looked up on the server, and the guiderCode from that reply
                        // fills the field. Any other type is ignored.
                        if (type == GuiderCodeAnalyis.TYPE_CODE) {
                            guiderCodeEt.setText(value);
                        } else if (type == GuiderCodeAnalyis.TYPE_GUIDE_ID) {
                            //通过导购id查询导购信息
                            EasySupportApi.getInstance().getGuiderInfoByGuiderId("", value, new ResponseHandler(RegisterActivity.this, true, true) {
                                @Override
                                public void onFailure(int errorCode) {

                                }

                                @Override
                                public void onApiResponse(ApiResponse response) throws Exception {
                                    StringUtils2.setText(guiderCodeEt, response.getString("guiderCode"));
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager imm =
                (InputMethodManager) verifyCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from verifyCet, which sits in this activity's window, so this
        // also closes the keyboard opened by the phone or password fields.
        if (imm.isActive())
            imm.hideSoftInputFromWindow(verifyCet.getApplicationWindowToken(), 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the statistics service can
        // time each visit to this screen.
        StatService.onPageStart(this, "用户注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户注册");
    }

    private void initProtocolView() {
        LinearLayout.LayoutParams protocolLlLp = (LinearLayout.LayoutParams) findViewById(
                R.id.layout_account_protocol_ll).getLayoutParams();
        // The 20dp top margin is converted to pixels for the current screen density; at density
        // 3.0 it comes to about 60px.
        protocolLlLp.topMargin = DensityUtils.dip2px(this, 20F);

        protocolTv = (TextView) findViewById(R.id.layout_account_protocol_tv);
        // setFlags replaces all paint flags with underline alone, which is why anti-aliasing is
        // switched back on right after.
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);
        protocolTv.setOnClickListener(this);
        protocolTv.setText("用户注册协议");

        selectedIv = (ImageView) findViewById(R.id.layout_account_protocol_iv);
        selectedIv.setOnClickListener(this);
    }

    private void initPwdLl() {
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        pwdCet.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
                // The keyboard's Go action on the password field submits just like the confirm
                // button. Returning false lets the editor still run its default action handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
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
        verifyBtn = (TextView) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        isOpenLl = (LinearLayout) findViewById(R.id.ll_isopen);
        isOpenPic = (ImageView) findViewById(R.id.iv_isopen_pic);
        isOpentv = (TextView) findViewById(R.id.tv_isopen);
        isBissnessLl = (LinearLayout) findViewById(R.id.ll_isbiss);
        // The business-user row is shown only when AppSession reports a business user, and is
        // removed from layout otherwise.
        if (AppSession.isBusinessUser()) {
            isBissnessLl.setVisibility(View.VISIBLE);
        } else {
            isBissnessLl.setVisibility(View.GONE);
        }

        guiderCodeFl = (FrameLayout) findViewById(R.id.layout_account_guider_code_fl);
        guiderCodeEt = (ClearEditText) findViewById(R.id.layout_account_guider_code_cet);
        findViewById(R.id.layout_account_guider_code_iv).setOnClickListener(this);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        isOpenLl.setOnClickListener(this);

        (new PhoneCodeWatcher(phoneCet, verifyCet, nextBtn)).attachWatchers();
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        getIntent();
        titleTv.setText("注册");
    }

    private void onConfirm() {
        // A tap within the limiter's window is dropped before any validation, so double taps
        // cannot send two registrations.
        if (fastClickAvoider2.isThrottled()) {
            return;
        }
        String password = pwdCet.getText().toString().trim();
        if (StringUtils2.isBlank(password)) {
            ToastUtils.show(this, "请输入密码");
        } else if (!PasswordTextWatcher.isValidPassword(password)) {
            ToastUtils.show(this, "登录密码至少为6至16位");
        } else {
            // The confirm button stays disabled until registerCallBack.onFailure enables it again.
            // On success the screen moves away instead.
            startLoading();
            confirmBtn.setEnabled(false);
            String deviceId = AppSession.getDeviceId();
            String deviceModel = AppSession.getDeviceModel();
            // Either way the server-issued verifyCode is sent, which next() only let through once
            // it matched the typed code. With flag 100 the guiderId extra replaces the typed
            // invitation code; otherwise the field text is sent, and it may be empty.
            if (flag == 100) {
                EasySupportApi.getInstance().getMobileLogin(guiderCode,
                        phoneCet.getText().toString(), 0, EncryptUtils.encrypt(password),
                        deviceId, deviceModel, verifyCode, registerCallBack);
            } else {
                EasySupportApi.getInstance().getMobileLogin(guiderCodeEt.getText().toString(),
                        phoneCet.getText().toString(), 0, EncryptUtils.encrypt(password),
                        deviceId, deviceModel, verifyCode, registerCallBack);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_verify_btn:
                // 获取验证码
                String phone = phoneCet.getText().toString().trim();
                // A bad number shows a toast without touching the limiter. getVerificationCode
                // repeats its own empty and length checks before the request.
                if (!PhoneValidator.isMobile(phone)) {
                    ToastUtils.show(this, "手机号码不正确");
                } else if (!fastClickAvoider.isThrottled()) {
                    getVerificationCode(phone);
                }
                break;
            case R.id.layout_account_next_btn:
                String phone1 = phoneCet.getText().toString().trim();
                String guiderCodeStr = guiderCodeEt.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty phone, phone length not
                // 11, empty code, code mismatch, then invitation code. For example, an invitation
                // code of "12345" fails the 6-character rule, and a blank one skips the lookup.
                if (phone1.isEmpty()) {
                    ToastUtils.show(this, "请输入手机号码");
                    return;
                }
                if (phone1.length() != 11) {
                    ToastUtils.show(this, "手机号码不正确");
                    return;
                }
                if (StringUtils2.isEmpty(verifyCet.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入验证码");
                    return;
                }
                // The typed code is compared untrimmed, so a code entered with surrounding spaces
                // passes the emptiness check above but fails here.
                if (!verifyCode.equals(verifyCet.getText().toString())) {
                    ToastUtils.show(this, "验证码错误");
                    return;
                }
                if (!StringUtils2.isBlank(guiderCodeStr) && guiderCodeStr.length() != 6) {
                    ToastUtils.show(this, "邀请码格式错误");
                    return;
                }
                // A non-empty invitation code must pass a server lookup first. next() runs only
                // from that lookup's success callback, so a failure keeps the first panel showing.
                if (!StringUtils2.isBlank(guiderCodeStr)) {
                    getGuiderInfoByCode(guiderCodeStr);
                } else {
                    next();
                }
                break;
            case R.id.show_password:
                // After the input type switches to visible text, the cursor is placed at the
                // trimmed length. With trailing spaces, that lands before them.
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                // The class and variation are combined to mask the text again. The two eye icons
                // swap visibility, so only one is shown at a time.
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                onConfirm();
                break;
            case R.id.ibt_back:
                // The keyboard is hidden first. On the password panel a confirmation dialog
                // decides whether to return to the first panel; on the first panel the screen logs
                // an analytics event and closes.
                hideSoftInputFromWindow();
                if (isNext) {
                    showLogoutSettingPassword();
                } else {
                    MobclickAgent.onEvent(this, "loginRegisterBackEvent");
                    finishAnimation();
                }
                break;

            case R.id.layout_account_protocol_iv:
                // Clickability and background of nextBtn follow the checkbox, so the first-panel
                // checks cannot run while the protocol is unchecked.
                if (isSelected) {
                    isSelected = false;
                    nextBtn.setClickable(false);
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    selectedIv.setImageResource(R.drawable.ic_choose_no);
                } else {
                    nextBtn.setClickable(true);
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    selectedIv.setImageResource(R.drawable.ic_choose);
                    isSelected = true;
                }
                break;
            case R.id.layout_account_protocol_tv:
                (new WebPageLauncher(this)).openUrlWithId("用户注册协议");
                break;
            case R.id.ll_isopen:
                // Each tap flips isOpen and updates the frame, arrow icon and label to match, so
                // the three stay in step.
                isOpen = !isOpen;
                if (isOpen) {
                    guiderCodeFl.setVisibility(View.VISIBLE);
                    isOpenPic.setImageResource(R.drawable.ic_fanhui);
                    isOpentv.setText("收起");
                } else {
                    guiderCodeFl.setVisibility(View.GONE);
                    isOpenPic.setImageResource(R.drawable.ic_fanhui1);
                    isOpentv.setText("完善邀请人信息");
                }
                break;

            case R.id.layout_account_guider_code_iv:
                Intent intent = new Intent(RegisterActivity.this, ScannerCameraActivity.class);
                intent.putExtra("activityTag", "activityTag");
                // Request code 999 is the value that onActivityResult checks for.
                startActivityForResult(intent, 999);
                break;
            default:
                break;
        }
    }

    //通过邀请码获取导购信息
    private void getGuiderInfoByCode(String guiderCodeStr) {
        // The content of the response is not read; only a successful reply moves the user to the
        // password panel.
        EasySupportApi.getInstance().getGuiderInfoByGuiderCode(guiderCodeStr, new ResponseHandler(this, true, true) {
            @Override
            public void onFailure(int errorCode) {

            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                next();
            }
        });
    }

    private void next() {
        // This is the only path to the password panel. It runs after either the local checks or a
        // successful invitation-code lookup.
        isNext = true;
        hideSoftInputFromWindow();
        accountLl.setVisibility(View.GONE);
        pwdLl.setVisibility(View.VISIBLE);
    }

    private void getVerificationCode(String phone) {
        if (phone.isEmpty()) {
            ToastUtils.show(this, "请输入手机号码");
        } else if (phone.length() != 11) {
            ToastUtils.show(this, "手机号码不正确");
        } else {
            startLoading();
            // The button stays disabled until verifyCallBack.onResult enables it again.
            verifyBtn.setEnabled(false);
            String deviceId = AppSession.getDeviceId();
            String deviceModel = AppSession.getDeviceModel();
            EasySupportApi.getInstance().getVerifyCode(phone, 0, deviceId, deviceModel,
                    verifyCallBack);
        }
    }

    private void bindPhone() {
        // The session's customer id is bound to the typed phone and the encrypted password, with
        // single-space strings for the two middle arguments. On success the customer is cached
        // with the typed mobile, the typed password and the session nickname, and the session is
        // rebuilt from the stores.
        EasySupportApi.getInstance().bindNickAndMobile(AppSession.session.getCustomerId(),
                phoneCet.getText().toString(), " ", " ",
                EncryptUtils.encrypt(pwdCet.getText().toString()),
                new ResponseHandler(this, true) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        CustomerInfoParser customerInfoParser = new CustomerInfoParser(response.getJson());
                        CustomerBean customerBean = customerInfoParser.getCustomer();
                        customerBean.setMobile(phoneCet.getText().toString());
                        customerBean.setPassword(pwdCet.getText().toString());
                        customerBean.setUserNick(AppSession.session.getUserNick());

                        //保存用户信息到数据库
                        CacheDatabase.getInstance(RegisterActivity.this).cacheCustomer(customerBean);

                        // 同步到AppSession
                        AppSession.initSession(RegisterActivity.this);
                        Intent intent = new Intent();
                        // Result code 1 is returned to the activity that started this one, with an
                        // empty intent.
                        RegisterActivity.this.setResult(1, intent);
                        finishAnimation();
                        ToastUtils.show(RegisterActivity.this, "绑定成功！");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // A failed bind enables the confirm button again so the user can retry.
                        confirmBtn.setEnabled(true);
                    }
                });
    }

    /**
     * The handler is built when the activity object is constructed, so it is ready before
     * onConfirm can fire.
     */
    private ResponseHandler registerCallBack = new ResponseHandler(this, true) {
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            // Store id, business mobile, home and refresh settings, guider alias, and the config
            // read by cacheFoundPageConfig and saveGuiderAppKey are all written from the same
            // parser before the customer is saved and the session is reinitialised.
            SpUtils.put(RegisterActivity.this, "is_first_visit", true);
            //保存session文件
            CustomerInfoParser customerInfoParser = new CustomerInfoParser(response.getJson());
            AppSession.setHtml5Url(customerInfoParser.getString("html5Url"));
            CustomerSession.setCustomer(customerInfoParser);
            AppCache.setCurrentStoreId(RegisterActivity.this, customerInfoParser.getInt("storeId"));
            AppCache.setBusinessMobile(RegisterActivity.this,
                    customerInfoParser.getString("businessMobile"));

            AppCache.setNewHome(customerInfoParser.getInt("isNewHome"));
            IMManager.getInstance().saveGuiderAppKey(customerInfoParser);
            AppCache.setGuiderAlias(RegisterActivity.this,
                    customerInfoParser.getString("guiderAlias"));
            AppCache.cacheFoundPageConfig(customerInfoParser);
            AppCache.setHomeRefreshMin(RegisterActivity.this,
                    customerInfoParser.getInt("homeRefreshMinutes"));
            //保存用户信息到数据库
            CustomerBean customerBean = customerInfoParser.getCustomer();
            // The saved customer carries the phone and password as typed, not the encrypted form
            // that was sent.
            customerBean.setMobile(phoneCet.getText().toString());
            customerBean.setPassword(pwdCet.getText().toString());

            CacheDatabase.getInstance(RegisterActivity.this).cacheCustomer(customerBean);
            //缓存session
            AppSession.initSession(RegisterActivity.this);

            ToastUtils.show(RegisterActivity.this, "注册成功");
            // guiderId falls back to 0 when the customer or its guide bean is null. With flag -1
            // and no guider, the user goes to GuiderCodeActivity; with flag 100 the user goes to
            // the main screen whatever the guiderId.
            int guiderId = customerBean == null || customerBean.getGuideBean() == null ?
                    0 : customerBean.getGuideBean().getGuiderId();
            if (guiderId == 0 && flag != 100) {
                startGuiderCodeActivity(); // 未完善邀请信息关闭当前activity
            } else {
                startMainActivity();
            }
            //关闭淘宝登录界面
            sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        }

        @Override
        public void onFailure(int errorCode) {
            // A failed registration enables confirm again while the password panel stays open for
            // another try.
            confirmBtn.setEnabled(true);
        }
    };

    private ResponseHandler verifyCallBack = new ResponseHandler(this, true) {

        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            // 启动定时器
            verifyCode = response.getString("checkCode");
            (new CountTimer(verifyBtn)).start();
        }

        @Override
        public void onFailure(int errorCode) {

        }

        @Override
        public void onResult(ApiResponse response) {
            // This runs besides the success and failure hooks. It enables the verify button again,
            // and a warning response opens the already-registered dialog.
            super.onResult(response);
            verifyBtn.setEnabled(true);
            if (response.isWarning()) {
                showPhoneAlreadyRegister();
            }
        }
    };

    private void startGuiderCodeActivity() {
        // finish() keeps the registration screen off the back stack once the account exists.
        startActivity(new Intent(this, GuiderCodeActivity.class));
        finish();
    }

    private void startMainActivity() {
        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rules as the title back button but does not hide the
        // keyboard. false is returned for every key and the superclass is not called.
        if (isNext && keyCode == KeyEvent.KEYCODE_BACK) {
            showLogoutSettingPassword();
        } else if (!isNext && keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(this, "loginRegisterBackEvent");
            finishAnimation();
        }
        return false;
    }

    private void backPreSetting() {
        // Returns to the first panel and clears only the password; the phone, code and invitation
        // fields keep their text.
        isNext = false;
        accountLl.setVisibility(View.VISIBLE);
        pwdLl.setVisibility(View.GONE);
        pwdCet.setText("");
    }

    private void showLogoutSettingPassword() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, and the buttons are then
        // looked up in that window.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backPreSetting();
                dialog.dismiss();
            }
        });
    }

    private void showPhoneAlreadyRegister() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_phone_already_register);
        TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        SpannableString ss = new SpannableString(
                "手机号码" + phoneCet.getText().toString() + "已经是会员账号，您可以直接登录！");
        // "手机号码" takes indices 0 to 3, so the span from 4 up to 15 colours exactly an 11-character
        // phone number, for example indices 4 to 14.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 4, 15,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(ss);

        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // OK closes registration and opens LoginActivity with the typed mobile and a
                // fromRegister marker of 1.
                finish();
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("mobile", phoneCet.getText().toString());
                intent.putExtra("fromRegister", 1);
                startActivity(intent);
            }
        });
    }

}

/*
 * Changes the login phone number in two passes of the same screen. With pageType 1, the user
 * requests an SMS code for the current number and types it in. The code the server returned is
 * kept in checkCode and compared locally, and a match relaunches this activity with pageType 2. In
 * that pass, a matching code for the new number opens a confirm dialog. Its right button requests
 * another code, stores it in newVerifyCode and submits the change with both codes. A successful
 * change logs the user out and opens the login screen.
 */
package app.zalletix.a15860.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.customView.ConfirmDialog;
import app.zalletix.a15860.view.login.LoginActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.password.PasswordTextWatcher;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import welrevio.umengcenter.push.PushUtil;

import org.json.JSONException;

/**
 * 修改账号
 */
public class ModifyAccountActivity extends RealBaseActivity implements View.OnClickListener
{
    @Bind(R.id.activity_modify_account_tv)
    TextView modifyAccountTv;
    @Bind(R.id.activity_old_account_et)
    ClearEditText oldAccountEt;
    @Bind(R.id.activity_modify_account_verify_btn)
    Button modifyAccountVerifyBtn;
    @Bind(R.id.activity_modify_account_verify_et)
    ClearEditText modifyAccountVerifyEt;
    @Bind(R.id.activity_modify_account_confirm_btn)
    Button modifyAccountConfirmBtn;

    @Bind(R.id.ibt_back)
    ImageView backBtn;
    @Bind(R.id.tv_title)
    TextView titleTv;
    //高频点击
    private RateLimiter fastClickAvoider = new RateLimiter();
    /**
     * Refreshed from the input on every click, whichever view was clicked.
     */
    private String phoneNum;
    /**
     * Code returned by this instance's last successful code request. Confirm compares the typed
     * code with it, and in the second pass it is also sent with the change request.
     */
    private String checkCode;
    /**
     * 新手机号验证码
     */
    private String newVerifyCode;
    /**
     * Read from the intent in initContentView, defaulting to 1 when the extra is missing. It is
     * also sent with every code request.
     */
    private int pageType = 1;//1:验证手机号，2：更换手机号

    public ModifyAccountActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_modify_account, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        initTitle();
        initContentView();
        setFirstLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the keyboard for the code field on every resume, not only the first.
        keyBoardHandler(modifyAccountVerifyEt);
        StatService.onPageStart(this, "修改登录账号");
    }


    private void keyBoardHandler(View view) {
        InputMethodManager Man = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flag 2 is InputMethodManager.SHOW_FORCED.
        Man.showSoftInput(view, 2);
    }

    private void initContentView() {
        Intent i = getIntent();
        pageType = i.getIntExtra("pageType", 1);
        if (1 == pageType) {
            modifyAccountConfirmBtn.setText("下一步");
            oldAccountEt.setHint("请输入原手机号码");
            modifyAccountTv.setText("为保障您的账号安全，需验证您的旧手机号码");
        } else {
            modifyAccountConfirmBtn.setText("确定");
            oldAccountEt.setHint("请输入新手机号码");
            modifyAccountTv.setText("请输入您的新手机号码，修改成功后将使用新的手机号码登录，原消费记录将保留到新的手机账号。");
        }
        modifyAccountVerifyBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setOnClickListener(this);
        // Confirm stays disabled until a code request succeeds and getVerificationCode enables it.
        modifyAccountConfirmBtn.setEnabled(false);
        oldAccountEt.addTextChangedListener(new PasswordTextWatcher(oldAccountEt, this));
    }

    private void initTitle() {
        titleTv.setText("修改登录账号");
        titleTv.setTextSize(20);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so the number is current both for the code request and for the
        // second-pass confirm, which hands it to updateAccount.
        phoneNum = oldAccountEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_modify_account_verify_btn://获取验证码
                if (phoneNum.isEmpty()) {
                    ToastUtils.show(this, "请输入手机号码");
                    break;
                }
                if (!PhoneValidator.isMobile(phoneNum)) {
                    ToastUtils.show(this, "手机号码输入有误");
                    break;
                }
                // The request is sent only when isThrottled() returns false; a throttled tap does
                // nothing more.
                if (!fastClickAvoider.isThrottled()) {
                    // Disabled before the request is sent. getVerificationCode enables it again on
                    // failure or a JSONException, and otherwise hands it to a CountTimer.
                    modifyAccountVerifyBtn.setEnabled(false);
                    getVerificationCode(phoneNum);
                }
                break;
            case R.id.activity_modify_account_confirm_btn:
                String verifyCode = modifyAccountVerifyEt.getText().toString().trim();
                if (verifyCode.isEmpty()) {
                    ToastUtils.show(this, "请输入验证码");
                    break;
                }
                // checkCode is null before any code arrives, so equals returns false and the error
                // toast shows until a request has succeeded.
                if (!verifyCode.equals(checkCode)) {
                    ToastUtils.show(this, "验证码输入错误，请重新输入！");
                    break;
                }
                if (1 == pageType) {
                    // The next pass is a fresh instance with its own null checkCode and disabled
                    // confirm button, so a code for the new number must be requested there.
                    startActivity(new Intent(this, ModifyAccountActivity.class).putExtra("pageType", 2), false);
                } else {
                    // In the second pass phoneNum holds the new number typed on this screen.
                    updateAccount(phoneNum);
                }
                break;

        }
    }

    public void updateAccount(final String newPhone) {
        //弹窗
        int width = DensityUtils.getScreenWidth(this) * 5 / 6;
        final ConfirmDialog dialog = new ConfirmDialog(this, width);
        String tx = ("确定将登陆账号修改为" + newPhone + "\n修改后需新登陆");
        // The colour starts at index 10, where the number begins after the ten-character prefix,
        // and ends at length minus 7. With an 11-digit number the text is 29 characters long, so
        // the arguments are 10 and 22.
        SpannableStringBuilder s = SpanUtils.color(tx, getResources().getColor(R.color.main_color), 10, tx.length() - 7);
        dialog.getTitleView().setText(s);

        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The left button opens the security screen rather than only closing the dialog.
                startActivity(new Intent(ModifyAccountActivity.this, AccountSecurityActivity.class));
                dialog.dismiss();
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                ResponseHandler handler = new ResponseHandler(ModifyAccountActivity.this) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // The new number's code is taken straight from this reply and submitted at
                        // once; the user never types it.
                        newVerifyCode = response.getString("checkCode");     //验证码
                        modifyAccount(newPhone);
                        modifyAccountVerifyBtn.setEnabled(true);
                    }

                    @Override
                    public void onFailure(int code) {
                        modifyAccountVerifyBtn.setEnabled(true);
                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        super.onResult(result);
                        ToastUtils.show(ModifyAccountActivity.this, result.getMessage());
                        modifyAccountVerifyBtn.setEnabled(true);
                    }
                };
                handler.setShowProgress(false);
                // Disabled while the request runs; each callback of the handler above enables it
                // again.
                modifyAccountVerifyBtn.setEnabled(false);
                // Uses the same request as the code button, with pageType 2 and the new number.
                EasySupportApi.getInstance().getModifyMobileVerifyCode(AppSession.session.getCustomerId(), pageType, newPhone, handler);
                // The dialog closes as soon as the request is sent, without waiting for the reply.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 修改手机号
     */
    public void modifyAccount(final String newPhone) {
        ResponseHandler handler = new ResponseHandler(this) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ToastUtils.show(ModifyAccountActivity.this, "修改成功!");
                loginout();
            }

            // Does nothing, so a failed change never reaches loginout and the user stays signed in
            // on this screen.
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResult(ApiResponse result) {
                super.onResult(result);
                ToastUtils.show(ModifyAccountActivity.this, result.getMessage());

            }
        };
        handler.setShowProgress(false);
        // The customer id is sent as a string, together with the new number, checkCode (the code
        // the user confirmed for that number) and newVerifyCode. Only a successful reply leads to
        // loginout.
        EasySupportApi.getInstance().submitModifyMobile(AppSession.session.getCustomerId() + "", newPhone, checkCode, newVerifyCode, handler);
    }

    /**
     * 退出登录
     */
    public void loginout() {
        // Sends the exit broadcast before any local state is cleared. It then deletes every
        // customerinfo row, drops the session, clears WebView cookies, unregisters push and resets
        // the stored member level to 0 before opening the login screen.
        sendBroadCast();
        CacheDatabase.getInstance(getApplication()).getDatabase()
                .execSQL("delete from customerinfo ");
        AppSession.session = null;
        clearCookies();
        PushUtil pushUtils = new PushUtil(this);
        pushUtils.unregister();
        SpUtils.put(this, "currentMemberLevel", 0);
        if (AppSession.session != null) {
            CacheDatabase.getInstance(getApplication()).removeCustomer(AppSession.session.getCustomerId());
        }
        //********跳转到登录页面*********
        startActivity(new Intent(this, LoginActivity.class));
        this.finishAnimation();
    }

    /**
     * 清除webView中的cookies
     */
    private void clearCookies() {
        // The sync manager is created before CookieManager is used; removeAllCookie then deletes
        // all of the app's WebView cookies.
        android.webkit.CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * 发送广播
     */
    private void sendBroadCast() {
        Intent intent = new Intent();
        // Only receivers registered for exactly this action string are notified.
        intent.setAction("com.android.u1city.shop.exit.notification");
        sendBroadcast(intent);
    }

    /**
     * 获取短信验证码
     */
    public void getVerificationCode(String phoneNum) {
        ResponseHandler handler = new ResponseHandler(this) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                try {
                    // The timer starts before checkCode is read, so it keeps running even when the
                    // read throws and the button is re-enabled below; confirm stays disabled in
                    // that case.
                    new CountTimer(modifyAccountVerifyBtn).start();
                    checkCode = response.getString("checkCode");     // 验证码
                    modifyAccountConfirmBtn.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    modifyAccountVerifyBtn.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int code) {
                modifyAccountVerifyBtn.setEnabled(true);
            }

            // Shows the server's message in a toast whenever a result reaches this handler.
            @Override
            public void onResult(ApiResponse result) {
                super.onResult(result);
                ToastUtils.show(ModifyAccountActivity.this, result.getMessage());
            }
        };
        handler.setShowProgress(false);
        // pageType goes with the number: 1 in the first pass and 2 in the second.
        EasySupportApi.getInstance().getModifyMobileVerifyCode(
                AppSession.session.getCustomerId(), pageType, phoneNum,
                handler);
    }

    /**
     * Ends the statistics page started in onResume, under the same name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "修改登录账号");
    }
}

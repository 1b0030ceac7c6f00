/*
 * Settings screen that sends taps on its rows to the About, account security and payment password
 * screens, or logs the user out. All clickable views share one click handler guarded by a rate
 * limiter, so rapid repeated taps are dropped. Logout clears local login state in a fixed order,
 * then broadcasts that the user has left and closes the screen.
 */
package app.zalletix.a15860.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.CacheDatabase;
import app.zalletix.cache.core.TBaoAuthUtil;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.client.view.customer.ModifyPayPwdActivity;

import com.sylarix.androidframe.common.handler.RateLimiter;

/**
 * 设置（“我的”里的更多）：关于、账号安全、支付密码、退出登录
 */
public class SettingActivity extends RealBaseActivity implements View.OnClickListener {
    /**
     * Shared by every button, so a tap on any of them soon after an earlier tap is ignored.
     */
    private RateLimiter fastClickAvoider = new RateLimiter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the content layout and the default title bar layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_setting, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Turns off the base activity's first-loading state; no data is requested by this screen.
        setFirstLoading(false);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.setting_about_rl).setOnClickListener(this);
        findViewById(R.id.setting_account_security_rl).setOnClickListener(this);
        findViewById(R.id.setting_pay_pwd_rl).setOnClickListener(this);
        findViewById(R.id.setting_logout_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (fastClickAvoider.isThrottled()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.setting_about_rl:
                startActivity(new Intent(this, AboutActivity.class), false);
                break;
            case R.id.setting_account_security_rl:
                startActivity(new Intent(this, AccountSecurityActivity.class), false);
                break;
            case R.id.setting_pay_pwd_rl:
                startActivity(new Intent(this, ModifyPayPwdActivity.class), false);
                break;
            case R.id.setting_logout_btn:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 删掉缓存的会员、重读会话（会话变空），退出淘宝登录，再发退出登录广播，由 App 打开登录页
     */
    private void logout() {
        // The cached member row is deleted first so that the initSession call below reads an empty
        // table and sets the session to null.
        CacheDatabase.getInstance(this).getDatabase().delete("CustomerInfo", null, null);
        AppSession.initSession(this);
        TBaoAuthUtil.logoutTaobao(this);
        // Receivers of this action take over returning to the login screen; the action string has
        // to match theirs exactly.
        sendBroadcast(new Intent("com.zalletix.action_lgoin_out"));
        finishAnimation();
    }
}

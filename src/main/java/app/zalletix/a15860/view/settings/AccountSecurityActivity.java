/*
 * Shows the account-security settings. After the base activity inflates the layout, initView binds
 * the views and fills the title and a masked copy of the session's mobile number. It routes clicks
 * on the back button and two rows through onClick: one row opens the password screen and the other
 * opens ModifyAccountActivity at its first step. onResume and onPause report page start and end to
 * Baidu statistics under one page name.
 */
package app.zalletix.a15860.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.client.view.customer.ModifyPwdActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dodola.rocoo.Hack;

/**
 * 账号安全设置
 */
public class AccountSecurityActivity extends RealBaseActivity implements View.OnClickListener
{

    @Bind(R.id.ibt_back)
    ImageView backBtn;

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.rl_modify_pwd)
    RelativeLayout rlModifyPwd;
    @Bind(R.id.my_setting_modify_account)
    TextView mySettingModifyAccount;
    @Bind(R.id.rl_account)
    RelativeLayout rlAccount;

    public AccountSecurityActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_account_security, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        String mobile = AppSession.session != null ? AppSession.session.getMobile() : null;
        // Keeps the first three characters and everything from index 8, putting five stars in
        // between, so 13812345678 becomes 138*****678. A null number, or one shorter than eight
        // characters, shows as empty.
        String mobile2 = (mobile != null && mobile.length() >= 8) ? mobile.substring(0, 3) + "*****" + mobile.substring(8) : "";
        // The @Bind fields are null until this call, so every field access must come after it.
        ButterKnife.bind(this);
        titleTv.setText("账号安全");
        titleTv.setTextSize(20);
        mySettingModifyAccount.setText(mobile2);
        backBtn.setOnClickListener(this);
        rlModifyPwd.setOnClickListener(this);
        rlAccount.setOnClickListener(this);
        setFirstLoading(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class), false);
                break;
            case R.id.rl_account:
                // pageType 1 starts the number change at the step that verifies the current
                // number.
                startActivity(new Intent(this, ModifyAccountActivity.class).putExtra("pageType", 1), false);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause for the visit to pair
        // up.
        StatService.onPageStart(this, "账号安全");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号安全");
    }
}

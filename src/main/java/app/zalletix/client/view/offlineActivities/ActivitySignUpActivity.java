/*
 * Collects a name and a mobile number for an offline activity and submits the sign-up through
 * ActivitySignUpPresenter, which gets this activity as its view. The activity id is read from the
 * "ActivityId" intent extra at submit time. Checks run here before any request: an empty trimmed
 * name, or a number that PhoneValidator rejects, only shows a toast. toResultPage opens the user's
 * sign-up detail for the detail id it is given.
 */
package app.zalletix.client.view.offlineActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.presenter.offlineActivities.ActivitySignUpContract;
import app.zalletix.a15860.presenter.offlineActivities.ActivitySignUpPresenter;

import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;

/**
 * 线下活动报名：姓名和手机号都必填，手机号须有效；报名成功进入我的报名详情
 */
public class ActivitySignUpActivity extends BaseActivity implements ActivitySignUpContract.View, View.OnClickListener {
    private ActivitySignUpPresenter presenter;
    private EditText nameEt;
    private EditText mobileEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_offline_sign_up, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("活动报名");
        ImageButton backIbt = (ImageButton) findViewById(R.id.ibt_back);
        backIbt.setVisibility(View.VISIBLE);
        backIbt.setOnClickListener(this);
        nameEt = (EditText) findViewById(R.id.sign_up_name_et);
        mobileEt = (EditText) findViewById(R.id.sign_up_mobile_et);
        findViewById(R.id.sign_up_submit_btn).setOnClickListener(this);
        presenter = new ActivitySignUpPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.sign_up_submit_btn:
                // Because the input is trimmed, a name made only of spaces counts as empty and is
                // rejected.
                String name = nameEt.getText().toString().trim();
                String mobile = mobileEt.getText().toString().trim();
                if (name.length() == 0) {
                    toast("请填写姓名");
                } else if (!PhoneValidator.isMobile(mobile)) {
                    toast("请填写正确的手机号");
                } else {
                    // 接口按 ActivityId、Name、Moblie 发送
                    presenter.submitBusinessActivitySignUp(getIntent().getStringExtra("ActivityId"), name, mobile);
                }
                break;
        }
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toResultPage(String activityDetailId) {
        // The id goes under the same "ACTIVITY_DETAIL_ID" key that MyOfflineActivityDetailActivity
        // reads in initData.
        Intent intent = new Intent(this, MyOfflineActivityDetailActivity.class);
        intent.putExtra("ACTIVITY_DETAIL_ID", activityDetailId);
        startActivity(intent, true);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }
}

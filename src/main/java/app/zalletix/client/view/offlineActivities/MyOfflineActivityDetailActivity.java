/*
 * Shows one sign-up record. initData reads the detail id from the "ACTIVITY_DETAIL_ID" extra and
 * asks ActivitySignUpResultPresenter for that record, along with the customer's stored longitude
 * and latitude as strings. The presenter returns the bean through showResultData, which fills the
 * picture, title, time, address, contact and status views.
 */
package app.zalletix.client.view.offlineActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.presenter.offlineActivities.ActivitySignUpResultContract;
import app.zalletix.a15860.presenter.offlineActivities.ActivitySignUpResultPresenter;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;

/**
 * 我的报名详情：活动、时间、地点、联系人和报名状态
 */
public class MyOfflineActivityDetailActivity extends BaseActivity implements ActivitySignUpResultContract.View, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_offline_activity_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("报名详情");
        ImageButton backIbt = (ImageButton) findViewById(R.id.ibt_back);
        backIbt.setVisibility(View.VISIBLE);
        backIbt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        String detailId = getIntent().getStringExtra("ACTIVITY_DETAIL_ID");
        // The coordinates come from the customer location stored on App and are turned into text
        // with String.valueOf.
        new ActivitySignUpResultPresenter(this).getCustomerActivityDetail(detailId, detailId,
                String.valueOf(App.getContext().customerLng), String.valueOf(App.getContext().customerLat));
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void showResultData(OffLineActivityBean bean) {
        // The list-loading drawable is shown while the picture loads, or in its place if the load
        // fails.
        ImageLoader.getInstance().displayImage(bean.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) findViewById(R.id.my_offline_pic_iv));
        StringUtils2.setText((TextView) findViewById(R.id.my_offline_title_tv), bean.getTitle());
        StringUtils2.setText((TextView) findViewById(R.id.my_offline_time_tv), bean.getActivityTime());
        StringUtils2.setText((TextView) findViewById(R.id.my_offline_address_tv), bean.getAddress());
        // The contact name and phone share one view, separated by a space.
        StringUtils2.setText((TextView) findViewById(R.id.my_offline_contacts_tv), bean.getContacts() + " " + bean.getTelephone());
        StringUtils2.setText((TextView) findViewById(R.id.my_offline_status_tv), bean.getStatusTips());
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}

/*
 * Shows one offline activity's details in a tabbed pager, with share and enrol buttons. initView
 * reads the activity id and the starting tab from the intent and attaches an empty adapter.
 * initData then fetches the detail on an io thread and passes the parsed bean to setData on the
 * main thread. setData builds one or two fragments, fills them and the enrol button, and stores
 * the bean in data, which the enrol and share clicks read.
 */
package app.zalletix.client.view.offlineActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.client.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OfflineActivityDetailActivity extends RealBaseActivity {
    /**
     * Comes from the activityId intent extra and is sent unchanged with the detail request.
     */
    private String mActivityId;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.enrol_btn)
    Button mEnrol_btn;

    /**
     * Tab to open once data arrives, taken from the default extra (0 when absent); setData ignores
     * values of 2 and above.
     */
    private int mInitPage;
    /**
     * Customer coordinates copied from App at the start of initData and sent with the request.
     */
    private double longitude;
    private double latitude;

    private OffLineDetailActivityAdapter pagerAdapter;
    /**
     * Stays null until the request succeeds; both click handlers that use it check for null first.
     */
    private OffLineActivityBean data;
    private List<Fragment> fragments;

    @Bind(R.id.iv_share)
    ImageView ivShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_offline_detail_main, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        setFirstLoading(false);
        mActivityId = getIntent().getStringExtra("activityId");
        mInitPage = getIntent().getIntExtra("default",0);
        pagerAdapter = new OffLineDetailActivityAdapter(getSupportFragmentManager(),this);
        viewpager.setAdapter(pagerAdapter);
        ivShare.setVisibility(View.VISIBLE);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 shows the bottom layout and position 1 hides it; any other position
                // leaves it unchanged. This fires only when the selected page changes.
                switch (position){
                    case 0:
                        findViewById(R.id.layout_buttom).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        findViewById(R.id.layout_buttom).setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        tvTitle.setText("活动详情");
        // Wrapping the request in an Observable turns the handler's three outcomes into one value
        // or one error. onApiResponse parses the result JSON and completes. onFailure (status code
        // as message) and onResult (server message) both end in onError.
        Observable.create(new Observable.OnSubscribe<OffLineActivityBean>() {
            @Override
            public void call(final Subscriber<? super OffLineActivityBean> subscriber) {
                // The customer id is appended to an empty string so it is sent as text.
                EasySupportApi.getInstance().getBusinessActivityDetail(AppSession.session.getCustomerId() + "", mActivityId, longitude, latitude, new ResponseHandler(OfflineActivityDetailActivity.this, true, true) {
                    @Override
                    public void onApiResponse(ApiResponse apiResponse) throws Exception {
                        OffLineActivityBean data = new JsonHelper<OffLineActivityBean>().fromJson(apiResponse.getResult(), OffLineActivityBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        subscriber.onError(new Exception(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OffLineActivityBean>() {
                    // subscribeOn starts the request from an io thread, and observeOn delivers
                    // both callbacks on the main thread, which setData needs because it changes
                    // views.
                    @Override
                    public void call(OffLineActivityBean data) {
                        onActivityLoaded(data);
                    }

                    private void onActivityLoaded(OffLineActivityBean data) {
                        setData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }

                    // Only the enrol button is disabled here. data stays null, so a share tap is
                    // ignored as well.
                    private void onLoadError(Throwable throwable) {
                        findViewById(R.id.enrol_btn).setEnabled(false);
                    }
                });
    }

    private void setData(OffLineActivityBean data) {
        this.data = data;
        fragments = new ArrayList();
        fragments.add(new OfflineActivityDetailFragment());
        // A non-empty show-detail URL adds a second page and links the tab strip to the pager.
        // Without it, only the detail page exists and the strip is hidden.
        if (!StringUtils2.isEmpty(data.getActivityShowDetailUrl())){
            fragments.add(new OfflineActivityDetailShowFragment());
            slidingTabs.setVisibility(View.VISIBLE);
            slidingTabs.setupWithViewPager(viewpager);
        }else {
            slidingTabs.setVisibility(View.GONE);
        }
        // The new fragments go to the adapter and are then fetched back by position so each gets
        // the same bean. The second is filled only when the adapter reports more than one page.
        pagerAdapter.setData(this.data.getTabList(),fragments);
        ((OfflineActivityDetailFragment)pagerAdapter.getItem(0)).setData(data);

        if (pagerAdapter.getCount() > 1){
            ((OfflineActivityDetailShowFragment)pagerAdapter.getItem(1)).setData(data);
        }
        //设置底部按钮状态
        mEnrol_btn.setText(data.getStatusTips());
        // Status 0 greys out and disables the button; any other status uses the main colour and
        // enables it. In both cases the text is the bean's status tip.
        if (data.getStatus() == 0) {
            //按钮置灰
            mEnrol_btn.setBackgroundResource(R.drawable.bg_btn_corners_graybg);
            mEnrol_btn.setEnabled(false);
        } else {
            mEnrol_btn.setBackgroundResource(R.color.main_color);
            mEnrol_btn.setEnabled(true);
        }
        // Only 0 and 1 are applied, matching the two possible pages. With a single page, ViewPager
        // clamps 1 back to page 0.
        if (mInitPage < 2){
            viewpager.setCurrentItem(mInitPage);
        }
        stopLoading();
    }


    @OnClick({R.id.ibt_back, R.id.guider_alias_tv, R.id.enrol_btn, R.id.iv_share})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.guider_alias_tv:
                IMManager.getInstance().openService(false, this);
                break;
            case R.id.enrol_btn:
                if (data == null) {
                    break;
                }
                // A detail id that converts to 0 opens the sign-up screen, keyed by activity id.
                // Any other value, such as "57", opens MyOfflineActivityDetailActivity with that
                // detail id instead.
                if (NumberUtils.toInt(data.getActivityDetailId()) == 0) {
                    intent.putExtra("ActivityId", data.getActivityId());
                    intent.setClass(this, ActivitySignUpActivity.class);
                    startActivity(intent, false);
                } else {
                    intent.putExtra("ACTIVITY_DETAIL_ID", data.getActivityDetailId());
                    intent.setClass(this, MyOfflineActivityDetailActivity.class);
                    startActivity(intent, false);
                }
                break;
            // Reads data directly, so a tap before loading finishes is ignored.
            case R.id.iv_share:
                if (data == null) {
                    break;
                }
                // The share card takes the title, time, picture and share URL from the loaded
                // bean, and ShareHelper supplies the platforms offered for that content.
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(data.getTitle());
                shareContent.setContent("活动时间:" + data.getActivityTime());
                shareContent.setImageUrl(data.getPicUrl());
                String  shareUrl = data.getShareUrl();
                shareContent.setUrl(shareUrl);
                Log.e(TAG, "onViewClicked: "+shareUrl);
                Platform[] platforms = ShareHelper.getPlatforms(shareContent);
                ShareManager.getInstance().share(this, shareContent, platforms, null, null);
                break;

        }
    }
}

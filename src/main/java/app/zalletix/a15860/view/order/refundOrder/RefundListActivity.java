/*
 * Shows the after-sales screen as a two-tab pager, titled return goods and refund. Each tab holds
 * a RefundOrderFragment built from the parallel titles and dataTypes arrays, with data type 8 or
 * 9. initView first sets up the title bar and count-label positions, then the pager, and only
 * after that may switch to the refund tab. setReturnOrRefundTotal is public, so other code can
 * push a count for each type into the label beside its tab. Resume and pause report page start and
 * end to analytics, and destroy cancels EasySupportApi requests passed this activity.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.customView.BadgeView;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.AppConstants;
import app.zalletix.cache.core.AppSession;

/**
 * 售后列表
 */
public class RefundListActivity extends RealBaseActivity {

    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;

    /**
     * titles and dataTypes are indexed by the same page position, so they must keep the same
     * length; getCount reads only titles.
     */
    private String[] titles = {"退货", "退款"};
    private int[] dataTypes = {8, 9};

    /**
     * Count labels beside the tab titles: returnGoodsTv serves type 8 and refundTv serves any
     * other type.
     */
    private TextView returnGoodsTv, refundTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_refund_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        initViewPage();
        // Runs after initViewPage because the pager needs its adapter before setCurrentItem can
        // select a page.
        shouldOpenRefundList();
    }

    private void shouldOpenRefundList(){
        // A missing extra defaults to false, which leaves the pager on the first, return-goods
        // tab.
        if(getIntent().getBooleanExtra("OPEN_REFUND_LIST",false)){
            viewPager.setCurrentItem(1);
        }
    }

    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("售后");
        tv_title.setTextSize(20);
        setFirstLoading(false);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });

        returnGoodsTv = (TextView) findViewById(R.id.activity_refund_list_return_goods_tv);
        refundTv = (TextView) findViewById(R.id.activity_refund_list_refund_tv);

        setReturnOrRefundTotalParams();
    }

    // 将数量角标放在对应标签文字的右侧
    private void setReturnOrRefundTotalParams(){
        // Offsets start from width/4 and 3*width/4, the centres of the two halves, then add one
        // 15sp character and 5dp. Example: width 1080, textLen 40 and padding 15 give margins
        // 270+40+15=325 and 810+40+15=865.
        int width = DensityUtils.getScreenWidth(this);

        // A throwaway TextView, never added to a layout, supplies a Paint set to 15sp for
        // measuring.
        TextView textView = new TextView(this);
        textView.setTextSize(15);
        int textLen = (int) textView.getPaint().measureText("退");

        int padding = DensityUtils.dip2px(this,5);

        int returnTotalMarginLeft = (width / 4) + textLen + padding;
        int refundTotalMarginLeft = width * 3 / 4 + textLen + padding;

        // The casts require both count views to sit in a RelativeLayout; setLayoutParams is called
        // again so that the changed margin takes effect.
        RelativeLayout.LayoutParams returnTotalParams = (RelativeLayout.LayoutParams) returnGoodsTv.getLayoutParams();
        returnTotalParams.leftMargin = returnTotalMarginLeft;
        returnGoodsTv.setLayoutParams(returnTotalParams);
        RelativeLayout.LayoutParams refundTotalParams = (RelativeLayout.LayoutParams) refundTv.getLayoutParams();
        refundTotalParams.leftMargin = refundTotalMarginLeft;
        refundTv.setLayoutParams(refundTotalParams);

    }


    public void setReturnOrRefundTotal(int type,int total){
        // A total above BADGE_MAX shows BADGE_MAX_TEXT, and zero or a negative total leaves an
        // empty string.
        String countStr = "";
        if(total > AppConstants.BADGE_MAX){
            countStr = AppConstants.BADGE_MAX_TEXT;
        }else if(total > 0){
            countStr = "" + total;
        }

        // Any type other than 8, not only 9, updates the refund label. A new BadgeView is created
        // on every call, even when the label is hidden.
        if(type == 8){
            if(total > 0){
                returnGoodsTv.setVisibility(View.VISIBLE);
                returnGoodsTv.setText(countStr);
            } else{
                returnGoodsTv.setVisibility(View.GONE);
            }
            BadgeView badgeView = new BadgeView(returnGoodsTv, this);
            badgeView.showBadge(countStr,14,6);
        }else{
            if(total > 0){
                refundTv.setVisibility(View.VISIBLE);
                refundTv.setText(countStr);
            } else{
                refundTv.setVisibility(View.GONE);
            }
            BadgeView badgeView = new BadgeView(refundTv, this);
            badgeView.showBadge(countStr,14,6);
        }
    }


    private void initViewPage() {
        viewPager = (ViewPager) findViewById(R.id.activity_refund_list_viewpager);
        // The pager adapter is given the activity's support FragmentManager, so the two tab
        // fragments belong to this activity.
        OrderFragmentPagerAdapter adapter = new OrderFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_refund_list_tabstrip);
        // The strip is bound after the adapter is set because it takes its tab titles from the
        // pager's adapter.
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "售后");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands this activity to cancelRequest so requests started for this screen are cancelled
        // when it is destroyed.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(RefundListActivity.this, "售后");

        // Rebuilds the shared session whenever it is null on returning to this screen.
        if (AppSession.session == null)
            AppSession.initSession(RefundListActivity.this);
    }

    private class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

        public OrderFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 yields a fragment for type 8 and position 1 a fragment for type 9.
            return RefundOrderFragment.newInstance(dataTypes[position]);
        }

        @Override
        public int getCount() {
            // A null titles array means no pages.
            return titles == null ? 0 : titles.length;
        }
    }

}

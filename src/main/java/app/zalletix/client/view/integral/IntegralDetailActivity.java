/*
 * Shows points income and expenditure as two swipeable tabs under a titled header. initView binds
 * the views, creates one fragment per tab and links the pager and tab strip through an inner
 * FragmentPagerAdapter. The pager reads its titles from tabTitle and its pages from fragments,
 * matched by position. onResume and onPause record time spent on the page with paired statistics
 * calls.
 */
package app.zalletix.client.view.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Integral details activity
 */

public class IntegralDetailActivity extends RealBaseActivity {


    @Bind(R.id.activity_integral_tab_strip)
    PagerSlidingTabStrip activityIntegralTabStrip;
    @Bind(R.id.integral_detail_pager)
    ViewPager integralDetailPager;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The length of this array sets the page count, so it must stay in step with the fragments
     * list; both hold two entries, income at 0 and expenditure at 1.
     */
    private String[] tabTitle = {"积分收入", "积分支出"};
    private IntegralIncomeFragment incomeFragment;
    private IntegralExpenditureFragment expenditureFragment;
    private MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_integral_details, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        tvTitle.setText(R.string.integral_detail_title);
        // TextView.setTextSize(float) takes scaled pixels, so this is 20sp.
        tvTitle.setTextSize(20);

        // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for a
        // position, so after the activity is restored the manager's restored fragments are shown
        // in place of these.
        incomeFragment = new IntegralIncomeFragment();
        expenditureFragment = new IntegralExpenditureFragment();
        fragments.add(incomeFragment);
        fragments.add(expenditureFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        integralDetailPager.setAdapter(adapter);
        integralDetailPager.setCurrentItem(0);
        // The tab strip reads its titles from the pager's adapter, so the adapter is set first.
        activityIntegralTabStrip.setViewPager(integralDetailPager);
    }

    @OnClick(R.id.ibt_back)
    public void onViewClicked() {
        finishAnimation();
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //app 使用时长统计接口
        StatService.onPageStart(this, "积分明细");
    }

    @Override
    public void onPause() {
        super.onPause();
        //app 使用时长统计接口
        StatService.onPageEnd(this, "积分明细");
    }
}

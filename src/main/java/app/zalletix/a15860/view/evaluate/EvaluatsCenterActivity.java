/*
 * Hosts the two review tabs, pending and reviewed, as EvaluateFragment pages in a ViewPager linked
 * to a PagerSlidingTabStrip. Count badges next to the tab titles are placed from the screen width
 * and filled by the fragments through setEvaluateTotal. Selecting a page swaps the highlight
 * colour between the two badges. A broadcast or RefreshEvent carrying the code "000" switches to
 * the reviewed tab. EventBus registration in initView is undone in onDestroy, which also cancels
 * API requests for this activity.
 */
package app.zalletix.a15860.view.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.AppConstants;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluatsCenterActivity extends RealBaseActivity implements View.OnClickListener {
    /**
     * These are parallel arrays: page position i has title titles[i] and fragment dataType
     * dataTypes[i].
     */
    private String[] titles = {"待评价", "已评价"};
    private int[] dataTypes = {0, 1};

    /**
     * These are the badge labels beside each tab title, with noEvaluateTv for the pending tab and
     * evaluatedTv for the reviewed tab.
     */
    private TextView noEvaluateTv, evaluatedTv;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_evaluate_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        initTitle();
        initViewPage();
    }

    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("评价中心");
        tvTitle.setTextSize(20);
        ((ImageButton) findViewById(R.id.ibt_back)).setOnClickListener(this);
        noEvaluateTv = (TextView) findViewById(R.id.activity_to_evaluate_tv);
        evaluatedTv = (TextView) findViewById(R.id.activity_evaluated_tv);
        // The first page is selected at start, so its badge begins in the highlight colour.
        noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));
        setEvaluateTotalParams();
    }

    /**
     * Each badge's left margin is the centre of its half of the screen, plus one character width
     * and 5 dp. For example, a 1080 px screen with a 40 px glyph and a 15 px padding gives margins
     * of 270+40+15=325 and 810+40+15=865.
     */
    private void setEvaluateTotalParams(){
        int screenWith = DensityUtils.getScreenWidth(this);
        TextView textView = new TextView(this);
        textView.setTextSize(15);
        // This measures one glyph at 15sp on a throwaway TextView, only to get a character width.
        int textWith = (int)textView.getPaint().measureText("评");
        int padding = DensityUtils.dip2px(this,5);
        int noEvaluateMarginLeft = screenWith / 4 + textWith + padding;
        int evaluatedMarginLeft = screenWith * 3 / 4+ textWith + padding;
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) noEvaluateTv.getLayoutParams();
        lp1.leftMargin = noEvaluateMarginLeft;
        noEvaluateTv.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) evaluatedTv.getLayoutParams();
        lp2.leftMargin = evaluatedMarginLeft;
        evaluatedTv.setLayoutParams(lp2);
    }

    /**
     * Called by each fragment after a page loads. A count of zero or less hides that tab's badge,
     * and a count above BADGE_MAX shows BADGE_MAX_TEXT instead of the number. For example, a count
     * of 5 gives "(5)".
     */
    public void setEvaluateTotal(int dataType, int count) {
        String evaluateCount = "";

        if (count > AppConstants.BADGE_MAX) {
            evaluateCount = AppConstants.BADGE_MAX_TEXT;
        } else if (count > 0) {
            evaluateCount = count + "";
        }

        // dataType 0 updates the pending badge, and any other value updates the reviewed badge.
        if (dataType == 0) {
            if (count > 0) {
                noEvaluateTv.setVisibility(View.VISIBLE);
                noEvaluateTv.setText("(" + evaluateCount + ")");
            } else {
                noEvaluateTv.setVisibility(View.GONE);
            }
        } else {
            if (count > 0) {
                evaluatedTv.setVisibility(View.VISIBLE);
                evaluatedTv.setText("(" + evaluateCount + ")");
            } else {
                evaluatedTv.setVisibility(View.GONE);
            }
        }
    }

    private void initViewPage() {
        viewPager = (ViewPager) findViewById(R.id.activity_evaluate_viewpager);
        EvaluateFragmentPagerAdapter adapter = new EvaluateFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_evaluate_tabstrip);
        pagerSlidingTabStrip.setViewPager(viewPager);
        // The listener is set on the tab strip, not directly on the ViewPager, which is where
        // onPageSelected is received.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 highlights the pending badge, and any other page highlights the reviewed
                // badge.
                if (arg0 == 0) {
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                } else {
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.main_color));
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(
                this,"评价中心");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String value = intent.getStringExtra("Code");
        // Only the code "000" reacts, and it moves the pager to the reviewed tab at index 1.
        if ("000".equals(value)) {
            LogUtil.debug(TAG, "=================" + value);
            viewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.RefreshEvent refreshEvent) {
        String value = refreshEvent.getValue();
        // The event value must not be null here, because equals is called on it directly.
        if (value.equals("000")) {
            LogUtil.debug(TAG, "=================" + value);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The session is rebuilt when it is missing, because the fragments read
        // AppSession.session.getCustomerId() when they request data.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }
        StatService.onPageStart(
                this,"评价中心");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for a
     * position, so each tab's EvaluateFragment is created through newInstance with its dataType.
     */
    private class EvaluateFragmentPagerAdapter extends FragmentPagerAdapter {

        public EvaluateFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return EvaluateFragment.newInstance(dataTypes[position]);
        }

        @Override
        public int getCount() {
            // The page count follows titles, so dataTypes needs at least as many entries.
            return titles == null ? 0 : titles.length;
        }
    }
}

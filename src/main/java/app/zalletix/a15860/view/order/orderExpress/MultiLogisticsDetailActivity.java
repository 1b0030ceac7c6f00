/*
 * Hosts one LogisticsDetailFragment per parcel id in a ViewPager, with a tab strip numbered by
 * parcel that appears only for two or more parcels. Intent extras supply the parcel ids and the
 * order id. collectIntentData builds the fragments and the tab width before initView creates the
 * adapter, which depends on both. Tab views measure to a fixed width, so up to four tabs share the
 * screen width equally.
 */
package app.zalletix.a15860.view.order.orderExpress;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class MultiLogisticsDetailActivity extends BaseActivity {

    private static final String TAG = "MultiLogisticsDetailActivity";

    // 需要传入包裹的物流号
    public static final String KEY_LOGISTIC_IDS = "key_logistic_ids";

    // 需要传入订单id
    public static final String KEY_ORDER_ID = "key_order_id";

    /**
     * Read from the intent; its order sets page order and tab numbers.
     */
    private String[] mLogisticIds;

    /**
     * Computed once in collectIntentData and applied by every MTabView.
     */
    private int mTabItemWidth;

    /**
     * Keyed by logistic id, so duplicate ids collapse into one entry and getCount then falls below
     * the array length.
     */
    private Map<String, LogisticsDetailFragment> mFragmentByLogisticsId;

    public MultiLogisticsDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_multi_logistic, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Has to run before the adapter below is created, since the adapter reads the map and the
        // id array.
        collectIntentData();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("物流详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_logistic);
        // Keeps up to two pages on each side alive, so with three parcels every fragment stays
        // attached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new LogisticsAdapter(getSupportFragmentManager()));
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_tab);
        // With one parcel, or none, the strip is hidden and the pager is used on its own.
        if(mLogisticIds == null || mLogisticIds.length < 2) {
            tabStrip.setVisibility(View.GONE);
        } else {
            tabStrip.setVisibility(View.VISIBLE);
            // With more than four parcels, tabs are not expanded to fill the strip and keep their
            // fixed quarter-screen width.
            if(mLogisticIds.length > 4) {
                tabStrip.setShouldExpand(false);
            }
            tabStrip.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    private void collectIntentData() {
        Intent intent = getIntent();
        mLogisticIds = intent.getStringArrayExtra(KEY_LOGISTIC_IDS);
        String orderId = intent.getStringExtra(KEY_ORDER_ID);
        // A missing order id or id list leaves the fragment map null, and the pager adapter
        // then shows no pages.
        if(TextUtils.isEmpty(orderId)) {
            LogUtil.warn(TAG, "订单id不能为空");
            return;
        }
        if (mLogisticIds == null) {
            LogUtil.warn(TAG, "请传入正确的物流id");
            return;
        }
        // android.util.ArrayMap exists only from API 19, so older devices fall back to HashMap.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mFragmentByLogisticsId = new ArrayMap<>(mLogisticIds.length);
        } else {
            mFragmentByLogisticsId = new HashMap<>(mLogisticIds.length);
        }
        for (String logisticsId : mLogisticIds) {
            LogisticsDetailFragment fragmentPage = new LogisticsDetailFragment();
            fragmentPage.setLogisticId(logisticsId);
            mFragmentByLogisticsId.put(logisticsId, fragmentPage);
        }
        // 初始化tab宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int logisticsNum = mLogisticIds.length;
        // An empty id array would otherwise divide by zero.
        if(logisticsNum <= 0) {
            mTabItemWidth = 0;
        } else if(logisticsNum < 5) {
            mTabItemWidth = screenWidth/logisticsNum;
        } else {
            mTabItemWidth = screenWidth/4;
        }
    }

    private class LogisticsAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabProvider {

        public LogisticsAdapter(FragmentManager fm) {
            super(fm);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // The page's fragment is found through the id at the same position in the array.
            return mFragmentByLogisticsId.get(mLogisticIds[position]);
        }

        @Override
        public int getCount() {
            // A null map, left by missing intent data, yields no pages.
            return mFragmentByLogisticsId == null ? 0 : mFragmentByLogisticsId.size();
        }

        @Override
        public View getPageTab(int position) {
            TextView tv = new MTabView(MultiLogisticsDetailActivity.this);
            // Tabs are numbered from 1, so position 0 reads "包裹1".
            tv.setText(new StringBuffer("包裹").append((position+1)));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            return tv;
        }
    }

    private class MTabView extends TextView {

        public MTabView(Context context) {
            super(context);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Replaces the measured width with the shared tab width while keeping the text's
            // measured height; the width is 0 when no ids were given.
            setMeasuredDimension(mTabItemWidth, getMeasuredHeight());
        }
    }
}

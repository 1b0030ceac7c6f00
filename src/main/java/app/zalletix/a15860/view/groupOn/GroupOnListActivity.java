/*
 * Hosts the "my group buys" screen: a tab strip over a ViewPager with four order lists, all drawn
 * from the same fragment class. categoryLabels, types and fragments are parallel arrays: tab i
 * shows label i and loads order type i. initData fills the fragment array, and the pager adapter
 * reads it when pages are requested. Every fragment fetches through the single GroupOnListProvider
 * returned by getGroupOnListProvider. The provider skips a request whose page, size and type match
 * one it is tracking as pending.
 */
package app.zalletix.a15860.view.groupOn;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnItemBean;
import app.zalletix.client.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团订单列表
 */
public class GroupOnListActivity extends RealBaseActivity {
    private String[] categoryLabels = {"全部", "待成团", "已成团", "拼团失败"};
    /**
     * Filled by initFragment, not at declaration. Until then each slot is null, and getItem would
     * return null.
     */
    private GroupOnItemListFragment[] fragments = new GroupOnItemListFragment[4];
    private int[] types = {0, 1, 2, 3};
    private GroupOnListProvider provider = new GroupOnListProvider(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_groupon_list, R
                .layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "我的拼团");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的拼团");
    }

    @Override
    public void initView() {
        super.initView();
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_groupOn);
        PagerSlidingTabStrip indicator = (PagerSlidingTabStrip) findViewById(R.id
                .tab_strip);
        // Opaque red (alpha 255) used both for the selected tab's text and for the underline.
        int red = Color.argb(255, 255, 82, 82);
        indicator.setCurrentTabTextColor(red);
        indicator.setIndicatorColor(red);
        // The tab strip takes a pixel size, so 15dp is converted for the screen's density.
        indicator.setTextSize(DensityUtils.dip2px(this, 15));
        viewPager.setAdapter(new GroupOnAdapter(getSupportFragmentManager()));
        indicator.setViewPager(viewPager);
        initTitle();
    }

    private void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的拼团");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        initFragment();
        // Data loading happens inside the fragments. The activity only builds them, so its own
        // loading indicator is closed here.
        stopLoading();
    }

    private void initFragment() {
        for (int i = 0; i < fragments.length; ++i) {
            fragments[i] = new GroupOnItemListFragment();
            // Gives fragment i the order type types[i]: 0 for all, 1 waiting, 2 formed, 3 failed,
            // matching the labels.
            fragments[i].setType(types[i]);
        }
    }

    private final class GroupOnAdapter extends FragmentPagerAdapter {
        public GroupOnAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment already built in initFragment; the pager never gets a new
            // instance here.
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryLabels[position];
        }

    }

    public GroupOnListProvider getGroupOnListProvider() {
        return provider;
    }

    public static class GroupOnListProvider {

        private GroupOnListActivity activity;
        /**
         * Keys of requests treated as in flight. A key is removed when its reply or failure
         * arrives.
         */
        private List<String> pendingKeys = new ArrayList<>(5);

        public GroupOnListProvider(GroupOnListActivity activity) {
            this.activity = activity;
        }

        public void fetchGroupOnList(String indexPage, String pageSize, String type,
                                     final GetGroupOnCallback callback) {

            final String key = buildRequestKey(indexPage, pageSize, type);
            // A matching key returns at once, with neither a request nor a callback, so the
            // caller's loading state is left as it was.
            if (pendingKeys.contains(key)) {
                return;
            }

            EasySupportApi.getInstance().getCustomerGroupList(String
                    .valueOf(AppSession.getCustomerId()), indexPage, pageSize, type,
                    new ResponseHandler(activity) {
                        @Override
                        public void onApiResponse(ApiResponse apiResponse) {
                            // The key is removed before parsing, so even a reply that fails to
                            // parse frees the same page for a later request.
                            pendingKeys.remove(key);
                            JsonHelper jsonHelper = new JsonHelper();
                            // An empty result leads to neither onSuccess nor onError, and a parse
                            // error is only printed. In both cases the caller gets no callback.
                            if (!StringUtils2.isEmpty(apiResponse.getResult())) {
                                try {
                                    List<GroupOnItemBean> groupOnItemBeanList = jsonHelper
                                            .parseList(apiResponse.getString("groupOrderList"),
                                                    GroupOnItemBean.class);
                                    if (callback != null) {
                                        callback.onSuccess(groupOnItemBeanList, apiResponse
                                                .getTotal());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode) {
                            // A network failure also frees the key and reports the status code as
                            // a string, for example 500 becomes "500".
                            pendingKeys.remove(key);
                            if (callback != null) {
                                callback.onError(String.valueOf(statusCode));
                            }
                        }
                    });
        }

        /**
         * Joins the three values with no separator. For example, page "1", size "10" and type "2"
         * give "1102".
         */
        private String buildRequestKey(String indexPage, String pageSize, String type) {
            StringBuilder sb = new StringBuilder();
            sb.append(indexPage).append(pageSize).append(type);
            return sb.toString();
        }

        /**
         * Result sink for fetchGroupOnList. onSuccess receives one parsed page and the server's
         * total count, and onError receives the status code as text.
         */
        public interface GetGroupOnCallback {
            public void onSuccess(List<GroupOnItemBean> groupOnItemList, int total);

            public void onError(String errorMsg);
        }
    }

}

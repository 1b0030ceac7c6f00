/*
 * List of newly arrived goods for the session's customer and guide. initView sets the title and
 * back button, keeps the inner staggered grid and installs a GoodsAdapter of type 3 over an empty
 * model list. onDataPrepare requests a page by customer id, guider id and page index, then passes
 * the parsed "localItemsList" to executeOnLoadDataSuccess. onResume and onPause pair Umeng and
 * Baidu page statistics, and onDestroy cancels pending requests.
 */
package app.zalletix.client.view.product.productList;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.GoodsBean;

import com.baidu.mobstat.StatService;
import com.dodola.rocoo.Hack;
import com.etsy.android.grid.StaggeredGridView;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品上架
 */
public class ProNewArrivalActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView>
        implements View.OnClickListener {
    private static final String TAG = "ProNewArrivalActivity";
    /**
     * The staggered grid inside the pull-to-refresh wrapper, taken in initView.
     */
    private StaggeredGridView refreshView;

    public ProNewArrivalActivity() {
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so this print never runs; it only references Hack.
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("新品上市");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        refreshView = pullToRefreshAdapterViewBase.getRefreshableView();

        GoodsAdapter adapter = new GoodsAdapter(this);
        // Goods type 3 sets how the shared GoodsAdapter presents new arrivals; the footer uses
        // background_color rather than white.
        adapter.setGoodsType(3);
        // The list starts empty and the load callbacks fill it.
        List models = new ArrayList<>();
        adapter.setModels(models);

        this.initAdapter(adapter);
        setFooterViewBgColor(R.color.background_color);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Reads the customer id and the guide bean's guider id from AppSession.session without
        // checking the login. Only the page index is sent, with no page size.
        EasySupportApi.getInstance().getNewArrivalProductList(AppSession.session.getCustomerId(), AppSession.session.getGuideBean().getGuiderId(), getIndexPage(), new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) {
                List<GoodsBean> goodBeans = new ArrayList<>();
                JsonHelper<GoodsBean> jsonHelper = new JsonHelper<>();
                // An empty result skips parsing, so nothing reaches executeOnLoadDataSuccess for
                // that page.
                if (!StringUtils2.isEmpty(response.getResult())) {
                    try {
                        goodBeans = jsonHelper.parseList(
                                response.getString("localItemsList"), GoodsBean.class);
                        executeOnLoadDataSuccess(goodBeans, response.getTotal(), isRefresh);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure only the refresh indicator is ended.
            @Override
            public void onFailure(int statusCode) {
                ((PullToRefreshStaggeredGridView) pullToRefreshAdapterViewBase).onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click closes the page; only the back button has this listener.
        finishAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the same layouts as ProHotSaleActivity.
        super.onCreate(savedInstanceState, R.layout.activity_newarrival, R.layout.title_default2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Rebuilds the session when it is missing, because onDataPrepare reads it directly.
        if (null == AppSession.session) {
            AppSession.initSession(this);
        }
        StatService.onPageStart(this, "新品上市");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the Umeng and Baidu tracking that onResume started for this page.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "新品上市");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any request that was started with this activity as its tag.
        EasySupportApi.getInstance().cancelRequest(this);
    }


}

/*
 * Lists the user's collected stores page by page through a DataLoader bound to the pull-to-refresh
 * list and a CollectStoreAdapter in detail mode. The data source asks the API for the current page
 * using the app context's city and coordinates, and standardCallback parses "myAddStoreList" into
 * beans for the loader. Receiving the ACTION_REFRESH_SHOP_STORE_LIST broadcast reloads from the
 * start.
 */
package app.zalletix.a15860.view.found;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.found.CollectStoreBean;
import app.zalletix.client.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.json.JSONException;

/**
 * 收藏的门店
 *
 */
public class CollectStoreActivity extends RealBaseActivity implements View.OnClickListener {
    private DataLoader dataLoader;
    private PullToRefreshListView pullToRefreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_SHOP_STORE_LIST");
        // Registers the refresh action through the base activity, which delivers matching
        // broadcasts to onReceiveBroadCast.
        setIntentFilter(filter);
        initTitle();
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_adapter_view);
        dataLoader = new DataLoader(this, pullToRefreshListView);
        CollectStoreAdapter adapter = new CollectStoreAdapter(this);
        // Detail mode makes the adapter show every loaded row instead of capping the list at
        // three.
        adapter.setIsDetailList(true);
        adapter.setHasDivider(true);
        dataLoader.setAdapter(adapter);
        dataLoader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean isDrawDown) {
                // Loads only for a logged-in user, because the request reads the business and
                // customer ids from AppSession.session.
                if (AppSession.isLogin()) {
                    // The coordinates are sent as strings built from the app context values at the
                    // moment of the request.
                    String lat = "" + App.getContext().customerLat;
                    String lng = "" + App.getContext().customerLng;
                    String city = App.getContext().customerCity;
                    // The page index and size come from the DataLoader, so paging state stays in
                    // one place.
                    EasySupportApi.getInstance().getMoreStoreList(AppSession.session.getGuideBean().getBusinessId(), "" + AppSession.session.getCustomerId(), city, lng, lat, dataLoader.getPageIndex(), dataLoader.getPageSize(), (LoadingListener) standardCallback);
                }
            }
        });
        // The first load is started here, after the adapter and data source are both attached.
        dataLoader.refresh(true);
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextSize(20);
        tvTitle.setText("收藏品牌");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ibt_back:
                finishAnimation();
                break;

        }
    }

    private ResponseHandler standardCallback = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse apiResponse) {
            try {
                String dataItem = apiResponse.getString("myAddStoreList");
                JsonHelper<CollectStoreBean> jsonHelper = new JsonHelper<CollectStoreBean>();
                List<CollectStoreBean> result = jsonHelper.parseList(dataItem, CollectStoreBean.class);
                // isRefresh tells the loader whether this page replaces the list or is added to
                // it.
                dataLoader.loadData(result, apiResponse.getTotal(), dataLoader.isRefresh());
            } catch (JSONException e) {
                // A parse error goes through the same path as a network failure, so the refresh
                // indicator still stops.
                onFailure(1);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode) {
            // Failure only stops the pull-to-refresh animation; rows that are already loaded stay
            // in place.
            pullToRefreshListView.onRefreshComplete();
        }
    };

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        // Only the registered action triggers a reload, which restarts paging from the first page.
        if (intent.getAction().equals("ACTION_REFRESH_SHOP_STORE_LIST")) {
            dataLoader.refresh(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "我收藏的门店");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我收藏的门店");
    }


}

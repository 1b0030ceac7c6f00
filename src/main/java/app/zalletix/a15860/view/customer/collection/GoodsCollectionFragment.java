/*
 * Shows the signed-in customer's favourited goods in a pull-to-refresh grid through a GoodsAdapter
 * set to favourites mode. Three things trigger a reload as a refresh: a broadcast matching
 * "ACTION_REFRESH_FAVOR_NUM" (its filter is set in onAttach), and an EventRefreshBean with the
 * goods flag, and the base class's normal paging. onDataPrepare sends a request only when a user
 * is logged in, and it reads the goods from the "easyAgentLikeItemModels" field of the response.
 * EventBus registration in initView is undone in onDestroy.
 */
package app.zalletix.a15860.view.customer.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.customer.EventRefreshBean;
import app.zalletix.client.view.product.productList.GoodsAdapter;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的喜欢页面
 */
public class GoodsCollectionFragment extends BaseAbsFragment<PullToRefreshHeadableGridView> {

    public GoodsCollectionFragment() {
        // Required empty public constructor
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Takes no arguments, so every instance starts in the same state.
     */
    public static GoodsCollectionFragment newInstance() {
        return new GoodsCollectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, R.layout.fragment_my_like, false, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The filter is handed to the base class; matching intents arrive in onReceiveBroadCast.
        setIntentFilter(new IntentFilter("ACTION_REFRESH_FAVOR_NUM"));
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        // Any received intent causes a reload as a refresh; its extras are not read.
        onDataPrepare(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean model) {
        // Only events with the goods flag set trigger a reload; events meant for other tabs pass
        // through.
        if (model.isRefreshGoodsCollection()) {
            getData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run once per instance, since EventBus rejects a second registration; onDestroy
        // removes it.
        EventBus.getDefault().register(this);

        TextView tv = (TextView) findViewById(R.id.empty_view_tv);
        ImageView iv = (ImageView) findViewById(R.id.empty_view_iv);
        View emptyView = findViewById(R.id.custom_empty_view);
        emptyView.setBackgroundResource(R.color.white);
        tv.setText("暂无收藏的商品哦");
        iv.setImageResource(R.drawable.empty_image_product_list);

        // A blank header view 2dp tall sits above the first row; for example, at a density of 3 it
        // is 6 pixels high.
        View view = new View(getActivity());
        android.widget.AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 2));
        view.setLayoutParams(lp);
        getPullToRefreshAdapterViewBase().getRefreshableView().addHeaderView(view);

        // The adapter is configured for favourites and goods type 4 before initAdapter installs
        // it, so the first load already uses these settings.
        GoodsAdapter adapter = new GoodsAdapter(getActivity());
        adapter.setIsFavorList(true);
        adapter.setGoodsType(4);
        initAdapter(adapter);
        setFooterViewBgColor(R.color.background_color);
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // With nobody logged in no request is made and the list is left as it is.
        if (AppSession.isLogin()) {

            ResponseHandler responseHandler = new ResponseHandler(GoodsCollectionFragment.this) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    List<GoodsBean> goodsList;

                    JsonHelper<GoodsBean> jhGoodsList = new JsonHelper<>();

                    String list = response.getString("easyAgentLikeItemModels");
                    // An empty or missing field still reaches executeOnLoadDataSuccess, with a
                    // null list and the server total, so the load finishes either way.
                    if (!StringUtils2.isEmpty(list)) {
                        goodsList = jhGoodsList.parseList(list, GoodsBean.class);
                        executeOnLoadDataSuccess(goodsList, response.getTotal(), isRefresh);
                    } else {
                        executeOnLoadDataSuccess(null, response.getTotal(), isRefresh);
                    }
                }

                @Override
                public void onFailure(int rcd) {
                    // On failure only the refresh indicator is stopped; the rows already shown
                    // stay.
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };

            // The customer id, page index and page size are all sent as Strings.
            EasySupportApi.getInstance().getNewCustomerFavorList(AppSession.session.getCustomerId() + "", getIndexPage() + "", getPageSize() + "", (LoadingListener) responseHandler);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // The goods rows come from the GoodsAdapter installed in initView, not from this method.
        return null;
    }

    @Override
    public void onRefresh() {
    }
}

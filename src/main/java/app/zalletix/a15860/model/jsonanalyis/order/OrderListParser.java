/*
 * Handles an order-list API response by parsing "orderList" into OrderBean objects and passing
 * them, with the server total, to a pull-to-refresh DataLoader. The data loader must be set before
 * a response arrives, because both callbacks use it.
 */
package app.zalletix.a15860.model.jsonanalyis.order;

import android.app.Activity;
import android.support.v4.app.Fragment;

import app.zalletix.client.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.DataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表解析器
 */
public class OrderListParser extends ResponseHandler {
    private DataLoader dataLoader;
    /**
     * Selects whether the loader treats this page as a fresh load or as one appended to the list.
     */
    private boolean loadMore;

    public void setDataLoader(DataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public OrderListParser(Fragment fragment) {
        super(fragment);
    }

    public OrderListParser(Activity activity) {
        super(activity);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        List<OrderBean> list = new ArrayList<OrderBean>();
        list.clear();
        try {
            JsonHelper<OrderBean> orderHelper = new JsonHelper<OrderBean>();
            // An empty result skips parsing, so the loader receives an empty list.
            if (!StringUtils2.isEmpty(response.getResult())) {
                list = orderHelper.parseList(response.getString("orderList"), OrderBean.class);
            }
            // The last argument is true when not loading more, such as on a first load or a
            // pull-down refresh.
            dataLoader.loadData(list, response.getTotal(), !loadMore);
        } catch (Exception e) {
            // Any parse or loader error still ends the refresh animation, so the list is not left
            // spinning.
            dataLoader.getPullToRefreshView().onRefreshComplete();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int errorType) {
        dataLoader.getPullToRefreshView().onRefreshComplete();
    }
}

/*
 * Shows one tab of the customer's refund and return orders as a paged pull-to-refresh list, with
 * the tab chosen by dataType (8 is handled as goods returns, 9 as money refunds). onDataPrepare
 * asks EasySupportApi for a page, and callback parses the orderList into the list and reports
 * returnOrRefundTotal to the host RefundListActivity. Tapping a row opens the matching detail
 * screen. Broadcasts and activity results that affect this tab trigger getData(true) to reload
 * from the first page.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderFragment extends BaseAbsFragment<PullToRefreshListView> {

    /**
     * Saved in onDataPrepare so that the asynchronous callback passes the same pull-down flag to
     * executeOnLoadDataSuccess.
     */
    private boolean isDrawDown;
    /**
     * Read from the host activity's "order_id" extra in initView and sent as a filter with every
     * page request; it is null when the extra is absent.
     */
    private String orderId;
    private int dataType;

    /**
     * Clicks on the row action button do nothing; any other click expects the view's tag to hold
     * that row's OrderBean, and a missing tag makes the getter call throw.
     */
    private View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_order_bill_action_btn:

                    break;
                default:
                    // Goods-return tab: opens the return detail by goodsId with request code 9.
                    if(dataType==8){
                        OrderBean orderBean = (OrderBean) v.getTag();
                        Intent intent = new Intent(getActivity(), RefundGoodsOrderDetailsActivity.class);
                        intent.putExtra("return_goods_id", orderBean.getGoodsId());
                        startActivityForResult(intent, 9, false);
                    }else{
                        OrderBean orderBean = (OrderBean) v.getTag();
                        // Page type 2 goes through PageNavigator, which needs the host to be a
                        // BaseActivity; other types open RefundOrderDetailActivity with request
                        // code 1.
                        if(orderBean.getRefundDetailPageType() == 2){
                            PageNavigator.openRefundCancelDetail((BaseActivity) getActivity(), orderBean.getMoneyId());
                        }else{
                            Intent intent = new Intent(getActivity(), RefundOrderDetailActivity.class);
                            intent.putExtra("money_id", orderBean.getMoneyId());//退款Id
                            intent.putExtra("from_refund_list", true);
                            startActivityForResult(intent,1, false);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * An empty result still calls executeOnLoadDataSuccess with an empty list. Any exception in
     * this block goes to onFailure(1), and that only stops the refresh indicator.
     */
    private ResponseHandler callback = new ResponseHandler(this){

        @Override
        public void onApiResponse(ApiResponse response) {
            boolean hasError = false;
            List<OrderBean> orderList = new ArrayList<>();
            try {
                JsonHelper jsonHelper = new JsonHelper();
                if (!StringUtils2.isEmpty(response.getResult())) {
                    orderList = jsonHelper.parseList(response.getString("orderList"), OrderBean.class);
                }
                executeOnLoadDataSuccess(orderList, response.getTotal(), isDrawDown);

                // Runs after the list is shown, so a parse failure here or a host that is not a
                // RefundListActivity still leaves the rows loaded before onFailure runs.
                int count = response.getInt("returnOrRefundTotal");
                ((RefundListActivity) getActivity()).setReturnOrRefundTotal(dataType, count);

            } catch (Exception e) {
                hasError = true;
                e.printStackTrace();
            }
            if (hasError) {
                onFailure(1);
            }
        }

        @Override
        public void onFailure(int errorCode) {
            ((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();
        }
    };

    /**
     * The type is also kept in the fragment arguments, so a fragment rebuilt through the public
     * no-arg constructor restores it in onCreate.
     */
    public static RefundOrderFragment newInstance(int dataType) {
        // The private constructor sets dataType at once, and the argument lets onCreate restore it
        // after re-creation.
        RefundOrderFragment fragment = new RefundOrderFragment(dataType);
        Bundle args = new Bundle();
        args.putInt("data_type", dataType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needed when the framework re-creates the fragment; dataType stays 0 until onCreate reads the
     * arguments.
     */
    public RefundOrderFragment() {

    }

    private RefundOrderFragment(int dataType) {
        this.dataType = dataType;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_order, true, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field is the default, so a missing key keeps the value that is already
            // set.
            dataType = getArguments().getInt("data_type", dataType);
        }
    }

    @Override
    public void initView() {
        super.initView();

        orderId = getActivity().getIntent().getStringExtra("order_id");

        initAdapter(new RefundOrderAdapter(getActivity(), actionListener, dataType));

        initNoneDataView();

        IntentFilter filter = new IntentFilter("REFUND_ACCOUNT_UPDATE_SUCCESS");//退款售后更新
        filter.addAction("REFRESH_RETURN_GOODS_DETAIL");
        filter.addAction("REFRESH_REFUND_DETAIL");

        this.setIntentFilter(filter);
    }

    /**
     * 初始化无数据显示
     */
    private void initNoneDataView() {
        ImageView iv = (ImageView) findViewById(R.id.empty_view_iv);
        iv.setImageResource(R.drawable.empty_image_order);

        TextView tv = (TextView) findViewById(R.id.empty_view_tv);
        tv.setText("您还没有相关订单");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        boolean isRefundAccountUpdate = action.equals("REFUND_ACCOUNT_UPDATE_SUCCESS");
        // An account update reloads every tab. A return-detail refresh reloads only tab 8, and a
        // refund-detail refresh reloads only tab 9.
        boolean isReturnGoodsAccountUpdate = action.equals("REFRESH_RETURN_GOODS_DETAIL") && dataType == 8;
        boolean isRefundDetailUpdate = action.equals("REFRESH_REFUND_DETAIL") && dataType == 9;
        if (isRefundAccountUpdate || isReturnGoodsAccountUpdate || isRefundDetailUpdate) {
            getData(true);
        }
    }

    @Override
    public View onGetView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Paging comes from the base class's getIndexPage and getPageSize; the customer comes from
        // the shared AppSession.
        int customerId = AppSession.session.getCustomerId();
        this.isDrawDown = isDrawDown;
        EasySupportApi.getInstance()
                .getNewCustomerAllOrderList(customerId, getIndexPage(), getPageSize(),
                        dataType, orderId, callback);
    }

    @Deprecated
    @Override
    public void onRefresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code: result 1 reloads the refund tab (9) and
        // result 9 reloads the return tab (8), so any other pairing leaves the list as it is.
        if(resultCode == 1 && dataType == 9){
            getData(true);
        } else if(resultCode == 9 && dataType == 8){
            getData(true);
        }
    }
}

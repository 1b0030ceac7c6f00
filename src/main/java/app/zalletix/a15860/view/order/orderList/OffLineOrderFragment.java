/*
 * Lists the customer's in-store purchases in a pull-to-refresh list that a DataLoader pages. The
 * loader asks its DataSource for a page, which calls the store-order API with the loader's page
 * index and size. The callback parses the list and hands it back to the loader along with the
 * total count. isDrawDown, recorded on each request, tells the callback whether the page is a
 * pull-down refresh, and only then is the header notice rewritten with the first record's store
 * name. initOffLineView has to run before initDataLoader, because the loader is built around
 * offLineListView.
 */
package app.zalletix.a15860.view.order.orderList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.order.OrderOffLineBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OffLineOrderFragment extends Fragment {

    private PullToRefreshListView offLineListView;
    private DataLoader offLineDataLoader;


    private View headView;
    private TextView noticeTv;
    /**
     * Written by the DataSource on each request and read by the callback when that response
     * arrives; it is also passed on to loadData.
     */
    private boolean isDrawDown;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_order, null);
        initOffLineView(view);
        initDataLoader();
        initNoneDataView(view);
        // Starts the first page load only after the list, header and loader all exist, since the
        // callback touches each of them.
        offLineDataLoader.refresh(true);// 首页门店消费记录
        return view;
    }


    private void initDataLoader() {
        // The host activity must be a BaseActivity; these casts throw ClassCastException
        // otherwise.
        offLineDataLoader = new DataLoader((BaseActivity) getActivity(), offLineListView);
        offLineDataLoader.setEmptyViewLayout(R.layout.empty_view_custom_default);
        offLineDataLoader.setAdapter(new OrderOffLineAdapter(((BaseActivity) getActivity())));
        offLineDataLoader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean drawDown) {
                isDrawDown = drawDown;
                int customerId = AppSession.session.getCustomerId();
                EasySupportApi.getInstance().getCustomerStoreOrderList(customerId, offLineDataLoader.getPageIndex(), offLineDataLoader.getPageSize(), offLineCallBack);
            }
        });
    }

    /**
     * Fills the empty-state image and text in the fragment layout for when the customer has no
     * store orders.
     */
    private void initNoneDataView(View view) {
        ((ImageView) view.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) view.findViewById(R.id.empty_view_tv)).setText("您还没有门店消费记录");
    }

    private void initOffLineView(View view) {
        offLineListView = (PullToRefreshListView) view.findViewById(R.id.activity_orders_ptr_lv);

        //添加头
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_off_line_order, null);
        // The header goes on the inner ListView from getRefreshableView, not on the
        // pull-to-refresh wrapper.
        offLineListView.getRefreshableView().addHeaderView(headView);

        noticeTv = (TextView) headView.findViewById(R.id.activity_orders_notice_tv);
    }

    private ResponseHandler offLineCallBack = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse response) {
            // Starts empty, so a blank result still reaches loadData as a page of zero items.
            List<OrderOffLineBean> offLineBeanList = new ArrayList<>();
            try {
                JsonHelper jsonHelper = new JsonHelper();
                if (!StringUtils2.isEmpty(response.getResult())) {
                    offLineBeanList = jsonHelper.parseList(response.getString("storeOrderList"), OrderOffLineBean.class);
                }

                // The notice changes only on a pull-down refresh with data, so loading later pages
                // leaves the first page's store name in place.
                if (isDrawDown && !CollectionUtils.isEmpty(offLineBeanList)) {

                    String storeName = offLineBeanList.get(0).getTmallShopName();

                    // The prefix "您在  “" is five characters, so the opening quote sits at index 4
                    // and the name starts at 5. For a 3-character name, the name fills 5–7, the
                    // closing quote is at 8, and the end argument storeName.length() + 6 is 9,
                    // just past it.
                    SpannableStringBuilder spannableStringBuilder = SpanUtils.color("您在  “" + storeName + "”  线下门店消费", getResources().getColor(R.color.main_color), 4, storeName.length() + 6);
                    spannableStringBuilder = SpanUtils.bold(spannableStringBuilder, 4, storeName.length() + 6);
                    noticeTv.setText(spannableStringBuilder);
                    headView.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                // Any parse or span error still falls through to loadData, with whatever list
                // was parsed before the error.
                e.printStackTrace();
            }
            // Runs after the try, whether it succeeded or not, so the loader always gets a list
            // and the total for this response.
            offLineDataLoader.loadData(offLineBeanList, response.getTotal(), isDrawDown);
        }

        @Override
        public void onFailure(int errorCode) {
            // A failed request only ends the refresh indicator; rows already loaded stay as they
            // were.
            offLineListView.onRefreshComplete();
        }
    };


}

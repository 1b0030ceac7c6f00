/*
 * Shows the courier tracking for one order: the order id from the launching intent is sent, with
 * the session's customer id, to the logistics API, and the response fills a header with carrier
 * and tracking number plus a list of tracking events. initView has to run before initData, because
 * initData reads orderId and the callback writes into views bound in initView. There are two empty
 * states. emptyView replaces the whole logistics block when the result is blank or parsing fails,
 * while emptyListView replaces only the list when the result has no events. An inner adapter
 * renders the events, giving the first one its own icon and the last one extra bottom padding.
 */
package app.zalletix.a15860.view.order.orderExpress;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.order.ExpressInfoBean;
import app.zalletix.client.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OrderLogisticsDetailActivity extends RealBaseActivity implements View.OnClickListener {

    private View logisticsView;
    private TextView numTv;
    private TextView sourceTv;
    private ListView infoLv;

    private View emptyView;
    private ImageView emptyIv;
    private TextView emptyTv;

    private ExpressAdapter expressAdapter;
    private String orderId;

    private View emptyListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes both the content layout and the title bar layout to the base class. Nothing else
        // is set up here; views are bound in initView.
        super.onCreate(savedInstanceState, R.layout.activity_logistics, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        initEmptyView();
        initListViewEmptyView();
        logisticsView = findViewById(R.id.activity_logistics_ll);
        numTv = (TextView) findViewById(R.id.activity_logistics_num_tv);
        sourceTv = (TextView) findViewById(R.id.activity_logistics_source_tv);
        infoLv = (ListView) findViewById(R.id.activity_logistics_lv);

        expressAdapter = new ExpressAdapter(this);
        infoLv.setAdapter(expressAdapter);

        // The extra can be missing, leaving orderId null; initData then sends no request and the
        // views keep their layout defaults.
        orderId = getIntent().getStringExtra("order_id");

        // Turns off the handler's toast; failures are shown only through onFailure, which swaps in
        // the full-screen empty view.
        getExpressCallback.setToastEnabled(false);
    }

    /**
     * This empty state replaces the whole logistics block and is used when there is no result at
     * all.
     */
    private void initEmptyView() {
        emptyView = findViewById(R.id.activity_logistics_empty_view);
        emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);

        emptyIv.setImageResource(R.drawable.empty_image_logistics);
        emptyTv.setText("暂时没有物流信息哦~");
    }


    /**
     * This second empty state stands in for the event list only, so carrier and number stay
     * visible when the result has no events.
     */
    private void initListViewEmptyView(){
        emptyListView = findViewById(R.id.activity_logistics_list_empty_view);
        ImageView listEmptyIv = (ImageView) emptyListView.findViewById(R.id.empty_view_iv);
        TextView listEmptyTv = (TextView) emptyListView.findViewById(R.id.empty_view_tv);

        listEmptyIv.setImageResource(R.drawable.empty_image_logistics);
        listEmptyTv.setText("暂时没有物流信息哦~");
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("物流详情");
        titleTv.setTextSize(20);

        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed in onPause so the start and end calls pair up as
        // one visit.
        StatService.onPageStart(this, "物流详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "物流详情");
    }


    @Override
    public void initData() {
        super.initData();
        // The customer id is read from the session when the request is made, not cached in a
        // field.
        int customerId = AppSession.session.getCustomerId();
        if (!StringUtils2.isEmpty(orderId)) {
            EasySupportApi.getInstance().getExpressInfoList(customerId, orderId, getExpressCallback);
        }
    }

    /**
     * Shared by initData and initView, which must configure it before the first request goes out.
     */
    private ResponseHandler getExpressCallback = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse response) {
            try {
                JsonHelper jsonHelper = new JsonHelper();
                // A blank result is treated as no logistics at all, not as an empty event list.
                if (!StringUtils2.isEmpty(response.getResult())) {
                    LogUtil.debug("logistic", "has info");
                    logisticsView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    List<ExpressInfoBean> expressInfoBeanList = new ArrayList<>();

                    // A JSONException here or from the getString calls jumps to the catch, and
                    // onFailure hides the block that was just made visible.
                    expressInfoBeanList = jsonHelper.parseList(response.getString("expressList"), ExpressInfoBean.class);

                    String expressCompany = response.getString("expressCompany");
                    // Carrier and number are written only when present; otherwise the TextViews
                    // keep whatever text the layout gave them.
                    if (!StringUtils2.isEmpty(expressCompany)) {
                        sourceTv.setText("快递公司：" + expressCompany);
                    }

                    String expressNo = response.getString("expressNo");
                    if (!StringUtils2.isEmpty(expressNo)) {
                        numTv.setText("快递单号：" + expressNo);
                    }
                    // Only the list area is toggled here; with zero events the header still shows
                    // and emptyListView takes the list's place.
                    if (expressInfoBeanList.size() > 0){
                        emptyListView.setVisibility(View.GONE);
                        infoLv.setVisibility(View.VISIBLE);
                    } else {
                        emptyListView.setVisibility(View.VISIBLE);
                        infoLv.setVisibility(View.GONE);
                    }
                    expressAdapter.setModels(expressInfoBeanList);

                } else {
                    logisticsView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // onFailure ignores the code, so the value only marks a parse failure for the
                // handler's signature.
                onFailure(1);
            }
        }

        @Override
        public void onFailure(int errorCode) {
            logisticsView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Renders one tracking event per row, with position 0 as the first item in the list the API
     * returned.
     */
    private class ExpressAdapter extends U1CityAdapter<ExpressInfoBean> {



        private int paddingRight;
        private int paddingBottom;


        public ExpressAdapter(Context context) {
            super(context);

            // Converted from dp to pixels once per adapter; for example, 15dp at a density of 2
            // gives 30px right padding.
            this.paddingRight = DensityUtils.dip2px(context,15);
            this.paddingBottom = DensityUtils.dip2px(context,20);

        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ExpressInfoBean model = (ExpressInfoBean) getModels().get(position);
            final View retView;
            if (convertView == null) {
                // Inflated without a parent; the padding set below is reapplied on every bind.
                retView = inflater.inflate(R.layout.layout_logistics_item, null);

            } else {
                retView = convertView;
            }
            if (model != null) {

                // the last item gets extra bottom padding
                if (position >= 0 && position == getCount() - 1) {
                    // Both branches set padding because rows are recycled: without the else, a
                    // reused former last row would keep its 20dp bottom gap. With 3 events, only
                    // position 2 gets it.
                    retView.setPadding(0, 0, paddingRight, paddingBottom);
                } else {
                    retView.setPadding(0, 0, paddingRight,0);

                }

                ImageView iconIv = ViewHelper.findView(retView, R.id.layout_logistics_item_iv);
                TextView desTv = ViewHelper.findView(retView, R.id.layout_logistics_item_des_tv);
                TextView timeTv = ViewHelper.findView(retView, R.id.layout_logistics_item_time_tv);
                ImageView arrowIv = ViewHelper.findView(retView, R.id.layout_logistics_item_arrow_iv);

                // The icon is also set on both branches for recycling; position 0 gets
                // ic_time_axis and every later row gets img_state1.
                if (position != 0){
                    iconIv.setImageResource(R.drawable.img_state1);
                }else{
                    iconIv.setImageResource(R.drawable.ic_time_axis);
                }

                // The arrow in the shared item layout is hidden on every row of this screen.
                arrowIv.setVisibility(View.GONE);

                StringUtils2.setText(desTv,model.getExpressInfo());
                StringUtils2.setText(timeTv,model.getExpressTime());


            }
            return retView;
        }
    }

}

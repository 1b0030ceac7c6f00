/*
 * Shows the signed-in customer's money history as a paged pull-to-refresh list with two tabs,
 * spending and pre-deposits. The type field selects the tab. Tapping a tab runs loadFistData,
 * which recolors the two tab indicators, stores the new type, resets indexPage to 1 and requests a
 * drop-down refresh. onDataPrepare sends the request for the current type and page to
 * EasySupportApi, and its handler parses the returned rows and passes them with the total to the
 * base class's executeOnLoadDataSuccess. onGetView reads type again to choose each row's sign,
 * color and order-link label.
 */
package app.zalletix.client.view.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.CapitalSubsidiaryBean;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 资金明细
 */
public class CapitalSubsidiaryActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    /**
     * Tab codes stored in type. Because type starts at 0, which equals CONSUMPTION, the spending
     * tab is current until a tab is tapped.
     */
    public static final int BOOKED = 1;
    public static final int CONSUMPTION = 0;
    /**
     * Read again from AppSession on every onDataPrepare call rather than being set once.
     */
    public int customerId;
    /**
     * 类型 : 0消费 ,1预存
     */
    public int type;
    /**
     * Underline views for the spending (01) and pre-deposit (02) tabs; the selected tab's
     * underline is visible and the other is hidden.
     */
    private View indicator01;
    private View indicator02;
    public TextView tvBooked;
    public TextView tvConsumption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands both the content layout and the title-bar layout to the base class's
        // three-argument onCreate instead of calling setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_capital_subsidiary, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("资金明细");
        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);

        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_article);
        ((TextView) findViewById(R.id.textNoneData)).setText("暂无内容，先去其他地方逛逛吧！");
        // Both tab containers report to onClick, which dispatches on the view id.
        RelativeLayout rlConsumption = (RelativeLayout) findViewById(R.id.rl_consumption_capital_subsidiary);
        RelativeLayout rlBooked = (RelativeLayout) findViewById(R.id.rl_booked_capital_subsidiary);
        rlConsumption.setOnClickListener(this);
        rlBooked.setOnClickListener(this);
        indicator01 = findViewById(R.id.indicator01);
        indicator02 = findViewById(R.id.indicator02);
        tvConsumption = (TextView) findViewById(R.id.tv_consumption_capital_subsidiary);
        tvBooked = (TextView) findViewById(R.id.tv_booked_capital_subsidiary);
        // This starting style matches type's initial value of CONSUMPTION. Changing the default
        // type without changing these two calls would highlight the wrong tab.
        setIndicatorSelectColor(indicator01, tvConsumption);
        setIndicatorIdoleColor(indicator02, tvBooked);
        initAdapter();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(final boolean isDropDown) {
        // Read per request, so each page load uses the customer id in the current session.
        customerId = AppSession.session.getCustomerId();
        // Only 0 and 1 are handled; any other type value sends no request and loads nothing.
        switch (type) {
            case CONSUMPTION://消费
                EasySupportApi.getInstance().getAccountConsumptionList(customerId, indexPage, getPageSize(), new ResponseHandler(this) {
                    public int total;
                    public List<CapitalSubsidiaryBean> consumptionList;
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        JsonHelper helper=new JsonHelper<CapitalSubsidiaryBean>();
                        // The response carries the overall row count under total and the page's
                        // rows as a JSON string under the key acountConsumptionList, spelled that
                        // way.
                        total = response.getInt("total");
                        String json = response.getString("acountConsumptionList");
                        consumptionList = helper.parseList(json, CapitalSubsidiaryBean.class);
                        // Hands the page and the overall total to the base class, passing
                        // isDropDown through so it can tell a pull-down refresh from a later page.
                        executeOnLoadDataSuccess(consumptionList, total, isDropDown);
                        // After a pull-down refresh the list scrolls back to its first row, so the
                        // newly loaded first page is in view.
                        if (isDropDown) {
                            ((PullToRefreshListView) pullToRefreshAdapterViewBase).getRefreshableView().setSelection(0);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // On failure nothing is parsed; executeOnLoadFinish ends the load without
                        // adding rows.
                        executeOnLoadFinish();
                    }
                });
                break;
            case BOOKED://预存
                // Same flow as the spending branch, but against the recharge endpoint and the
                // rechargeAccountList key. The list field keeps the name consumptionList.
                EasySupportApi.getInstance().getRechargeAccountList(customerId, indexPage, getPageSize(), new ResponseHandler(this) {
                    public List<CapitalSubsidiaryBean> consumptionList;
                    public int total;
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        JsonHelper helper=new JsonHelper<CapitalSubsidiaryBean>();
                        total = response.getInt("total");
                        String json = response.getString("rechargeAccountList");
                        consumptionList = helper.parseList(json, CapitalSubsidiaryBean.class);
                        executeOnLoadDataSuccess(consumptionList, total, isDropDown);
                        if (isDropDown) {
                            ((PullToRefreshListView) pullToRefreshAdapterViewBase).getRefreshableView().setSelection(0);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        executeOnLoadFinish();
                    }
                });
                break;
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows come from the base class's model list, which holds the CapitalSubsidiaryBean items
        // parsed in onDataPrepare.
        final CapitalSubsidiaryBean bean = (CapitalSubsidiaryBean) getModels().get(position);
        // A recycled row is reused as it is, so every view below is set again for each position
        // and not only when the row is first inflated.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_capital_subsidiary, null);
        }
        LinearLayout llCapitalSubsidiary = ViewHelper.findView(convertView, R.id.ll_capital_subsidiary);
        TextView tvTitle = ViewHelper.findView(convertView, R.id.tv_consumption_capital_subsidiary);
        TextView tvTransactionCode = ViewHelper.findView(convertView, R.id.tv_transaction_capital_subsidiary);
        TextView tvMoney = ViewHelper.findView(convertView, R.id.tv_money_capital_subsidiary);
        TextView tvTime = ViewHelper.findView(convertView, R.id.tv_date_capital_subsidiary);
        TextView tvCheckOrderDetail = ViewHelper.findView(convertView, R.id.tv_check_capital_subsidiary);
        tvTitle.setText(bean.getTitle());
        StringUtils2.setPrefixedText(tvTransactionCode,bean.getTradeNo(),"交易号：",true);
        // Concatenating with an empty string turns getTime's result into text whatever its type; a
        // null object would show as the word null.
        tvTime.setText(bean.getTime()+"");

        // Spending rows show a minus sign in main_color, plus a link label for entries whose own
        // type is 0. Pre-deposit rows show a plus sign in a fixed color and always clear the
        // label. For example, a spending row with money 25 and type "0" shows -25 and the link
        // text.
        if(type == CONSUMPTION){
            // bean.getType() must be a numeric string; Integer.parseInt throws
            // NumberFormatException otherwise.
            if(Integer.parseInt(bean.getType()) == 0){
                tvCheckOrderDetail.setText("查看支付订单 >");
            }else {
                // Cleared explicitly because a recycled row may still carry link text from an
                // earlier position.
                tvCheckOrderDetail.setText("");
            }
            tvMoney.setText("-" + bean.getMoney());
            tvMoney.setTextColor(getResources().getColor(R.color.main_color));
        }else {
            tvCheckOrderDetail.setText("");
            tvMoney.setText("+" + bean.getMoney());
            tvMoney.setTextColor(Color.parseColor("#30b404"));
        }

        // The whole row is clickable whatever the label shows. It opens the order detail whenever
        // the entry has an order id, and the "0" argument goes to PageNavigator unchanged. Setting
        // the listener on each bind replaces the one a recycled row held for an earlier bean.
        llCapitalSubsidiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtils2.isEmpty(bean.getOrderId())){
                    PageNavigator.openOrderDetail(CapitalSubsidiaryActivity.this,bean.getOrderId(),"0");
                }
            }
        });

        return convertView;
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
    }

    @Override
    public void onClick(View v) {
        // Each tab reloads its own list; the back button closes the page with the base class's
        // finishAnimation.
        switch (v.getId()) {
            case R.id.rl_consumption_capital_subsidiary:
                loadFistData(CONSUMPTION);
                break;
            case R.id.rl_booked_capital_subsidiary:
                loadFistData(BOOKED);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * Switches tabs in order: restyle the indicators, store the type, reset paging, request data
     * as a drop-down refresh, then show loading. The type must be stored before onDataPrepare
     * runs, because onDataPrepare reads the field and not this parameter.
     */
    protected void loadFistData(int type) {
        if (type == CONSUMPTION) {
            setIndicatorSelectColor(indicator01, tvConsumption);
            setIndicatorIdoleColor(indicator02, tvBooked);

        } else {
            setIndicatorSelectColor(indicator02, tvBooked);
            setIndicatorIdoleColor(indicator01, tvConsumption);
        }
        // The parameter shadows the field, so this.type is required here; a bare assignment would
        // leave the field on the old tab.
        this.type = type;
        // The new tab starts from page 1 rather than continuing the previous tab's page count.
        this.indexPage = 1;
        this.onDataPrepare(true);
        startLoading();
    }

    /**
     * Selected style: the indicator is shown and filled with main_color, and the label text also
     * uses main_color.
     */
    private void setIndicatorSelectColor(View indicator, TextView textView) {
        indicator.setVisibility(View.VISIBLE);
        indicator.setBackgroundColor(getResources().getColor(R.color.main_color));
        textView.setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * The idle style uses INVISIBLE rather than GONE, so the indicator keeps its layout space and
     * the tabs don't shift. The label turns dark_text_color.
     */
    private void setIndicatorIdoleColor(View indicator, TextView textView) {
        indicator.setVisibility(View.INVISIBLE);
        textView.setTextColor(getResources().getColor(R.color.dark_text_color));
    }

    @Override
    protected void onResume() {
        // Analytics timing for this page starts on resume and ends in onPause under the same page
        // name, so the two calls pair up.
        super.onResume();
        //百度统计：开始记录该页面
        StatService.onPageStart(this, "资金明细");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计：结束记录该页面
        StatService.onPageEnd(this, "资金明细");
    }
}

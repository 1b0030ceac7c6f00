/*
 * Loads one offline order's details and fills the detail screen with them. setDataSource sends the
 * given bean through a new OrderOffLineWork, and loadCallback parses the response into an
 * OrderOffLineBean. bindOrder then fills every section of the screen from that bean and reveals
 * the content. While binding, the refund row, the logistics row and the order-number text are
 * given tags and this presenter as their listener. The click and long-click handlers later read
 * those tags back to open the refund or logistics screen, or to copy the trade id to the
 * clipboard.
 */
package app.zalletix.a15860.view.order.offlineOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderOffLineBean;
import app.zalletix.a15860.model.modelWork.order.OrderOffLineWork;
import app.zalletix.a15860.view.order.orderExpress.OrderLogisticsDetailActivity;
import app.zalletix.a15860.view.order.refundOrder.RefundOrderDetailActivity;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

public class OrderOffLineDetailPresenter implements View.OnClickListener, View.OnLongClickListener, OrderOffLineDetailActivity.IOrderOffLineDetailView {
    /**
     * Host screen. Every view lookup, resource lookup, toast and navigation in this presenter goes
     * through it.
     */
    private OrderOffLineDetailActivity activity;
    /**
     * Replaced with a new instance on each setDataSource call.
     */
    private OrderOffLineWork offlineOrderModel;


    public OrderOffLineDetailPresenter(OrderOffLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setDataSource(OrderOffLineBean offLineOrderModel) {
        // Every call builds a fresh work object, but all of them report to the same loadCallback.
        offlineOrderModel = new OrderOffLineWork(loadCallback);
        offlineOrderModel.submitOrderOffLine(offLineOrderModel);
    }

    private ResponseHandler loadCallback = new ResponseHandler(activity) {
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            // The raw result is parsed into a new bean, and the screen is bound from that parsed
            // bean, not from the bean that was submitted.
            OrderOffLineBean orderOffLineModels = new JsonHelper<OrderOffLineBean>().fromJson(response.getResult(), OrderOffLineBean.class);

            bindOrder(orderOffLineModels);
        }

        @Override
        public void onFailure(int statusCode) {
            // On failure only a toast appears; no bind runs, so the content layout is not made
            // visible by this path.
            ToastUtils.show(activity, "订单详情加载失败");
        }
    };

    /**
     * Each bind method checks for null on its own, so a null parse result leaves every section
     * untouched while the layout is still shown.
     */
    private void bindOrder(OrderOffLineBean offLineOrderModel) {
        bindHead(offLineOrderModel);
        bindExpress(offLineOrderModel);
        bindGoods(offLineOrderModel);
        bindPrice(offLineOrderModel);
        bindRefund(offLineOrderModel);
        bindIntegration(offLineOrderModel);
        bindTime(offLineOrderModel);

        // The content layout is made visible only after all seven sections have been filled.
        activity.findViewById(R.id.activity_order_offline_detail_ll).setVisibility(View.VISIBLE);
        ((ScrollView) activity.findViewById(R.id.activity_order_offline_detail_sv)).scrollTo(10, 10);
    }

    private void bindRefund(OrderOffLineBean offLineOrderModel) {
        if (null != offLineOrderModel) {
            LinearLayout refundLl = (LinearLayout) activity.findViewById(R.id.activity_order_offline_detail_refund_ll);
            // The refund row is shown only for a positive money id; zero or a negative id hides
            // it.
            if (offLineOrderModel.getMoneyIdInLong() > 0) {
                refundLl.setVisibility(View.VISIBLE);
                TextView refundProgressTv = (TextView) activity.findViewById(R.id.activity_order_offline_detail_refund_tv);
                // The label "退款进度：" is 5 characters long, so colouring starts at index 5 and
                // covers only the status. For example, a status of "处理中" gives a text of length 8,
                // and indices 5 to 7 are coloured.
                refundProgressTv.setText(SpanUtils.colorFrom("退款进度：" + offLineOrderModel.getRefundStatus(), activity.getResources().getColor(R.color.main_color), 5));
                // onClick reads this tag back as the money_id extra for the refund screen.
                refundLl.setTag(offLineOrderModel.getMoneyId());
                refundLl.setOnClickListener(this);
            } else refundLl.setVisibility(View.GONE);
        }
    }

    private void bindHead(OrderOffLineBean offLineOrderModel) {
        if (offLineOrderModel != null) {
            RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.activity_order_offline_detail_head_rl);
            // An exact match on the cancelled status gives a grey header; every other status uses
            // the main colour.
            if ("已取消".equals(offLineOrderModel.getStatus())) {
                rl.setBackgroundColor(Color.parseColor("#b9b9b9"));
            } else rl.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
            TextView status = (TextView) activity.findViewById(R.id.activity_order_offline_detail_status_tv);
            String textValue = "订单状态：" + offLineOrderModel.getStatus();
            // Bolding starts at index 5, after the 5-character label, so only the status value is
            // bold.
            status.setText(SpanUtils.bold(new SpannableStringBuilder(textValue), 5, textValue.length()));
            StringUtils2.setText((TextView) activity.findViewById(R.id.activity_order_offline_detail_store_name_tv), offLineOrderModel.getStoreName());
        }
    }

    private void bindExpress(OrderOffLineBean offLineOrderModel) {
        if (offLineOrderModel != null) {
            String expressName = offLineOrderModel.getExpressName();
            ((TextView) activity.findViewById(R.id.activity_order_offline_detail_express_from_tv)).setText("快递公司：" + StringUtils2.nullToEmpty(expressName));
            String expressNo = offLineOrderModel.getExpressNo();
            ((TextView) activity.findViewById(R.id.activity_order_offline_detail_express_num_tv)).setText("快递单号：" + StringUtils2.nullToEmpty(expressNo));
            RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.activity_order_offline_detail_logistics_rl);
            ImageView next = (ImageView) activity.findViewById(R.id.activity_order_offline_detail_logistics_arrow_iv);
            // The express name and number lines are always filled, with null shown as empty. The
            // logistics row and its arrow appear only when a tracking number exists.
            if (StringUtils2.isEmpty(expressNo)) {
                rl.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
            } else {
                rl.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                rl.setOnClickListener(this);
                // The tag holds the order number, not the express number; onClick passes it to
                // openLogistics.
                rl.setTag(offLineOrderModel.getOrderNo());
            }
        }
    }

    private void bindGoods(OrderOffLineBean offLineOrderModel) {
        if (offLineOrderModel != null) {
            ((TextView) activity.findViewById(R.id.activity_order_offline_detail_goods_num_tv)).setText("共" + offLineOrderModel.getItemListCount() + "件商品");
            ((TextView) activity.findViewById(R.id.activity_order_offline_detail_total_tv)).setText("¥" + offLineOrderModel.getConsumpMoneyText());
            ExactlyListView elv = (ExactlyListView) activity.findViewById(R.id.activity_order_offline_detail_goods_message_elv);
            // A new adapter is built on every bind, so rebinding replaces the whole goods list.
            OrderOffLineGoodsAdapter adapter = new OrderOffLineGoodsAdapter(activity);
            adapter.setOrderOffLineGoodsModels(offLineOrderModel.getItemList());
            elv.setAdapter(adapter);
        }
    }


    private void bindIntegration(OrderOffLineBean offLineOrderModel) {
        if (offLineOrderModel != null) {
            // The integral row is shown only for a positive integral count.
            boolean hasIntegral = offLineOrderModel.getIntegralNum() > 0;
            RelativeLayout integration = (RelativeLayout) activity.findViewById(R.id.activity_order_offline_detail_integration_rl);
            if (hasIntegral) {
                ((TextView) activity.findViewById(R.id.activity_order_offline_detail_integration_tv)).setText(offLineOrderModel.getIntegralNum() + "积分");
                integration.setVisibility(View.VISIBLE);
            } else integration.setVisibility(View.GONE);
        }
    }

    private void bindTime(OrderOffLineBean offLineOrderModel) {
        if (offLineOrderModel != null) {
            TextView time = (TextView) activity.findViewById(R.id.activity_order_offline_detail_time_tv);
            StringUtils2.setLabeledText(time, "下单时间：", offLineOrderModel.getTimeLong(), false);
            TextView num = (TextView) activity.findViewById(R.id.activity_order_offline_detail_num_tv);
            num.setText("订单编号：" + StringUtils2.nullToEmpty(offLineOrderModel.getTaobaoTradeId()));
            // The whole bean is stored as the tag so that onLongClick can read the trade id from
            // it later.
            num.setTag(offLineOrderModel);
            num.setOnLongClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. Only the refund row and the logistics row act on a click.
        switch (v.getId()) {
            case R.id.activity_order_offline_detail_refund_ll:
                Intent intent = new Intent(activity, RefundOrderDetailActivity.class);
                intent.putExtra("money_id", (String) v.getTag());
                activity.startActivity(intent, false);
                break;
            case R.id.activity_order_offline_detail_logistics_rl:
                // The analytics event is logged before the logistics screen opens.
                MobclickAgent.onEvent(activity, "memberWatchLogisticsEvent");
                openLogistics((String) v.getTag());
                break;
        }
    }

    private void bindPrice(OrderOffLineBean offLineOrderModel) {
        if (offLineOrderModel != null) {
            TextView couponTicketTv = (TextView) activity.findViewById(R.id.activity_order_offline_detail_coupon_reduce_description_tv);
            TextView couponTicketNumTv = (TextView) activity.findViewById(R.id.activity_order_offline_detail_coupon_reduce_tv);
            // The coupon, carriage and tariff rows each follow one rule: the label and amount are
            // shown only when the amount is positive, and both are hidden otherwise.
            if (offLineOrderModel.getDiscountAmount() > 0) {
                couponTicketTv.setVisibility(View.VISIBLE);
                couponTicketNumTv.setVisibility(View.VISIBLE);
                couponTicketNumTv.setText("¥" + offLineOrderModel.getDiscountAmountText());
            } else {
                couponTicketTv.setVisibility(View.GONE);
                couponTicketNumTv.setVisibility(View.GONE);
            }

            TextView carriageNumTv = (TextView) activity.findViewById(R.id.activity_order_offline_detail_carriage_tv);
            TextView carriageTv = (TextView) activity.findViewById(R.id.activity_order_offline_detail_carriage_description_tv);
            if (offLineOrderModel.getTransportAmount() > 0) {
                carriageNumTv.setVisibility(View.VISIBLE);
                carriageTv.setVisibility(View.VISIBLE);
                carriageNumTv.setText("¥" + offLineOrderModel.getTransportAmountText());
            } else {
                carriageTv.setVisibility(View.GONE);
                carriageNumTv.setVisibility(View.GONE);
            }


            TextView taxationTv = (TextView) activity.findViewById(R.id.activity_order_offline_detail_tariff_description_tv);
            TextView taxationNumTv = (TextView) activity.findViewById(R.id.activity_order_offline_detail_tariff_tv);
            if (offLineOrderModel.getTotalTariffAmount() > 0) {
                taxationTv.setVisibility(View.VISIBLE);
                taxationNumTv.setVisibility(View.VISIBLE);
                taxationNumTv.setText("¥" + offLineOrderModel.getTotalTariffAmountText());
            } else {
                taxationTv.setVisibility(View.GONE);
                taxationNumTv.setVisibility(View.GONE);
            }

            TextView amountText = (TextView) activity.findViewById(R.id.activity_order_offline_detail_payment_tv);
            String textValue = "实付款：¥" + offLineOrderModel.getConsumpMoneyText();
            // In "实付款：¥" the ¥ sign sits at index 4, so colour and bold both start at the currency
            // sign. For example, "实付款：¥12.50" has characters 4 to 9 coloured and bold.
            SpannableStringBuilder ssb = SpanUtils.colorFrom(textValue, activity.getResources().getColor(R.color.main_color), 4);
            SpanUtils.bold(ssb, 4, textValue.length());
            amountText.setText(ssb);
            TextView walletText = (TextView) activity.findViewById(R.id.activity_order_offline_detail_wallet_tv);
            // When part of the payment came from the balance, the wallet line sits below the
            // amount and the amount loses its bottom padding. Otherwise the amount gets 10dp of
            // bottom padding, converted to pixels for the device density.
            if (offLineOrderModel.getAccountAmount() > 0) {
                walletText.setVisibility(View.VISIBLE);
                walletText.setText("(含余额支付：¥" + offLineOrderModel.getAccountAmountText() + ")");
                amountText.setPadding(0, 0, 0, 0);
            } else {
                walletText.setVisibility(View.GONE);
                amountText.setPadding(0, 0, 0, DensityUtils.dip2px(activity, 10.0F));
            }

        }
    }

    /**
     * The order number travels to the logistics screen under the "order_id" key.
     */
    private void openLogistics(String orderNo) {
        Intent intent = new Intent(activity, OrderLogisticsDetailActivity.class);
        intent.putExtra("order_id", orderNo);
        activity.startActivity(intent, false);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.activity_order_offline_detail_num_tv:
                OrderOffLineBean offLineModel = (OrderOffLineBean) v.getTag();
                // The copy happens only when the trade id is not empty; otherwise the long press
                // does nothing.
                if (!StringUtils2.isEmpty(offLineModel.getTaobaoTradeId())) {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(offLineModel.getTaobaoTradeId());
                    ToastUtils.show(activity, "复制订单编号成功");
                }
                break;
        }
        // True is returned for every view, so the long press is always treated as handled.
        return true;
    }
}

/*
 * Renders an order list where each order forms a group of rows: a header with the shop name and a
 * status label, one row per goods item, and a footer with the amount and two buttons. Rows are
 * recycled by the type stored under tag key Integer.MIN_VALUE (0 header, 1 goods, 2 footer). Each
 * row also stores its group position so the shared click listeners can find the OrderBean. Tapping
 * a row opens the order detail, and the footer action button opens the pickup code, logistics or
 * payment depending on the order's state. The confirm-receipt button goes through a dialog whose
 * onConfirm callback submits the receipt and then refreshes order tabs 0 and 3.
 */
package app.zalletix.a15860.view.order.orderList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.client.model.javabean.order.MultiPackageBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15860.presenter.order.OrderStatusUtil;
import app.zalletix.a15860.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15860.view.order.offlineOrder.PickupCodeDialog;
import app.zalletix.a15860.view.order.orderDetail.OrderConfirmReceiveShower;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;
import app.zalletix.a15860.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.a15860.view.order.orderExpress.OrderLogisticsDetailActivity;
import app.zalletix.client.view.pay.PayActivity;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.MultiViewTypeAdapter;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * 描述：订单列表适配器
 */
public class OrderAdapter extends MultiViewTypeAdapter<OrderBean> implements OrderConfirmReceiveShower.OnConfirmListener {
    /**
     * Formats goods prices with exactly two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * The confirm dialog helper is created once per adapter, with this adapter as its listener, so
     * the order id confirmed in the dialog comes back through onConfirm.
     */
    public OrderAdapter(Context context) {
        super(context);
        orderConfirmReceiveShower = new OrderConfirmReceiveShower(context);
        orderConfirmReceiveShower.setOnConfirmListener(this);
    }

    /**
     * An order's goods count; a null order or a null item list gives 0, so that group shows only
     * its header and footer.
     */
    @Override
    public int getCenterItemsCount(int groupPosition) {
        OrderBean order = getModels().get(groupPosition);
        return order != null && order.getItemList() != null ? order.getItemList().length : 0;
    }

    @Override
    public View getHeaderView(int groupPosition, View convertView, ViewGroup parent) {
        // A recycled view is reused only if its type tag is 0; any other view is handed back
        // through releaseItem, and a cached header is taken or a new one inflated.
        if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 0) {
            releaseItem(convertView);
            convertView = getItemFromCache(0);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_bill_head, null);
            }
        }
        OrderBean order = getModels().get(groupPosition);
        // orderItemClickListener reads this tag to look up the order when the row is tapped.
        convertView.setTag(R.id.tag_position, groupPosition);
        convertView.setOnClickListener(orderItemClickListener);
        getOrderHeadView(order, convertView);
        return convertView;
    }

    @Override
    public View getCenterItemView(int groupPosition, int itemPosition, View convertView, ViewGroup parent) {
        // Same recycling rule as the header, but for type 1 goods rows.
        if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 1) {
            releaseItem(convertView);
            convertView = getItemFromCache(1);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_goods, null);
            }
        }
        OrderBean order = getModels().get(groupPosition);
        convertView.setTag(R.id.tag_position, groupPosition);
        convertView.setOnClickListener(orderItemClickListener);
        getOrderGoodsView(order, itemPosition, convertView);
        return convertView;
    }

    @Override
    public View getFooterView(int groupPosition, View convertView, ViewGroup parent) {
        // Same recycling rule for type 2 footers.
        if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 2) {
            releaseItem(convertView);
            convertView = getItemFromCache(2);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_bill_foot, null);
            }
        }
        OrderBean order = getModels().get(groupPosition);
        convertView.setTag(R.id.tag_position, groupPosition);
        convertView.setOnClickListener(orderItemClickListener);
        // The group position is passed on so the footer buttons can carry it as their tag.
        getOrderFootView(convertView, groupPosition, order);
        return convertView;
    }

    /**
     * Binds one goods row; position indexes the order's item list, and a null entry skips all
     * binding for that row.
     */
    public void getOrderGoodsView(OrderBean order, int position, View convertView) {
        OrderGoodsBean goodsBean = order.getItemList()[position];
        if (goodsBean != null) {
            TextView commodityNameTv = ViewHelper.findView(convertView, R.id.item_order_goods_description_tv);
            StringUtils2.setText(commodityNameTv, goodsBean.getTitle());
            TextView productSKUTv = ViewHelper.findView(convertView, R.id.item_order_goods_sku_tv);
            // An empty SKU is cleared explicitly so a recycled row does not keep the SKU of the
            // item it showed before.
            if (StringUtils2.isEmpty(goodsBean.getProductSKU())) {
                productSKUTv.setText("");
            } else {
                productSKUTv.setText(goodsBean.getProductSKU());
            }
            TextView commodityPriceTv = ViewHelper.findView(convertView, R.id.item_order_goods_price_tv);
            TextView commodityCountTv = ViewHelper.findView(convertView, R.id.item_order_goods_num_tv);
            TextView returnOrderCountTv = ViewHelper.findView(convertView, R.id.item_order_goods_return_num_tv);
            TextView commodityIntegralTv = ViewHelper.findView(convertView, R.id.item_order_goods_integration_tv);

            // For points orders the points view is shown and price, count and return count are
            // blanked rather than hidden.
            if (order.isIntegralOrder()) {// 积分订单，隐藏 单价，数量，退货数量
                commodityIntegralTv.setVisibility(View.VISIBLE);

                commodityPriceTv.setText("");
                commodityCountTv.setText("");
                returnOrderCountTv.setText("");
            } else {
                commodityIntegralTv.setVisibility(View.GONE);

                commodityPriceTv.setText("¥" + df.format(goodsBean.getProductPrice()));
                commodityCountTv.setText("x" + goodsBean.getNum());
                try {
                    // The return count appears only when it is above 0 and the order has a send
                    // time, e.g. returnNum 2 gives "退货数 (x2)"; otherwise it is hidden.
                    if (goodsBean.getReturnNum() > 0 && order != null && !StringUtils2.isEmpty(order.getSendTime())) {
                        returnOrderCountTv.setText("退货数 (x" + goodsBean.getReturnNum() + ")");
                        returnOrderCountTv.setVisibility(View.VISIBLE);
                    } else {
                        returnOrderCountTv.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    returnOrderCountTv.setVisibility(View.GONE);
                }
            }

            TextView explainTv = ViewHelper.findView(convertView,
                    R.id.item_order_bill_foot_explain_notice_tv);
            ImageView orderGoodsBorder = ViewHelper.findView(convertView,
                    R.id.footer_order_goods_border_view);
            // The explain notice and its border appear only on the last goods row, and only when
            // the order has an explain text.
            if (position == order.getItemList().length - 1 && !StringUtils2.isEmpty(order.getOrderExplain())) {
                explainTv.setText(order.getOrderExplain());
                explainTv.setVisibility(View.VISIBLE);
                orderGoodsBorder.setVisibility(View.VISIBLE);
            } else {
                explainTv.setVisibility(View.GONE);
                orderGoodsBorder.setVisibility(View.GONE);
            }
            ImageView orderGoodsWhiteBorder = ViewHelper.findView(convertView,
                    R.id.footer_order_goods_white_border_view);
            // The white separator is shown on every row but the last, e.g. with 3 items rows 0 and
            // 1 get it and row 2 does not.
            if (position == order.getItemList().length - 1) {
                orderGoodsWhiteBorder.setVisibility(View.GONE);
            } else {
                orderGoodsWhiteBorder.setVisibility(View.VISIBLE);
            }

            ImageView goodsImg = ViewHelper.findView(convertView, R.id.item_order_goods_iv);// 图片
            // Loads the goods picture, showing the placeholder drawable until it arrives.
            ImageLoader.getInstance().displayImage(goodsBean.getPicPath(),
                    R.drawable.list_loading_goods2, goodsImg);
        }
    }

    /**
     * Fills the header; the status checks run in a fixed order and the first match wins.
     */
    public void getOrderHeadView(OrderBean order, View convertView) {
        TextView orderShopNameTv = ViewHelper.findView(convertView, R.id.item_order_bill_store_tv);
        TextView orderStatusTv = ViewHelper.findView(convertView, R.id.item_order_bill_status_tv);
        StringUtils2.setText(orderShopNameTv, order.getTmallShopName());
        // Status 11 is tested first, then awaiting receipt (group orders get "拼团订单"), then codes
        // 10 and 12. Next comes "已发货" when a send time exists, and last the server's own status
        // text.
        if (order.getOrderStatus() == 11) {
            orderStatusTv.setText("待成团");
        } else if (OrderStatusUtil.isAwaitingReceipt(order)) {
            if (order.isGroupOrder()) {
                orderStatusTv.setText("拼团订单");
            } else {
                orderStatusTv.setText("待发货");
            }
        } else if (order.getOrderStatus() == 10) {
            orderStatusTv.setText("清关中");
        } else if (order.getOrderStatus() == 12) {
            orderStatusTv.setText("部分发货");
        } else {
            if (OrderStatusUtil.hasSendTime(order)) {
                orderStatusTv.setText("已发货");
            } else {
                StringUtils2.setText(orderStatusTv, order.getStatus());
            }
        }
    }

    public void getOrderFootView(View convertView, int position, OrderBean order) {
        //订单金额
        TextView orderBillPriceTv = ViewHelper.findView(convertView,
                R.id.item_order_bill_price_tv);
        orderBillPriceTv.setVisibility(View.VISIBLE);

        // The color span starts at index 5, just after the five-character prefix "订单金额：", so only
        // "¥" and the amount are colored and bold, e.g. payment "99.00" spans 5 to 11.
        String sumMoney = "订单金额：¥" + order.getPayment();
        orderBillPriceTv.setText(SpanUtils.bold(SpanUtils.colorFrom(sumMoney, getContext().getResources().getColor(R.color.main_color), 5), 5, sumMoney.length()));

        //	操作按钮
        Button actionBtn = ViewHelper.findView(convertView,
                R.id.item_order_bill_action_btn);
        // The tag holds the group position that actionListener reads back. The listener is
        // attached before setAction because setOnClickListener makes a view clickable again, which
        // lets setAction turn clicking off for its label-only cases.
        actionBtn.setTag(position);
        actionBtn.setOnClickListener(actionListener);
        setAction(actionBtn, order);

        //	确认收货
        Button confirmReceivedBtn = ViewHelper.findView(convertView, R.id.order_bill_confirm_receiver_btn);
        confirmReceivedBtn.setTag(position);
        confirmReceivedBtn.setOnClickListener(actionListener);
        // Visibility is set in both branches so a recycled footer never keeps the previous order's
        // button state.
        if (OrderStatusUtil.canConfirmReceipt(order)) {
            confirmReceivedBtn.setVisibility(View.VISIBLE);
        } else {
            confirmReceivedBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 设置订单各自状态
     */
    private void setAction(Button button, OrderBean ob) {
        // Every style property is reset to its default before the branches run, because a recycled
        // footer may still carry another order's width, background, text or gravity.
        button.getLayoutParams().width = DensityUtils.dip2px(getContext(), 69);
        button.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        button.setCompoundDrawablePadding(0);
        button.setVisibility(View.GONE);
        button.setText("");
        button.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
        button.setGravity(Gravity.CENTER);

        int orderStatus = ob.getOrderStatus();
        // Branch order matters. A store-pickup order already picked up comes first, then status 3
        // with store pickup (82dp wide), then a non-pickup order with a send time, then status 1.
        // Any other order leaves the button hidden.
        if (OrderStatusUtil.isStorePickedUp(ob)) {// 门店自提已提货
            button.setVisibility(View.VISIBLE);
            button.setText("已提货");
            button.setTextColor(getContext().getResources().getColor(R.color.main_color));
            button.setClickable(false);
            button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else if (ob.getOrderStatus() == 3
                && ob.isStorePicked()) {// 门店自提
            button.setBackgroundResource(R.drawable.bg_about_app_item);
            button.setVisibility(View.VISIBLE);
            button.setText("查看提货码");
            button.getLayoutParams().width = DensityUtils.dip2px(getContext(), 82);

            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            button.setCompoundDrawablePadding(0);
        } else if (!ob.isStorePicked() && OrderStatusUtil.hasSendTime(ob)) {
            // City-delivery orders show a status tip as plain text; other shipped orders get a
            // "查看物流" button.
            if (ob.isCityOnDelivery()) {// 同城配送订单显示配送状态
                button.setVisibility(View.VISIBLE);
                button.setText(ob.getCityDeliveryStatusTip());
                button.setTextColor(getContext().getResources().getColor(R.color.main_color));
                button.setClickable(false);
                button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                button.setBackgroundResource(R.drawable.bg_about_app_item);
                button.setVisibility(View.VISIBLE);
                button.setText("查看物流");
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                button.setCompoundDrawablePadding(0);
            }
        } else if (orderStatus == 1) {// 待付款
            button.setBackgroundResource(R.drawable.bg_frame_main_color);
            button.setTextColor(getContext().getResources().getColor(R.color.main_color));
            button.setVisibility(View.VISIBLE);
            button.setText("付款");
        }
    }

    /**
     * 描述：订单item点击监听器
     */
    private View.OnClickListener orderItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A position outside 0 to getCount()-1 makes the tap do nothing.
            Integer position = (Integer) v.getTag(R.id.tag_position);
            if (position >= 0 && position <= getCount() - 1) {
                OrderBean orderBean = getModels().get(position);

                Intent intent = new Intent(getContext(),
                        OrderDetailActivity.class);
                // The detail screen receives the order's tid under "order_id".
                intent.putExtra("order_id", orderBean.getTid());
                ((BaseActivity) getContext()).startActivity(intent, false);
            }
        }
    };

    private OrderConfirmReceiveShower orderConfirmReceiveShower;
    /**
     * 描述：按钮点击监听器
     */
    private View.OnClickListener actionListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves both footer buttons and tells them apart by view id.
            int vId = v.getId();
            if (vId == R.id.item_order_bill_action_btn) {// 操作按钮
                int position = (Integer) v.getTag();
                final OrderBean orderBean = getModels().get(position);
                int orderStatus = orderBean.getOrderStatus();

                // These conditions are evaluated on their own rather than taken from what
                // setAction showed, so a change to one must be matched in the other. A
                // store-pickup order whose status text is "待发货" opens the pickup code dialog.
                if ("待发货".equals(OrderStatusUtil.getOrderStatusText(orderBean)) && orderBean.isStorePicked()) {//查看提货码
                    new PickupCodeDialog(getContext()).showPickupCode(orderBean);
                } else if (!StringUtils2.isEmpty(orderBean.getSendTime()) && !orderBean.isStorePicked()) {// 查看物流
                    if (orderBean.getMultiPackageList() != null
                            && orderBean.getMultiPackageList().size() != 0) {
                        // A non-empty package list sends all package ids to the multi-logistics
                        // screen; otherwise the single logistics screen opens by tid.
                        String[] logisticIds = new String[orderBean.getMultiPackageList().size()];
                        for (int i = 0; i < orderBean.getMultiPackageList().size(); i++) {
                            logisticIds[i] = ((MultiPackageBean) orderBean.getMultiPackageList().get(i)).getPackageId();
                        }
                        startMultiLogisticsActivity(logisticIds, orderBean.getTid());
                    } else {
                        startLogisticsActivity(orderBean.getTid());
                    }
                } else {
                    // Only status 1 leads anywhere here: the whole order bean goes to the pay
                    // screen as "model_order". In any other case the tap does nothing.
                    if (orderStatus == 1) {// 付款
                        MobclickAgent.onEvent(getContext(), "memberPayOrderEvent");
                        Intent intent = new Intent();
                        intent.putExtra("model_order", orderBean);
                        intent.setClass(getContext(), PayActivity.class);
                        ((BaseActivity) getContext()).startActivity(intent, false);
                    }
                }
            } else if (vId == R.id.order_bill_confirm_receiver_btn) {// 确认收货按钮
                int position = (Integer) v.getTag();
                final OrderBean orderBean = getModels().get(position);
                // The receipt is not submitted yet; the dialog reports the confirmation back
                // through onConfirm.
                orderConfirmReceiveShower.showConfirmDialog(orderBean);
            }

        }
    };


    /**
     * 通知“确认收货”按钮点击
     */
    @Override
    public void onConfirm(String orderId) {
        // Called by the dialog helper with the id of the order the user confirmed.
        confirmReceive(orderId);
    }

    /**
     * 描述：查看物流activity
     */
    private void startLogisticsActivity(String orderId) {
        // Records an analytics event before opening the single-package logistics screen.
        MobclickAgent.onEvent(getContext(), "memberWatchLogisticsEvent");
        Intent intent = new Intent(getContext(), OrderLogisticsDetailActivity.class);
        intent.putExtra("order_id", orderId);
        ((BaseActivity) getContext()).startActivity(intent, false);
    }

    /**
     * 描述：多物流信息
     */
    private void startMultiLogisticsActivity(String[] ids, String orderNum) {
        // The package ids and the order number go under "key_logistic_ids" and "key_order_id".
        Intent intent = new Intent(getContext(), MultiLogisticsDetailActivity.class);
        intent.putExtra("key_logistic_ids", ids);
        intent.putExtra("key_order_id", orderNum);
        ((BaseActivity) getContext()).startActivity(intent, false);
    }

    /**
     * 描述：确认收货
     */
    private void confirmReceive(String orderId) {
        // Nothing is sent unless a user is logged in; the customer id is sent as a string.
        if (AppSession.isLogin()) {
            EasySupportApi.getInstance().submitOrderConfirmReceipt(AppSession.session.getCustomerId() + "", orderId, new ResponseHandler((Activity) getContext(), true) {
                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    ToastUtils.show(OrderAdapter.this.getContext(), "确认收货成功");
                    // On success, refreshes are sent for tab indices 0 and 3, and then the
                    // evaluation screen opens.
                    ActivityNavigator.sendRefreshOrder((Activity) OrderAdapter.this.getContext(), 0);
                    ActivityNavigator.sendRefreshOrder((Activity) OrderAdapter.this.getContext(), 3);
                    Intent intent = new Intent(getContext(), EvaluatsCenterActivity.class);
                    ((BaseActivity) getContext()).startActivity(intent, false);// 进入发表评论

                }

                // A failed submission adds no handling here beyond what ResponseHandler itself
                // does.
                @Override
                public void onFailure(int code) {
                }
            });
        }
    }

}

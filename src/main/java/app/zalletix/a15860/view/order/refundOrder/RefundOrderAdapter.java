/*
 * Turns a list of OrderBean into grouped rows for an after-sales list. Each order appears as a
 * header, one middle row per goods item and a footer, and getCenterItemsCount tells the base class
 * how many middle rows an order has. The constructor's type chooses the fields: 8 selects return
 * status, return quantity and back money, and any other value selects refund status, plain
 * quantity and refund money. Each built row tags its OrderBean and shares one click listener, so
 * the listener can recover the order from the clicked view.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15860.presenter.order.OrderStatusUtil;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.MultiViewTypeAdapter;

import java.text.DecimalFormat;

/**
 * 售后订单列表适配器
 */
public class RefundOrderAdapter extends MultiViewTypeAdapter<OrderBean> {

    private static final String TAG = "RefundOrderAdapter";

    /**
     * Always prints exactly two decimals, e.g. 12.5 becomes 12.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");//价格格式化（保留两位小数）
    private View.OnClickListener actionListener;

    /**
     * The constructor always overwrites this default.
     */
    private int type = 8;

    public RefundOrderAdapter(Context context, View.OnClickListener actionListener, int type) {
        super(context);
        this.actionListener = actionListener;
        this.type = type;

    }


    @Override
    public int getCenterItemsCount(int position) {
        OrderBean bean = getModels().get(position);
        // A null order or a null item array gives zero middle rows.
        if (bean != null && bean.getItemList() != null) {
            return bean.getItemList().length;
        } else {
            return 0;
        }
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        OrderBean bean = getModels().get(position);
        // convertView is ignored, so a fresh view is inflated for every header.
        View headView = inflater.inflate(R.layout.item_order_bill_head, null);
        TextView orderStatusTv = ViewHelper.findView(headView, R.id.item_order_bill_store_tv);
        TextView orderPriceTv = ViewHelper.findView(headView, R.id.item_order_bill_status_tv);
        StringUtils2.setText(orderStatusTv,bean.getTmallShopName());
        // The status view shows return-goods status for type 8 and after-sale refund status for
        // any other type.
        StringUtils2.setText(orderPriceTv, type == 8 ? OrderStatusUtil.getReturnStatusText(bean.getReturnGoodsStatus()) : OrderStatusUtil.getAfterSaleStatusText(bean.getRefundStatus()));
        headView.setTag(bean);
        headView.setOnClickListener(actionListener);
        return headView;
    }

    @Override
    public View getCenterItemView(final int position, int itemPosition, View convertView, ViewGroup parent) {
        OrderBean bean = getModels().get(position);
        // itemPosition must stay below the count from getCenterItemsCount. A null item still
        // returns the bare inflated layout, with no tag or listener.
        OrderGoodsBean ogb = bean.getItemList()[itemPosition];
        View itemView = inflater.inflate(R.layout.item_order_goods, null);
        if (null != ogb) {
            TextView title = ViewHelper.findView(itemView, R.id.item_order_goods_description_tv);
            TextView sku = ViewHelper.findView(itemView, R.id.item_order_goods_sku_tv);
            TextView priceShow = ViewHelper.findView(itemView, R.id.item_order_goods_price_tv);
            TextView num = ViewHelper.findView(itemView, R.id.item_order_goods_num_tv);
            // An empty SKU clears the field explicitly, so no stale text can remain.
            if(StringUtils2.isEmpty(ogb.getProductSKU())){
                sku.setText("");
            }else{
                sku.setText(ogb.getProductSKU());
            }
            StringUtils2.setText(title,ogb.getTitle());
            priceShow.setText("¥" + df.format(ogb.getProductPrice()));
            if (type == 8) {
                num.setText("x" + ogb.getReturnNum());
            } else {
                num.setText("x" + ogb.getNum());
            }
            ImageView img = ViewHelper.findView(itemView, R.id.item_order_goods_iv);
            ImageLoader.getInstance().displayImage(ogb.getPicPath(), R.drawable.list_loading_goods2, img);
            itemView.setTag(bean);
            itemView.setOnClickListener(actionListener);
        }
        return itemView;
    }

    @Override
    public View getFooterView(int position, View convertView, ViewGroup parent) {
        OrderBean orderBean = getModels().get(position);
        View footView = inflater.inflate(R.layout.item_order_bill_foot, null);
        // The keyed tag is stored apart from the plain tag set below, so the footer keeps both the
        // position and the order.
        footView.setTag(R.id.tag_position, position);
        TextView totalPrice = ViewHelper.findView(footView, R.id.item_order_bill_price_return_tv);
        totalPrice.setVisibility(View.VISIBLE);
        String priceNum ;
        if (type== 8){
            priceNum = "退款金额：¥" +  orderBean.getBackMoney();
        } else{
            priceNum = "退款金额：¥" +  orderBean.getRefundMoney();
        }
        // Both spans start at index 5, which skips the five-character label 退款金额： and colours and
        // bolds the ¥ sign and the amount.
        totalPrice.setText(
                SpanUtils.bold(SpanUtils.colorFrom(priceNum, getContext().getResources().getColor(R.color.main_color),
                                5),
                        5, priceNum.length()));
        footView.setTag(orderBean);
        footView.setOnClickListener(actionListener);
        return footView;
    }

}

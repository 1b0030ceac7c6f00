/*
 * Shows offline store orders as grouped list rows, one group per order: a header with the store
 * name and date, one row per purchased item, and a footer with the paid amount and an action
 * button. Every view in a group is tagged with the group's position and shares one click listener,
 * so a tap anywhere in a group opens the detail screen for that order. The header and footer read
 * the goods count to adjust their spacing.
 */
package app.zalletix.a15860.view.order.orderList;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderOffLineBean;
import app.zalletix.client.model.javabean.order.OrderOffLineGoodsBean;
import app.zalletix.a15860.view.order.offlineOrder.OrderOffLineDetailActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.MultiViewTypeAdapter;
import com.sylarix.module.base.BaseActivity;

/**
 * 线下订单适配器
 */
public class OrderOffLineAdapter extends MultiViewTypeAdapter<OrderOffLineBean> {
    private BaseActivity activity;
    /**
     * Shared by every header, goods row, footer and footer button; the R.id.tag_position tag
     * always holds the group (order) position, never a goods index. A tap therefore looks up the
     * order in the model list and passes the whole bean to the detail activity under the
     * "store_order" extra.
     */
    private View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);

            OrderOffLineBean orderBean=getModels().get(position);
            Intent intent=new Intent(activity,OrderOffLineDetailActivity.class);
            intent.putExtra("store_order",orderBean);
            activity.startActivity(intent,false);
        }
    };
    /**
     * The 15dp side inset converted to pixels once in the constructor, so each header bind reuses
     * it instead of converting again.
     */
    private int marginFifteen;

    public OrderOffLineAdapter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        this.marginFifteen= DensityUtils.dip2px(activity,15);
    }

    /**
     * Number of goods rows drawn between an order's header and footer. It returns 0 when the bean
     * or its item array is null, so such an order shows only a header and a footer.
     */
    @Override
    public int getCenterItemsCount(int position) {
        OrderOffLineBean orderBean = getModels().get(position);
        if (orderBean != null && orderBean.getItemList() != null) {
            return orderBean.getItemList().length;
        }
        return 0;
    }

    /**
     * A new header is inflated on every call and convertView is ignored, so each bind rebuilds the
     * view and its listener from scratch.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        OrderOffLineBean orderBean = getModels().get(position);

        View headView = inflater.inflate(R.layout.item_order_offline_head, null);
        headView.setTag(R.id.tag_position, position);
        headView.setOnClickListener(actionListener);

        StringUtils2.setText((TextView) ViewHelper.findView(headView, R.id.item_order_offline_store_tv), orderBean.getStoreName());

        StringUtils2.setText((TextView) ViewHelper.findView(headView, R.id.item_order_offline_date_tv), orderBean.getTimeShort());

        // The cast requires the border view's parent in the header layout to be a LinearLayout.
        // The border spans the full width when goods rows follow and is inset 15dp on both sides
        // when the order has no goods (count 0), where it sits directly above the footer.
        View borderView=ViewHelper.findView(headView,R.id.item_order_offline_head_border_view);
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) borderView.getLayoutParams();
        if(getCenterItemsCount(position)>0) {
            linearLayout.leftMargin=0;
            linearLayout.rightMargin=0;
        }
        else {
            linearLayout.leftMargin=marginFifteen;
            linearLayout.rightMargin=marginFifteen;
        }
        return headView;
    }

    @Override
    public View getCenterItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        OrderOffLineBean orderBean = getModels().get(groupPosition);

        View itemView = inflater.inflate(R.layout.item_order_offline_center, null);
        // The tag is the group position rather than childPosition, so tapping any goods row opens
        // its parent order, not the single item.
        itemView.setTag(R.id.tag_position, groupPosition);
        itemView.setOnClickListener(actionListener);

        OrderOffLineGoodsBean entity = orderBean.getItemList()[childPosition];

        ImageView mImageView = ViewHelper.findView(itemView, R.id.item_order_offline_goods_iv);
        ImageLoader.getInstance().displayImage(entity.getPicPath(200), R.drawable.list_loading_goods2, mImageView);

        StringUtils2.setText((TextView) ViewHelper.findView(itemView, R.id.item_order_offline_goods_description_tv), entity.getTitle());
        StringUtils2.setText((TextView) ViewHelper.findView(itemView, R.id.item_order_offline_goods_sku_tv), entity.getProductSKU());
        StringUtils2.setText((TextView) ViewHelper.findView(itemView, R.id.item_order_offline_goods_price_tv),entity.getProductPriceText());
        // Concatenating with an empty string turns the integer quantity into text.
        StringUtils2.setText((TextView) ViewHelper.findView(itemView, R.id.item_order_offline_goods_num_tv), entity.getItemNum() + "");

        return itemView;
    }

    @Override
    public View getFooterView(int position, View convertView, ViewGroup parent) {
        OrderOffLineBean orderBean = getModels().get(position);

        View footView = inflater.inflate(R.layout.item_order_offline_foot, null);
        footView.setTag(R.id.tag_position, position);
        footView.setOnClickListener(actionListener);

        // The bold range handed to SpanUtils runs from offset 5 to the price text's length, so the
        // styling depends on the text produced by getConsumpMoneyText.
        TextView priceTv=ViewHelper.findView(footView, R.id.item_order_offline_price_tv);
        String priceText=orderBean.getConsumpMoneyText()+"";
        priceTv.setText(SpanUtils.bold(SpanUtils.colorFrom(priceText,"",5),5,priceText.length()));


        Button actionBtn = ViewHelper.findView(footView, R.id.item_order_offline_action_btn);
        actionBtn.setTag(R.id.tag_position, position);
        actionBtn.setOnClickListener(actionListener);

        // The last order's footer gets no bottom padding, while every other footer gets 10dp that
        // acts as the gap before the next order. With three orders, positions 0 and 1 get 10dp and
        // position 2 gets 0.
        if(position==getModels().size()-1){
            footView.setPadding(0,0,0,0);
        }else {
            footView.setPadding(0,0,0,DensityUtils.dip2px(getContext(),10));
        }

        return footView;
    }
}

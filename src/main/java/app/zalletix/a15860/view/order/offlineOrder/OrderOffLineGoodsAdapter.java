/*
 * Backs the list of goods in an offline order. setOrderOffLineGoodsModels stores the array and
 * refreshes the list. getView fills each row with the image, title, prices, quantity and SKU. One
 * click listener, shared by all rows, reads the row position back from a view tag and opens that
 * product's detail page. Both getView and the listener index the same array, so replacing it
 * changes what a click opens.
 */
package app.zalletix.a15860.view.order.offlineOrder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.order.OrderOffLineGoodsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;

public class OrderOffLineGoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private OrderOffLineGoodsBean[] orderOffLineGoodsBeans;
    private DecimalFormat df = new DecimalFormat("0.00");


    private Context context;

    public OrderOffLineGoodsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Replaces the whole array and redraws. A null array shows an empty list through getCount.
     */
    public void setOrderOffLineGoodsModels(OrderOffLineGoodsBean[] orderOffLineGoodsBeans) {
        this.orderOffLineGoodsBeans = orderOffLineGoodsBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderOffLineGoodsBeans == null ? 0 : orderOffLineGoodsBeans.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderOffLineGoodsBean goodsBean = orderOffLineGoodsBeans[position];

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_detail_goods, null);
        }

        // For a null element, the row is returned without being filled or given a click tag.
        if (goodsBean == null) {
            return convertView;
        }
        ImageView iv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_iv);
        ImageLoader.getInstance().displayImage(goodsBean.getPicPath(200), iv);

        StringUtils2.setText((TextView) ViewHelper.findView(convertView, R.id.item_order_detail_goods_description_tv), goodsBean.getTitle());
        TextView priceTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_price_tv);
        TextView oldPriceTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_old_price_tv);
        TextView tvNumber = ViewHelper.findView(convertView, R.id.item_order_detail_goods_num_tv);

        double productPrice = goodsBean.getProductPrice();
        // With a positive product price, that price is the main price. The struck-through original
        // appears only when it is higher, so 80 against 100 shows both, while 100 against 100
        // hides the original. With a price of zero or below, the original price becomes the main
        // price and the old-price text is set to a single space.
        if (productPrice > 0) {
            // setFlags replaces all paint flags with just strike-through and anti-alias.
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceTv.setText(goodsBean.getProductPriceText());
            oldPriceTv.setText(goodsBean.getOriginalPriceText());
            boolean showPrice = productPrice < goodsBean.getOriginalPrice();
            if (showPrice) {
                oldPriceTv.setVisibility(View.VISIBLE);
            } else {
                oldPriceTv.setVisibility(View.GONE);
            }
        } else {
            priceTv.setText(goodsBean.getOriginalPriceText());
            oldPriceTv.setText(" ");
        }

        tvNumber.setText("x" + goodsBean.getItemNum());

        TextView productSkuTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_sku_tv);
        // An empty SKU is shown as a single space.
        if (!StringUtils2.isEmpty(goodsBean.getProductSKU())) {
            productSkuTv.setText(goodsBean.getProductSKU());
        } else {
            productSkuTv.setText(" ");
        }

        // The position stored under tag_position is what onClickListener reads. Rewriting it on
        // every bind keeps a recycled row pointing at its current item.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * One instance serves every row. It does nothing when the bean is null or has no local item
     * id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag comes back as an Object and is unboxed to the int that getView stored.
            int position = (int) v.getTag(R.id.tag_position);
            OrderOffLineGoodsBean goodsBeen = orderOffLineGoodsBeans[position];
            if (goodsBeen == null || StringUtils2.isEmpty(goodsBeen.getLocalItemId())) {
                return;
            }

            PageNavigator.openProductDetailWithStore(context, goodsBeen.getLocalItemId(), goodsBeen.getStoreId());
        }
    };
}

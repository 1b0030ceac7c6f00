/*
 * Binds an array of order goods to list rows, showing image, title, discount, presale and
 * free-shipping tags, price or points, quantity and SKU, and opens product detail on a row tap.
 * The flags from setIntegrationGoods, setPreSaleGoods and setGoodsIntegration apply to every row
 * alike. The type passed with the array chooses between sold and returned quantity. Only
 * setOrderGoodsModels refreshes the list, so the flag setters take effect at the next refresh and
 * are best called before it.
 */
package app.zalletix.a15860.view.order.orderDetail;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.order.OrderGoodsBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;

/**
 * 订单商品适配器
 */
public class OrderGoodsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Always two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private OrderGoodsBean[] orderGoodsBeen;
    /**
     * Stays -1 until setOrderGoodsModels; 0 shows the sold quantity, any other value the returned
     * quantity, and 1 also hides the old price.
     */
    private int type = -1;
    private boolean isIntegrationGoods = false;
    private boolean isPreSaleGoods;
    /**
     * Displayed only when isIntegrationGoods is true and this is above zero.
     */
    private int goodsIntegration = 0;

    public OrderGoodsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setIntegrationGoods(boolean integrationGoods) {
        isIntegrationGoods = integrationGoods;
    }

    public void setPreSaleGoods(boolean preSaleGoods) {
        isPreSaleGoods = preSaleGoods;
    }

    public void setGoodsIntegration(int goodsIntegration) {
        this.goodsIntegration = goodsIntegration;
    }

    public void setOrderGoodsModels(OrderGoodsBean[] orderGoodsBeen, int type) {
        this.orderGoodsBeen = orderGoodsBeen;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array gives an empty list.
        return orderGoodsBeen == null ? 0 : orderGoodsBeen.length;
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
        // A null entry skips all binding, leaving a recycled row showing what it last held.
        OrderGoodsBean orderGoodsBean = orderGoodsBeen[position];
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_detail_goods, null);
        }
        if (orderGoodsBean != null) {
            ImageView ivItemImg = ViewHelper.findView(convertView, R.id.item_order_detail_goods_iv);
            ImageLoader.getInstance().displayImage(orderGoodsBean.getPicPath(), ivItemImg);
			TextView tvDesp = ViewHelper.findView(convertView, R.id.item_order_detail_goods_description_tv);
			StringUtils2.setText(tvDesp, orderGoodsBean.getTitle());
			TextView goodsIntegrationTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_integration_tv);
			TextView priceTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_price_tv);
			TextView oldPriceTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_old_price_tv);
			TextView numTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_num_tv);

			TextView memberNoticeTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_member_notice_tv);
			// The discount tag shows only when non-empty; both branches set visibility because
			// rows are recycled.
			if (StringUtils2.isEmpty(orderGoodsBean.getDiscountTag())) {
                memberNoticeTv.setVisibility(View.GONE);
            } else {
                memberNoticeTv.setVisibility(View.VISIBLE);
                memberNoticeTv.setText(orderGoodsBean.getDiscountTag());
            }
            //设置预售商品
            TextView preSaleTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_persale_notice_tv);
            // The member tag gets a 9dp left margin only while the presale label is shown beside
            // it, and the margin is reset to 0 otherwise so recycled rows don't keep it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) memberNoticeTv.getLayoutParams();
            if(isPreSaleGoods){
            	layoutParams.leftMargin = DensityUtils.dip2px(context, 9f);
            	preSaleTv.setVisibility(View.VISIBLE);
            } else {
            	layoutParams.leftMargin = 0;
            	preSaleTv.setVisibility(View.GONE);
            }
            // In points mode the price, old price and quantity are blanked with a space rather
            // than hidden, so they keep whatever visibility an earlier binding gave them.
            if (isIntegrationGoods && goodsIntegration > 0) {// 积分兑换
            	goodsIntegrationTv.setVisibility(View.VISIBLE);
            	goodsIntegrationTv.setText(goodsIntegration+" 积分");
            	priceTv.setText(" ");
				oldPriceTv.setText(" ");
				numTv.setText(" ");
            } else {
            	goodsIntegrationTv.setVisibility(View.GONE);
            	// E.g. an original price of 99 gives "¥99.00".
            	String originalPrice = "¥" + df.format(orderGoodsBean.getOriginalPrice());
				double productPrice = orderGoodsBean.getProductPrice();// 商品售卖价
				// True when the original price string is empty; it matters only in the branch
				// without a positive sale price, where it blanks the price.
				boolean isVipLevelDiscountGoodsPrice = StringUtils2.isEmpty(orderGoodsBean.getOriginalPriceString());
				// With a positive sale price, the old price is struck through and shown only if
				// the sale price is lower: 80 against 100 shows "¥80.00" and a struck "¥100.00",
				// while 100 against 100 hides the old price.
				if (productPrice > 0) {
					// 原价加删除线
					oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					priceTv.setText("¥" + df.format(productPrice));
					oldPriceTv.setText(originalPrice);

					boolean isMembershipDiscount = (productPrice < orderGoodsBean.getOriginalPrice());// 标识是否有优惠
					if (isMembershipDiscount) {
						oldPriceTv.setVisibility(View.VISIBLE);
					} else {
						oldPriceTv.setVisibility(View.GONE);
					}
				} else {
					// Without a positive sale price, the original price is shown as the price, and
					// it is then blanked if the original price string is empty.
					priceTv.setText(originalPrice);
					oldPriceTv.setText(" ");
					if (isVipLevelDiscountGoodsPrice) {
						priceTv.setText(" ");
					}
				}

				if (type == 0) {// 售卖数量
					numTv.setText("x" + orderGoodsBean.getNum());
				} else {// 退货数量
					numTv.setText("x" + orderGoodsBean.getReturnNum());
				}

				// After-sale rows hide the old price even when a discount applies.
				if (type == 1) {// 售后显示，也不显示
					oldPriceTv.setVisibility(View.GONE);
				}
            }

			//免邮tag
            TextView isFreeExpressTv = ViewHelper.findView(convertView, R.id.item_order_detail_goods_free_express_notice_tv);
            // Only the value 1 shows the free-shipping tag.
            if(orderGoodsBean.getIsFreeShipping() == 1){
                isFreeExpressTv.setVisibility(View.VISIBLE);
            } else {
                isFreeExpressTv.setVisibility(View.GONE);
            }
			// SKU
			TextView tvSKU = ViewHelper.findView(convertView, R.id.item_order_detail_goods_sku_tv);
			String productSKU = orderGoodsBean.getProductSKU();
			if (!StringUtils2.isEmpty(productSKU)) {
				tvSKU.setText(productSKU);
			} else {
				tvSKU.setText(" ");
			}
			// The position is stored on the row so the single shared listener can find its item.
			convertView.setTag(R.id.tag_position, position);
			convertView.setOnClickListener(onClickListener);
		}
		return convertView;
	}

	/**
	 * One listener serves every row and reads the item from the current array at click time.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View view) {
            // The tag holds the boxed Integer stored during binding; the cast unboxes it.
            int position = (int) view.getTag(R.id.tag_position);
            OrderGoodsBean goodsBean = orderGoodsBeen[position];
            // Navigation happens only for items with a non-empty local item id; the store id is
            // passed as a string.
            if (goodsBean != null && !StringUtils2.isEmpty(goodsBean.getLocalItemId())) {
                PageNavigator.openProductDetailWithStore(context,goodsBean.getLocalItemId(),String.valueOf(goodsBean.getStoreId()));
            }
        }
    };
}

/*
 * Draws each take-away goods row: image, sale-status badge, name, price with an optional
 * struck-through original price, and then an add button, a plus/minus counter, or a status text.
 * The add, plus and minus buttons carry their row position in tag_position and share one external
 * click listener set by setTakeAwayGoodsActionListener. A tap elsewhere on the row opens the
 * product detail page. Rows are recycled, so each branch sets visibility and images explicitly
 * rather than relying on what a reused view held.
 */
package app.zalletix.client.view.product.productMenu.takeAwayProduce;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

/**
 * 外卖商品adapter
 */
public class TakeAwayGoodsAdapter extends U1CityAdapter<TakeAwayGoodsBean> {

    /**
     * Shared by the three action buttons of every row. It is read when each row is drawn, so it
     * must be set before rows are drawn.
     */
    private View.OnClickListener takeAwayGoodsActionListener;

    public TakeAwayGoodsAdapter(Context context) {
        super(context);
    }

    public void setTakeAwayGoodsActionListener(View.OnClickListener takeAwayGoodsActionListener) {
        this.takeAwayGoodsActionListener = takeAwayGoodsActionListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so everything below must reset any state a previous item could
            // have left.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_take_away_goods, null);
        }

        TakeAwayGoodsBean item = (TakeAwayGoodsBean) getItem(position);

        RelativeLayout rlytNoClick = ViewHelper.findView(convertView, R.id.rlyt_no_click);
        // Giving this area its own empty click listener makes it take taps itself, so they do not
        // reach the row listener that opens product detail.
        rlytNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //no click -- 不执行任何操作
            }
        });

        ImageView ivPic = ViewHelper.findView(convertView, R.id.item_take_away_goods_iv);
        ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.ic_goods_default, ivPic);

        ImageView ivSaleStatus = ViewHelper.findView(convertView, R.id.item_take_away_goods_sale_status_iv);

        // Status 0 shows no badge, 2 shows the sold-out image, and any other value shows the
        // off-shelf image.
        if (item.getItemStatus() == 0) {
            ivSaleStatus.setVisibility(View.GONE);
        } else if (item.getItemStatus() == 2) {
            ivSaleStatus.setVisibility(View.VISIBLE);
            ivSaleStatus.setImageResource(R.drawable.ic_sale_out);
        } else {
            ivSaleStatus.setVisibility(View.VISIBLE);
            ivSaleStatus.setImageResource(R.drawable.ic_yixiajia);
        }

        TextView tvName = ViewHelper.findView(convertView, R.id.item_take_away_goods_name_tv);
        StringUtils2.setText(tvName, item.getTitle());

        TextView tvPrice = ViewHelper.findView(convertView, R.id.item_take_away_goods_price_tv);
        TextView tvRawPrice = ViewHelper.findView(convertView, R.id.item_take_away_goods_raw_price_tv);

        String priceText;
        // With a member price above zero, the member price becomes the main price and the normal
        // price is set on the struck-through view. setFlags replaces every paint flag, which is
        // why anti-aliasing is set together with strike-through.
        if (item.getMemberPrice() > 0) {
            priceText = "¥" + item.getMemberPriceText();
            String rawPriceText = "¥" + item.getPriceText();
            tvRawPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                    Paint.ANTI_ALIAS_FLAG);
            tvRawPrice.setText(rawPriceText);
        } else {
            priceText = "¥" + item.getPriceText();
        }

        // The struck price is hidden when no member price is set or when member and normal
        // price are equal.
        if (item.getMemberPrice() <= 0 || item.getMemberPrice() == item.getPrice()) {
            tvRawPrice.setVisibility(View.GONE);
        } else {
            tvRawPrice.setVisibility(View.VISIBLE);
        }

        SpannableStringBuilder priceSSB = new SpannableStringBuilder(priceText);
        // Sizes the last two characters of the price text at 11dp; for a text of "¥12.50" the "50"
        // is resized.
        tvPrice.setText(SpanUtils.size(priceSSB, DensityUtils.dip2px(getContext(), 11), priceSSB.length() - 2, priceSSB.length()));

        ImageView ivAddToCart = ViewHelper.findView(convertView, R.id.item_take_away_goods_to_shopcart_iv);
        // The presenter's listener reads this tag to find the bean at this position.
        ivAddToCart.setTag(R.id.tag_position, position);
        ivAddToCart.setOnClickListener(takeAwayGoodsActionListener);

        LinearLayout llNumEdit = ViewHelper.findView(convertView, R.id.item_take_away_goods_num_edit_ll);
        ImageView ivNumAdd = ViewHelper.findView(convertView, R.id.item_take_away_goods_num_add_iv);
        ivNumAdd.setTag(R.id.tag_position, position);
        ivNumAdd.setOnClickListener(takeAwayGoodsActionListener);
        ImageView ivNumRemove = ViewHelper.findView(convertView, R.id.item_take_away_goods_num_remove_iv);
        ivNumRemove.setTag(R.id.tag_position, position);
        ivNumRemove.setOnClickListener(takeAwayGoodsActionListener);
        TextView tvNum = ViewHelper.findView(convertView, R.id.item_take_away_goods_num_tv);
        tvNum.setText("" + item.getItemNum());

        TextView tvDescription = ViewHelper.findView(convertView, R.id.item_take_away_goods_description_tv);

        //商品状态
        if (item.getItemStatus() == 2) {
            llNumEdit.setVisibility(View.GONE);
            ivAddToCart.setVisibility(View.GONE);
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
            tvDescription.setText("卖光啦");
        } else if (item.getItemStatus() == 1) {
            llNumEdit.setVisibility(View.GONE);
            ivAddToCart.setVisibility(View.GONE);
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
            tvDescription.setText("已下架");
        } else if (item.isPreSale()) {
            llNumEdit.setVisibility(View.GONE);
            ivAddToCart.setVisibility(View.GONE);
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setTextColor(getContext().getResources().getColor(R.color.main_color));
            tvDescription.setText("预售中");
        } else {
            tvDescription.setVisibility(View.GONE);
            // A count of 0 shows only the add button; any other count shows the counter instead.
            if (item.getItemNum() == 0) {
                llNumEdit.setVisibility(View.GONE);
                ivAddToCart.setVisibility(View.VISIBLE);
            } else {
                llNumEdit.setVisibility(View.VISIBLE);
                ivAddToCart.setVisibility(View.GONE);

                // The minus icon is gray for items with specs or a count of 0 or less, matching
                // the cases the presenter refuses.
                if (item.isHasSku() || item.getItemNum() <= 0) {
                    ivNumRemove.setImageResource(R.drawable.ic_num_remove_gray);
                } else {
                    ivNumRemove.setImageResource(R.drawable.ic_num_remove_red);
                }

                // The plus icon turns gray once the count reaches stock, the same test the
                // presenter uses to block adding.
                if (item.getItemNum() >= item.getStoreCount()) {
                    ivNumAdd.setImageResource(R.drawable.ic_num_add_gray);
                } else {
                    ivNumAdd.setImageResource(R.drawable.ic_num_add_red);
                }
            }
        }

        // Gives the whole row its position so the detail listener can find the item.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.tag_position);
            // The adapter's context must be a BaseActivity, or this cast fails when the row is
            // tapped.
            PageNavigator.openProductDetail((BaseActivity) getContext(), ((TakeAwayGoodsBean) getModels().get(position)).getLocalItemId());
        }
    };
}

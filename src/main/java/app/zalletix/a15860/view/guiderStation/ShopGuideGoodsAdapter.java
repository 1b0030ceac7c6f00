/*
 * Shows a guide's goods as image tiles, at most five, taken from the adapter's datas list. When
 * the list holds exactly one good, its tile also shows the title, the member price and, if higher,
 * a struck-through original price. With more goods, only the images are shown. One shared click
 * listener reads the position tagged on the tapped image and opens that good's product detail.
 */
package app.zalletix.a15860.view.guiderStation;

import com.sylarix.androidframe.common.image.ImageUrlUtils;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.GoodsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class ShopGuideGoodsAdapter extends U1CityAdapter<GoodsBean> {
    private String TAG = "ShopGuideGoodsAdapter";
    /**
     * Formats prices with exactly two decimals, so 99.5 becomes 99.50.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private boolean isHomeFragment;

    public ShopGuideGoodsAdapter() {
        isHomeFragment = false;
    }

    public ShopGuideGoodsAdapter(Context context) {
        super(context);
        isHomeFragment = false;
    }

    public ShopGuideGoodsAdapter(Context context, List<GoodsBean> datas) {
        super(context, datas);
        isHomeFragment = false;
    }

    public boolean isHomeFragment() {
        return isHomeFragment;
    }

    public void setIsHomeFragment(boolean isHomeFragment) {
        this.isHomeFragment = isHomeFragment;
    }

    @Override
    public int getCount() {
        // Caps the rows at five: a list of eight goods yields five tiles, while datas still holds
        // all eight.
        int count = super.getCount();
        if (count <= 5)
            return count;
        else
            return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when none is passed in for reuse. Reused views are bound
            // again in full below.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_guide_goods, null);
        }
        ImageView shopGuideGoodsIv = ViewHelper.findView(convertView, R.id.item_home_shop_guide_goods_iv);
        LinearLayout shopGuideLL = ViewHelper.findView(convertView, R.id.item_home_shop_guide_goods_ll);
        TextView shopGuideNameTv = ViewHelper.findView(convertView, R.id.item_home_shop_guide_title_tv);
        TextView shopGuidePriceTv = ViewHelper.findView(convertView, R.id.item_home_shop_guide_price_tv);
        TextView shopGuideMemberPriceTv = ViewHelper.findView(convertView, R.id.item_home_shop_guide_memberPrice_tv);

        //数据填充
        GoodsBean mGoodsBean = datas.get(position);
        if (mGoodsBean != null) {
            String shopGuideGoodsIv_url = mGoodsBean.getPicUrl();
            // Asks ImageUrlUtils for a URL with 100 as the size argument before loading the image.
            shopGuideGoodsIv_url = ImageUrlUtils.getSizedUrl(App.getContext(), shopGuideGoodsIv_url, 100);
            ImageLoader.getInstance().displayImage(shopGuideGoodsIv_url
                    , R.drawable.list_loading_goods2, shopGuideGoodsIv);
            // Tests the whole datas size, not the capped count, so the text block appears only for
            // a one-item list.
            if (datas.size() == 1) {
                shopGuideLL.setVisibility(View.VISIBLE);
                shopGuideNameTv.setVisibility(View.VISIBLE);
                shopGuideNameTv.setText(mGoodsBean.getTitle());
                // For price 99.5 and promotion price 79, the original price shows as the RMB
                // string plus 99.50, struck through. If the price is not higher, the view is made
                // INVISIBLE, which keeps its space in the layout.
                if (mGoodsBean.getPrice() > mGoodsBean.getPromotionPriceInDouble()) {
                    shopGuidePriceTv.setText(App.getContext().getResources().getString(R.string.RMB) + decimalFormat.format(mGoodsBean.getPrice()));
                    // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
                    shopGuidePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    shopGuidePriceTv.setVisibility(View.VISIBLE);
                } else {
                    shopGuidePriceTv.setVisibility(View.INVISIBLE);
                }
                // The member price shows the promotion price string as given, without
                // decimalFormat.
                shopGuideMemberPriceTv.setText(App.getContext().getResources().getString(R.string.RMB) + mGoodsBean.getPromotionPrice());
            }else {
                // Both views are hidden here because a reused view may still show them from a
                // one-item bind.
                shopGuideLL.setVisibility(View.GONE);
                shopGuideNameTv.setVisibility(View.GONE);
            }

            //跳转商品详情
            shopGuideGoodsIv.setOnClickListener(onClickListener);
            // The position is stored on the image so the shared listener can find the matching
            // good.
            shopGuideGoodsIv.setTag(R.id.tag_position, position);
        }

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LogUtil.debug(TAG, "onclick");
            int postiion = (int) v.getTag(R.id.tag_position);
            GoodsBean goodsBean = datas.get(postiion);
            LogUtil.debug(TAG, "getLocalItemId:" + goodsBean.getLocalItemId());
            // Opens the detail only when the good has a non-empty local item id. The adapter's
            // context must be a BaseActivity for the cast.
            if (goodsBean != null && !StringUtils2.isEmpty(goodsBean.getLocalItemId())) {
                PageNavigator.openProductDetail((BaseActivity) getContext(), goodsBean.getLocalItemId());
            }
        }
    };
}

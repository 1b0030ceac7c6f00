/*
 * Lays out a guide post's images as a grid of at most nine tiles, each loading a resized copy of
 * the URL from getHalfUrl. Tapping a tile opens the post's dynamic detail at that image, so
 * setDynamicId has to be called before any tile is tapped.
 */
package app.zalletix.a15860.view.guiderStation;

import com.sylarix.androidframe.common.image.ImageUrlUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.a15860.model.javabean.guiderStation.ShopGuideImageBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class ShopGuideImageAdapter extends U1CityAdapter<ShopGuideImageBean> {
    private String dynamicId;

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public ShopGuideImageAdapter(Context context, List<ShopGuideImageBean> datas) {
        super(context, datas);
    }

    public ShopGuideImageAdapter(Context context) {
        super(context);
    }

    public ShopGuideImageAdapter() {
    }

    @Override
    public int getCount() {
        // Caps the grid at nine tiles, so a post with twelve images shows nine.
        int count = super.getCount();
        if (count <= 9)
            return count;
        else
            return 9;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_shop_guide_image, null);
        }

        ImageView shopGuideiv = ViewHelper.findView(convertView, R.id.item_home_shop_guide_image_iv);
        // The listener and position tag are set before the null check, so a tile whose bean is
        // null still responds to taps.
        shopGuideiv.setOnClickListener(onClickListener);
        shopGuideiv.setTag(R.id.tag_position, position);
        ShopGuideImageBean shopGuideImageBean = datas.get(position);
        if (shopGuideImageBean != null) {
            ViewGroup.LayoutParams layoutParams = shopGuideiv.getLayoutParams();
            // With several tiles only the height is set, to a third of the screen width less 44dp.
            // On a 1080px screen at density 3 that gives (1080 − 132) / 3 = 316px. A lone image
            // gets a square of half the screen width, 540 by 540 on the same screen.
            if (getCount() != 1) {
                layoutParams.height = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 44)) / 3;
            } else {
                layoutParams.width = (DensityUtils.getScreenWidth(getContext())) / 2;
                layoutParams.height = (DensityUtils.getScreenWidth(getContext())) / 2;
            }

            shopGuideiv.setLayoutParams(layoutParams);

            String shopGuideiv_url = shopGuideImageBean.getHalfUrl();
            // Asks ImageUrlUtils for a URL with 200 as the size argument, larger than the goods
            // tiles use.
            shopGuideiv_url = ImageUrlUtils.getSizedUrl(App.getContext(), shopGuideiv_url, 200);
            ImageLoader.getInstance().displayImage(shopGuideiv_url
                    , R.drawable.list_loading_goods2, shopGuideiv);
        }

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int postiion = (int) v.getTag(R.id.tag_position);
            // The index passed is one-based, so the first tile sends 1. dynamicId is joined with
            // an empty string to pass it as text.
            PageNavigator.openShopGuideDynamicDetail(((BaseActivity) getContext()), dynamicId + "", postiion + 1);
        }
    };
}

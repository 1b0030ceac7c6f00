/*
 * Renders recommended stores as rows showing a name, a logo, a distance or city, and a
 * three-picture preview of branch goods. The preview is one large square beside two stacked small
 * images. The constructor computes the layout params for those pictures once from the screen
 * width, and every row shares them. Each row carries its position as a tag, and one shared
 * listener uses it to open the store's H5 page when the store has a shop id. setHasLocation
 * chooses between distance text and city text for rows drawn afterwards.
 */
package app.zalletix.a15860.view.found;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.a15860.model.javabean.found.RecommendStoreBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.umeng.analytics.MobclickAgent;

public class RecommndStoreAdapter extends U1CityAdapter<RecommendStoreBean> {
    /**
     * Starts true, so rows show a distance until told otherwise.
     */
    private boolean hasLocation = true;
    private LinearLayout.LayoutParams bigImageLp;
    private LinearLayout.LayoutParams firstSmallImageLp;
    private LinearLayout.LayoutParams seconSmaLLImageLp;
    private BaseActivity activity;

    public RecommndStoreAdapter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        initImageParams();

    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Splits the width left after 35dp of padding into thirds: two thirds for the square big image
     * and one third for each small one. Each small height is cut by half the 5dp gap, so the two
     * small images plus the gap between them come out close to the big image's height. E.g. with a
     * 1000 px width, 35dp as 105 px and 5dp as 15 px: 895 / 3 = 298, giving a big image of 596 x
     * 596. Each small image is 298 wide and 298 - 7 = 291 high, and 291 * 2 + 15 = 597.
     */
    private void initImageParams() {
        int width = DensityUtils.getScreenWidth(getContext());
        int paddings = DensityUtils.dip2px(getContext(), 35f);
        int bigSize = (width - paddings) / 3 * 2;
        int smallWidth = (width - paddings) / 3 * 1;
        // Division binds first, so only half the gap is subtracted, truncated; e.g. 15 / 2 = 7.
        int smallHeight = smallWidth - DensityUtils.dip2px(getContext(), 5f) / 2;
        bigImageLp = new LinearLayout.LayoutParams(bigSize, bigSize);
        firstSmallImageLp = new LinearLayout.LayoutParams(smallWidth, smallHeight);
        // The first small image gets only a left margin; the second also adds the top margin that
        // forms the gap between the two.
        firstSmallImageLp.setMargins(DensityUtils.dip2px(getContext(), 5f), 0, 0, 0);
        seconSmaLLImageLp = new LinearLayout.LayoutParams(smallWidth, smallHeight);
        seconSmaLLImageLp.setMargins(DensityUtils.dip2px(getContext(), 5f), DensityUtils.dip2px(getContext(), 5f), 0, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_found_favor_shop, null);
        }
        View itemView = convertView;

        RecommendStoreBean recommendStoreBean = (RecommendStoreBean) getItem(position);
        // The position tag lets the shared click listener find this row's store.
        itemView.setTag(R.id.tag_position, position);
        itemView.setOnClickListener(onClickListener);

        TextView tvFavorShopName = ViewHelper.findView(convertView, R.id.tv_favor_shop_name);
        StringUtils2.setText(tvFavorShopName, recommendStoreBean.getTmallShopName());

        ImageView rivFavorShopLogo = ViewHelper.findView(convertView, R.id.riv_favor_shop_pic);
        ImageLoader.getInstance().displayImage(recommendStoreBean.getTmallShopLogo(), R.drawable.list_loading_goods2, R.color.white,
                rivFavorShopLogo);

        TextView tvDistance = ViewHelper.findView(convertView, R.id.tv_favor_shop_distance);
        if (hasLocation) {
            tvDistance.setText(DistanceFormatter.format(recommendStoreBean.getDistance()));
        } else {//未定位
            StringUtils2.setText(tvDistance, recommendStoreBean.getCity());
        }

        //分店商品
        String[] urls = recommendStoreBean.getLocalItemUrl();
        ImageView ivBigImage = ViewHelper.findView(convertView, R.id.iv_favor_store_big_image);
        // Applies the screen-based sizes to the views from the layout on every bind.
        ivBigImage.setLayoutParams(bigImageLp);
        ImageView ivFirstSmallImage = ViewHelper.findView(convertView, R.id.iv_favor_store_first_small_image);
        ivFirstSmallImage.setLayoutParams(firstSmallImageLp);
        ImageView ivSecondImage = ViewHelper.findView(convertView, R.id.iv_favor_store_second_small_image);
        ivSecondImage.setLayoutParams(seconSmaLLImageLp);
        // The big image requests a 500 size and the small ones 250. With null or fewer than three
        // urls, none are used, even if one or two exist.
        if ((null != urls) && (urls.length >= 3)) {
            String bigImageUrl = ImageUrlUtils.getSizedUrl(App.getContext(), urls[0], 500);
            String firstUrl = ImageUrlUtils.getSizedUrl(App.getContext(), urls[1], 250);
            String secondUrl = ImageUrlUtils.getSizedUrl(App.getContext(), urls[2], 250);
            ImageLoader.getInstance().displayImage(bigImageUrl, R.drawable.list_loading_goods2, ivBigImage);
            ImageLoader.getInstance().displayImage(firstUrl, R.drawable.list_loading_goods2, ivFirstSmallImage);
            ImageLoader.getInstance().displayImage(secondUrl, R.drawable.list_loading_goods2, ivSecondImage);
        } else {
            ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, ivBigImage);
            ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, ivFirstSmallImage);
            ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, ivSecondImage);
        }
        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position set in getView; a null store or an empty shop id makes the
            // tap do nothing.
            int pos = (Integer) v.getTag(R.id.tag_position);
            RecommendStoreBean recommendStoreBean = (RecommendStoreBean) getItem(pos);
            if (recommendStoreBean != null) {
                String tmallShopId = recommendStoreBean.getTmallShopId();
                if (!StringUtils2.isEmpty(tmallShopId)) {
                    //友盟计数 主推分店
                    MobclickAgent.onEvent(activity, "discoverMainStoreEvent");
                    // Opens the H5 page with the shop id and the store id passed as text.
                    PageNavigator.openH5WithLocation((BaseActivity) getContext(), tmallShopId, recommendStoreBean.getStoreId() + "", false);
                }
            }
        }
    };

}

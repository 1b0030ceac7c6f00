/*
 * Pages through a list of BaseModel images, building one ImageView for each page when the pager
 * asks for it and removing that view when the pager drops the page. The list is the adapter's own
 * copy and is replaced only through setBanners, which also tells the pager to rebuild. When clicks
 * are enabled, they go to PageNavigator.handleHomeModelLink with the context the adapter was
 * created with.
 */
package app.zalletix.client.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器：每页一张图（BaseModel 的 picUrl）。
 * clickType 为 TYPE_LINK 时点击按首页模块链接打开（PageNavigator.handleHomeModelLink），
 * 为 TYPE_IMAGE_ONLY（商品图、动态图）时只展示不跳转。
 */
public class BannerAdapter extends PagerAdapter {
    public static final int TYPE_LINK = 0;
    public static final int TYPE_IMAGE_ONLY = 1;

    private final Context context;
    private final List<BaseModel> banners = new ArrayList<>();
    private final int height;
    private final ImageView.ScaleType scaleType;
    private final int clickType;
    private final int defaultRes;

    public BannerAdapter(Context context, List<BaseModel> banners) {
        // Defaults to an image height of MATCH_PARENT, center-crop scaling, clickable pages and
        // the default placeholder drawable.
        this(context, banners, ViewGroup.LayoutParams.MATCH_PARENT, ImageView.ScaleType.CENTER_CROP, TYPE_LINK, R.drawable.ic_img_default);
    }

    public BannerAdapter(Context context, int height, ViewPager viewPager) {
        // Starts with no images, so setBanners must be called before any page can show.
        this(context, new ArrayList<BaseModel>(), height, ImageView.ScaleType.CENTER_CROP, TYPE_LINK, R.drawable.ic_img_default);
    }

    public BannerAdapter(Context context, List<BaseModel> banners, int height, ImageView.ScaleType scaleType, int clickType) {
        this(context, banners, height, scaleType, clickType, R.drawable.ic_img_default);
    }

    public BannerAdapter(Context context, List<BaseModel> banners, int height, ImageView.ScaleType scaleType, int clickType, int defaultRes) {
        this.context = context;
        this.height = height;
        this.scaleType = scaleType;
        this.clickType = clickType;
        this.defaultRes = defaultRes;
        setBanners(banners);
    }

    /**
     * 换成新的一组图（拷贝一份），并通知翻页控件重建页面。
     */
    public void setBanners(List<BaseModel> banners) {
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and rebuild every page on
        // notifyDataSetChanged, so new pictures show even when the count has not changed.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BaseModel model = banners.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        // height goes straight into the layout params, so it must be a pixel size or a
        // LayoutParams constant such as MATCH_PARENT.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ImageLoader.getInstance().displayImage(model.getPicUrl(), defaultRes, imageView);
        if (clickType == TYPE_LINK) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to BaseActivity only when a click happens, so with
                    // TYPE_LINK the adapter must be created with such an activity; any other
                    // context fails with a ClassCastException on the first click.
                    PageNavigator.handleHomeModelLink((BaseActivity) context, model);
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

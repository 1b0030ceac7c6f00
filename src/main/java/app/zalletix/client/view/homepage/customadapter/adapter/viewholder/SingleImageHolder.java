/*
 * Displays one full-width banner image from the first entry of a banner module and opens that
 * entry through BannerAdHelper when tapped. setPosition sizes the image to the screen width and a
 * height from BannerFactory. It then loads the image at once when the height did not change, and
 * from a layout-change listener on later layouts.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.view.customizedView.BannerAdHelper;
import app.zalletix.client.view.customizedView.BannerFactory;
import app.zalletix.a15860.view.homepage.customadapter.adapter.listener.SingleViewClick;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.bumptech.glide.i;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;

/**
 * 单条图片
 */

public class SingleImageHolder extends RecyclerView.ViewHolder {
    ImageView img;
    SingleViewClick listener;
    /**
     * The entry shown by the last setPosition; the click listener reads it at tap time.
     */
    BannerAdBean mBean;
    /**
     * Held so the next setPosition can remove it before adding a new one.
     */
    View.OnLayoutChangeListener layoutListener;

    public SingleImageHolder(final Context context, View view) {
        super(view);
        img = (ImageView) view.findViewById(R.id.img);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerAdHelper.openBannerAd(context, mBean);
            }
        });
    }

    public void setPosition(final Context mContext, BaseDataBean<BannarAd> mBannarAd, int postion) {
        img.setTag(R.id.indexTag, postion);
        // An absent or empty list leaves the image, its size and mBean as they were.
        if (mBannarAd.getData().getModularDateList() != null && mBannarAd.getData().getModularDateList().size() > 0) {
            mBean = mBannarAd.getData().getModularDateList().get(0);

            ViewGroup.LayoutParams params = img.getLayoutParams();
            // The old height is compared with the new one below to decide whether to load the
            // image at once.
            int layoutParamsHeight = params.height;
            params.width = DensityUtils.getScreenWidth(mContext);
            params.height = BannerFactory.getScaledHeight(mContext, 750, mBannarAd.getModularHeight());
            img.setLayoutParams(params);
            img.requestLayout();
            // Each call replaces the previous listener; it reloads the image on later layouts.
            img.removeOnLayoutChangeListener(layoutListener);
            layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // getBannerUrl must not be null, and an empty URL skips loading.
                    if (!mBean.getBannerUrl().isEmpty()) {
                        String url = ImageUrlUtils.getSizedUrl(mContext, mBean.getBannerUrl(), 800);
                        i.c(mContext)
                                .a(url)
                                .b()
                                .a(img);
                    }
                }
            };
            img.addOnLayoutChangeListener(layoutListener);
            // When the height is unchanged, no resize follows, so the image is loaded here
            // directly.
            if (layoutParamsHeight == params.height) {
                if (!mBean.getBannerUrl().isEmpty()) {
                    String url = ImageUrlUtils.getSizedUrl(mContext, mBean.getBannerUrl(), 800);
                    i.c(mContext)
                            .a(url)
                            .b()
                            .a(img);
                }
            }
        }
    }
}

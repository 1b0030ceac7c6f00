/*
 * Renders style-six banners by replacing the row's content with an auto-playing carousel view from
 * BannerFactory. Width and height come in as arguments instead of being read from the bean. The
 * row is cleared on every bind, and with no ads it stays empty.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.view.customizedView.BannerFactory;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;

/**
 * 轮播样式6：自动轮播的广告图，线形指示器（BannerFactory 的轮播视图）。
 */
public class ImagesViewPageHolder {
    private final ViewGroup container;

    public ImagesViewPageHolder(View itemView) {
        // The item view is used as the container and must be a ViewGroup.
        this.container = (ViewGroup) itemView;
    }

    /**
     * modularWidth 是页边距，modularHeight 是设计稿高度；没有广告时整行清空。
     */
    public void bindData(BaseDataBean<BannarAd> data, int modularWidth, int modularHeight) {
        // Removing old children first keeps a rebound row from holding two carousels.
        container.removeAllViews();
        if (data.getData() == null || CollectionUtils.isEmpty(data.getData().getModularDateList())) {
            return;
        }
        // Unlike the other banner holders, this one calls a static factory method and needs no
        // factory instance.
        container.addView(BannerFactory.createCarouselView(container.getContext(), modularWidth, modularHeight,
                data.getData().getModularDateList(), 6));
    }
}

/*
 * Wraps the banner list in a BaseDataBean shaped like a homepage module, so the home list's
 * holders can bind it. Each setBannerData call clears the old content and builds the bean with
 * module type "0" and the given style and height. It then inflates the pager layout for style 1 or
 * the divide layout otherwise, binds it with the matching holder and adds it as the only child.
 */
package app.zalletix.client.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.view.homepage.customadapter.adapter.viewholder.DivideImageHolder;
import app.zalletix.client.view.homepage.customadapter.adapter.viewholder.ViewPageBannerHolder;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import java.util.List;

/**
 * 轮播模块样式1到3：样式1为可翻页的轮播图，样式2、3为一行两图、一行三图，
 * 与首页列表同一布局和同一 holder。
 */
public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }

    public void setBannerData(Activity activity, int modularStyle, List<BannerAdBean> banners, int modularHeight) {
        // Clearing first means repeated calls replace the content instead of stacking it.
        removeAllViews();
        BaseDataBean<BannarAd> dataBean = new BaseDataBean<>();
        BannarAd bannarAd = new BannarAd();
        bannarAd.setModularDateList(banners);
        dataBean.setData(bannarAd);
        // The module type is always "0". Only the style and height vary.
        dataBean.setModularType("0");
        dataBean.setModularStyle(String.valueOf(modularStyle));
        dataBean.setModularHeight(String.valueOf(modularHeight));
        LayoutInflater inflater = LayoutInflater.from(activity);
        View content;
        if (modularStyle == 1) {
            // Inflated without attaching, so the single addView at the end adds it exactly once.
            content = inflater.inflate(R.layout.item_banner_viewpage, this, false);
            new ViewPageBannerHolder(content).bindData(dataBean, modularHeight);
        } else {
            // Every style other than 1 takes this branch.
            content = inflater.inflate(R.layout.item_divide, this, false);
            // 样式2为两列，样式3为三列
            new DivideImageHolder(activity, content).setData2(dataBean, modularStyle);
        }
        addView(content);
    }
}

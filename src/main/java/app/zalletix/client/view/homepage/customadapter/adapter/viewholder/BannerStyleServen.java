/*
 * Renders style-seven banners by replacing the row's content with one top-and-bottom banner view
 * from BannerFactory. That view is sized from the module width and height. It takes the row from
 * the passed view holder, so no state is kept between binds.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.view.customizedView.BannerFactory;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;

/**
 * 轮播样式7：上面一张大图，下面一排可横滑的小图（BannerFactory 的上下结构视图）。
 */
public class BannerStyleServen {

    /**
     * 行视图的内容整个换成按新数据建的视图；没有广告时整行清空。
     */
    public void bindData(CustomViewHolder helper, BaseDataBean<BannarAd> data, Context context) {
        // The holder's item view must be a ViewGroup to take the built banner as a child.
        ViewGroup container = (ViewGroup) helper.itemView;
        // Emptied before the data check, so an empty ad list also clears whatever a recycled row
        // showed.
        container.removeAllViews();
        if (data.getData() == null || CollectionUtils.isEmpty(data.getData().getModularDateList())) {
            return;
        }
        container.addView(BannerFactory.getInstance(context).createTopBottomBannerView(context, data.getModularWidth(),
                data.getModularHeight(), data.getData().getModularDateList()));
    }
}

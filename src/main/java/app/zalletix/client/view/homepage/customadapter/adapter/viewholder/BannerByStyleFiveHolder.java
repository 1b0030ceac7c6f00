/*
 * Renders style-five banners by putting one grid view from BannerFactory into the row view. Each
 * bind first empties the row, then adds a grid built from the new ad list, using the module height
 * for sizing. When the bean has no data or an empty ad list, the row stays empty.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.view.customizedView.BannerFactory;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;

/**
 * 轮播样式5：广告图按宫格排开（BannerFactory 的九宫格视图），每格点击打开各自的广告链接。
 */
public class BannerByStyleFiveHolder {
    private final ViewGroup container;

    public BannerByStyleFiveHolder(View itemView) {
        // The item view must be a ViewGroup, since the grid is added to it as a child.
        this.container = (ViewGroup) itemView;
    }

    /**
     * 每次绑定都换上按新数据建的宫格；没有广告时整行清空。
     */
    public void setData(BaseDataBean<BannarAd> data) {
        // Cleared first so a rebound row never keeps the old grid next to the new one.
        container.removeAllViews();
        if (data.getData() == null || CollectionUtils.isEmpty(data.getData().getModularDateList())) {
            return;
        }
        container.addView(BannerFactory.getInstance(container.getContext()).createGridBannerView(container.getContext(),
                data.getModularHeight(), data.getData().getModularDateList(), 5));
    }
}

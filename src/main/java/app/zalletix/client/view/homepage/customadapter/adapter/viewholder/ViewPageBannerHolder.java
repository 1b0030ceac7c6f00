/*
 * Shows a module of banner ads as a swiping pager with a dot indicator. bindData converts each
 * banner bean into a BaseModel. showBanners then scales the pager to the screen width and installs
 * a fresh BannerAdapter over those models. The models list is reused across binds and cleared each
 * time.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.view.BannerAdapter;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.module.common.LogUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpage banner holder
 * banner及轮播图
 */

public class ViewPageBannerHolder {

    @Bind(R.id.head_home_banner_bvp)
    BannerViewPager mViewPage;
    @Bind(R.id.head_home_fragment_indicator)
    CirclePageIndicator mIndicator;
    @Bind(R.id.banner_pager_rl)
    RelativeLayout bannerPagerLayout;

    private List<BaseModel> models = new ArrayList<>();

    private final LayoutInflater inflater;
    private Context context;



    public ViewPageBannerHolder(View itemView) {
        this.context = itemView.getContext();
        inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, itemView);


    }

    /**
     * height is the banner's design height, paired with a design width of 750; it is not a pixel
     * height.
     */
    public void bindData(BaseDataBean<BannarAd> data, int height){
        List<BannerAdBean> bannerAdBeanList;

        // With a null or empty list the method returns before touching models, so the pager keeps
        // the banners of the previous bind.
        if (data.getData().getModularDateList() == null) {
            return;
        }
        bannerAdBeanList = data.getData().getModularDateList();
        if (bannerAdBeanList == null || bannerAdBeanList.size() <= 0) {
            return;
        }
        models.clear();
        for (int i = 0; i < bannerAdBeanList.size(); i++) {
            BannerAdBean bannerAdBean = bannerAdBeanList.get(i);
            BaseModel model = new BaseModel();
            model.setPicUrl(bannerAdBean.getBannerUrl());
            model.setType(bannerAdBean.getAdvertisementType());
            model.setTitle(bannerAdBean.getTitle());
            model.setContent(bannerAdBean.getContent());
            model.setLinkValue(bannerAdBean.getLinkValue());
            // A link id containing the text http is stored as the model's URL; any other id,
            // including an empty one, goes to linkId.
            if (!StringUtils2.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
                model.setUrl(bannerAdBean.getLinkId());
            } else {
                model.setLinkId(bannerAdBean.getLinkId());
            }
            model.setId(bannerAdBean.getAdvertisementId());
            models.add(model);
        }

        showBanners(models, context, 750, height);
    }

    private void showBanners(List<BaseModel> models, Context context, int BANNER_DEFAULT_WIDTH, int BANNER_DEFAULT_HEIGHT) {

        // For example, a design size of 750 by 300 on a screen 1080 pixels wide gives 300 * 1080 /
        // 750 = 432.
        int h = computeBannerHeight(context, BANNER_DEFAULT_WIDTH, BANNER_DEFAULT_HEIGHT, 1);
        // The container and the pager both get the scaled height, so the pager fills its
        // container.
        bannerPagerLayout.getLayoutParams().height = h;
        BannerAdapter mBannerAdapter = new BannerAdapter(context, h, mViewPage);
        ViewGroup.LayoutParams params = mViewPage.getLayoutParams();
        params.height = h;
        mViewPage.setLayoutParams(params);
        mBannerAdapter.setBanners(models);


        // CirclePageIndicator.setViewPager requires the pager to have an adapter already, so the
        // adapter must be set first.
        mViewPage.setAdapter(mBannerAdapter);
        mIndicator.setViewPager(mViewPage);
        // A single banner hides the dots, but INVISIBLE keeps their space, so the layout height
        // stays the same.
        if (mBannerAdapter.getCount() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scales h by the ratio of screen width to w using integer math, so any fraction is truncated.
     */
    private static int computeBannerHeight(Context context, int w, int h, int section) {
        int rw = DensityUtils.getScreenWidth(context);
        //按照图片比例适配屏幕宽度
        int height = (h * rw / w);
        LogUtil.debug("wzrt", "height = " + height + ";h = " + h + "rw = " + rw + "w = " + w);
        return height;
    }
}

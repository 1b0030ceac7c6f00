/*
 * Binds the banner container, pager and page indicator of a ViewPageBannerHolder by id, and clears
 * them on unbind.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import app.zalletix.client.R;

import butterknife.ButterKnife;

/**
 * The type View page banner holder$$ view binder.
 * 轮播图视图
 *
 * @param <T> the type parameter
 */
public class ViewPageBannerHolder$$ViewBinder<T extends ViewPageBannerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with the quoted field name when the id is missing. castView
        // converts the view to the field's type: RelativeLayout, BannerViewPager or
        // CirclePageIndicator.
        target.bannerPagerLayout = finder.castView(finder.findRequiredView(source, R.id.banner_pager_rl, "field 'bannerPagerLayout'"), R.id.banner_pager_rl, "field 'bannerPagerLayout'");
        target.mViewPage = finder.castView(finder.findRequiredView(source, R.id.head_home_banner_bvp, "field 'mViewPage'"), R.id.head_home_banner_bvp, "field 'mViewPage'");
        target.mIndicator = finder.castView(finder.findRequiredView(source, R.id.head_home_fragment_indicator, "field 'mIndicator'"), R.id.head_home_fragment_indicator, "field 'mIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.bannerPagerLayout = null;
        target.mViewPage = null;
        target.mIndicator = null;
    }
}

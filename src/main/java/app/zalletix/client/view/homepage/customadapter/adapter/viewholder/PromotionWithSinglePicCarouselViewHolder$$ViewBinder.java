/*
 * Wires each view field of a PromotionWithSinglePicCarouselViewHolder to a child of the source by
 * resource id, and clears those fields again. bind looks up every id with findRequiredView, which
 * fails with the quoted field name when the view is absent, then casts the result to the field's
 * declared type; unbind sets all six fields back to null.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class PromotionWithSinglePicCarouselViewHolder$$ViewBinder<T extends PromotionWithSinglePicCarouselViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mModuleIconIv = finder.castView((View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'"), R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'"), R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'"), R.id.module_more_tv, "field 'mModuleMoreTv'");
        // mModuleHeadRl is declared as a plain View, so the found view is assigned without the
        // castView step the other fields use.
        target.mModuleHeadRl = (View) finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    }

    /**
     * After unbind the holder no longer references any bound view, and reading these fields would
     * give null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mViewPager = null;
        target.mIndicator = null;
    }
}

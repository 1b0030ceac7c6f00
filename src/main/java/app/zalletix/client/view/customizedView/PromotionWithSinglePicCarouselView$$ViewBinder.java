/*
 * Binds six views of PromotionWithSinglePicCarouselView. bind looks up each one by resource id in
 * the source, casts it to its field's type and stores it on the target. unbind sets the same six
 * fields back to null. Each lookup is given a text naming its field, so ButterKnife can name the
 * field when a required view is missing.
 */
package app.zalletix.client.view.customizedView;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class PromotionWithSinglePicCarouselView$$ViewBinder<T extends app.zalletix.client.view.customizedView.PromotionWithSinglePicCarouselView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // No castView here, because mModuleHeadRl is declared as a plain View.
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  /**
   * Clearing the fields drops the target's references to the old layout's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.mViewPager = null;
    target.mIndicator = null;
  }
}

/*
 * Binds AllBranceViewHolder's header views and inner list to views found by ID in the inflated
 * row, and clears them again on unbind.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class AllBranceViewHolder$$ViewBinder<T extends app.zalletix.client.view.homepage.customadapter.adapter.viewholder.AllBranceViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the layout lacks the ID,
   * and castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    // No cast is needed because mModuleHeadRl is declared as a plain View.
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recy_view, "field 'recyclerView'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.recyclerView = null;
  }
}

/*
 * Binds a FoundCustomPageFragment to its layout. bind looks up the header title, the left and
 * right icons, and the header container by id. It casts the first three to their field types and
 * stores all four in the fragment, and unbind nulls them. This binder registers no click
 * listeners, so binding gives the header icons no handlers.
 */
package app.zalletix.client.view.homepage.custompage;

import android.view.View;

import app.zalletix.client.R;

public class FoundCustomPageFragment$$ViewBinder<T extends app.zalletix.client.view.homepage.custompage.FoundCustomPageFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
    target.homeHeaderTitleTv = finder.castView(view, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
    view = finder.findRequiredView(source, R.id.home_header_left_iv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.home_header_left_iv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.home_header_right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.home_header_right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.headlayout, "field 'mHeadlayout'");
    target.mHeadlayout = view;
  }

  @Override
  public void unbind(T target) {
    target.homeHeaderTitleTv = null;
    target.leftIv = null;
    target.rightIv = null;
    target.mHeadlayout = null;
  }
}

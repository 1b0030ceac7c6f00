/*
 * Binds the three views of PageFragment's layout to its fields, then clears them. bind looks up
 * each id as a required view and casts it to the field's type. unbind nulls the same three fields
 * once the view is gone.
 */
package app.zalletix.client.view.homepage.custompage;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class PageFragment$$ViewBinder<T extends PageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name labels the error ButterKnife raises when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.main_ex, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'iv_shopping_rl'");
    target.iv_shopping_rl = finder.castView(view, R.id.shop_cart_view, "field 'iv_shopping_rl'");
  }

  @Override
  public void unbind(T target) {
    // PageFragment.getDataSuccess checks iv_shopping_rl for null, so nulling it here makes a late
    // server reply do nothing.
    target.mRecy = null;
    target.mainLayout = null;
    target.iv_shopping_rl = null;
  }
}

/*
 * Binds the tab strip, the pager and the title of IntegralDetailActivity's layout, and routes
 * back-button clicks to onViewClicked. bind finds each view as required and casts it to its
 * field's type. unbind nulls only the three fields, because the back button is wired as a click
 * listener and never stored in a field.
 */
package app.zalletix.client.view.integral;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IntegralDetailActivity$$ViewBinder<T extends IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_integral_tab_strip, "field 'activityIntegralTabStrip'");
    target.activityIntegralTabStrip = finder.castView(view, R.id.activity_integral_tab_strip, "field 'activityIntegralTabStrip'");
    view = finder.findRequiredView(source, R.id.integral_detail_pager, "field 'integralDetailPager'");
    target.integralDetailPager = finder.castView(view, R.id.integral_detail_pager, "field 'integralDetailPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Here the label names a method, so a missing back button fails the binding just like a
    // missing field.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before the first one
    // has been handled, so one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.activityIntegralTabStrip = null;
    target.integralDetailPager = null;
    target.tvTitle = null;
  }
}

/*
 * Wires a CustomPageFragment to its inflated layout. bind looks up required views by id and stores
 * the title text view and the header container in the fragment's fields. It also puts debounced
 * click listeners on the left and right header icons, and both listeners forward to the fragment's
 * onClick. unbind clears only the two stored fields, so the listeners stay on the views.
 */
package app.zalletix.client.view.homepage.custompage;

import android.view.View;

import app.zalletix.client.R;

public class CustomPageFragment$$ViewBinder<T extends app.zalletix.client.view.homepage.custompage.CustomPageFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // member in that failure message.
    view = finder.findRequiredView(source, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
    target.homeHeaderTitleTv = finder.castView(view, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
    view = finder.findRequiredView(source, R.id.headlayout, "field 'mHeadlayout'");
    target.mHeadlayout = view;
    view = finder.findRequiredView(source, R.id.home_header_left_iv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.home_header_right_iv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.homeHeaderTitleTv = null;
    target.mHeadlayout = null;
  }
}

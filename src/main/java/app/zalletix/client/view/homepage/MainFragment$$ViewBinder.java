/*
 * Connects the fragment's fields to its layout. bind finds each required view by id in the source
 * and casts it into the matching field. It also gives the floating top button a
 * DebouncingOnClickListener that forwards to the fragment's onClick. unbind sets all three fields
 * back to null, so later code can test main for null once the views are gone.
 */
package app.zalletix.client.view.homepage;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.main_ex, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'main'");
    target.main = finder.castView(view, R.id.main_layout, "field 'main'");
    view = finder.findRequiredView(source, R.id.floating_top_action_btn, "field 'floatingTopActionBtn' and method 'onClick'");
    target.floatingTopActionBtn = finder.castView(view, R.id.floating_top_action_btn, "field 'floatingTopActionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecy = null;
    target.main = null;
    target.floatingTopActionBtn = null;
  }
}

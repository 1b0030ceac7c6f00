/*
 * Wires the four tab radio buttons of a GetMapCategoryView to its fields and its click handler,
 * then clears them again. bind looks up each view by id in source, casts it into the matching
 * field and attaches a debouncing click listener that forwards to onTabClick. unbind nulls the
 * same four fields, so bind must run before any tab field is used.
 */
package app.zalletix.a15860.view.found;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GetMapCategoryView$$ViewBinder<T extends GetMapCategoryView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so all four ids must
    // exist in the layout being bound.
    view = (View) finder.findRequiredView(source, R.id.tab_all_rb, "field 'tabAllRb' and method 'onTabClick'");
    target.tabAllRb = finder.castView(view, R.id.tab_all_rb, "field 'tabAllRb'");
    // The listener passes the clicked view itself, so onTabClick can read the page index stored in
    // that button's tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onTabClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_office_rb, "field 'tabOfficeRb' and method 'onTabClick'");
    target.tabOfficeRb = finder.castView(view, R.id.tab_office_rb, "field 'tabOfficeRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onTabClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_plot_rb, "field 'tabPlotRb' and method 'onTabClick'");
    target.tabPlotRb = finder.castView(view, R.id.tab_plot_rb, "field 'tabPlotRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onTabClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_school_rb, "field 'tabSchoolRb' and method 'onTabClick'");
    target.tabSchoolRb = finder.castView(view, R.id.tab_school_rb, "field 'tabSchoolRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onTabClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.tabAllRb = null;
    target.tabOfficeRb = null;
    target.tabPlotRb = null;
    target.tabSchoolRb = null;
  }
}

/*
 * Connects AllSupplierActivity's bound fields to views found by id and sends back-button taps to
 * its onClick; unbind clears those fields.
 */
package app.zalletix.client.view.productList.supplier;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AllSupplierActivity$$ViewBinder<T extends app.zalletix.client.view.productList.supplier.AllSupplierActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView, which fails with the given description if the id is
   * absent, then cast to the field's type and assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.tv_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = finder.castView(view, R.id.ibt_back, "field 'mRightBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pinnedHeaderListView'");
    target.pinnedHeaderListView = finder.castView(view, R.id.pull_to_refresh_adapter_view, "field 'pinnedHeaderListView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.sidrbar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'tvSideBarHint'");
    target.tvSideBarHint = finder.castView(view, R.id.dialog, "field 'tvSideBarHint'");
  }

  /**
   * Setting the fields to null drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mRightBtn = null;
    target.pinnedHeaderListView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}

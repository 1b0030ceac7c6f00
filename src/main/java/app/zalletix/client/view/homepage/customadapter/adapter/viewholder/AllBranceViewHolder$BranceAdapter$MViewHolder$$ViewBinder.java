/*
 * Wires a store item's image, name and distance views into MViewHolder and routes taps on the
 * image to its onViewClicked method, which reports the item's position to the adapter's callback.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AllBranceViewHolder$BranceAdapter$MViewHolder$$ViewBinder<T extends app.zalletix.client.view.homepage.customadapter.adapter.viewholder.AllBranceViewHolder.BranceAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_image_tv, "field 'storeImageTv' and method 'onViewClicked'");
    target.storeImageTv = finder.castView(view, R.id.store_image_tv, "field 'storeImageTv'");
    // DebouncingOnClickListener ignores taps that arrive before its shared re-enable runs, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
    target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
    view = finder.findRequiredView(source, R.id.store_distance_tv, "field 'storeDistanceTv'");
    target.storeDistanceTv = finder.castView(view, R.id.store_distance_tv, "field 'storeDistanceTv'");
  }

  /**
   * Clearing the three fields releases the holder's references to the item's views.
   */
  @Override public void unbind(T target) {
    target.storeImageTv = null;
    target.storeNameTv = null;
    target.storeDistanceTv = null;
  }
}

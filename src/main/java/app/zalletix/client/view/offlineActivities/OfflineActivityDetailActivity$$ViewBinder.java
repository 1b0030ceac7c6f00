/*
 * Connects OfflineActivityDetailActivity's annotated fields and click handler to the views in its
 * layout. bind looks up each id in source and casts it into the matching field. It gives the four
 * clickable views a debouncing listener that forwards to onViewClicked. unbind later clears the
 * five stored fields.
 */
package app.zalletix.client.view.offlineActivities;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class OfflineActivityDetailActivity$$ViewBinder<T extends OfflineActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted description
        // when an id is absent, so a layout missing any of these six ids stops binding instead of
        // leaving a field null.
        View view;
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
        target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.enrol_btn, "field 'mEnrol_btn' and method 'onViewClicked'");
        target.mEnrol_btn = finder.castView(view, R.id.enrol_btn, "field 'mEnrol_btn'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.onViewClicked(clicked);
          }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.onViewClicked(clicked);
          }
        });
        // This view and ibt_back are looked up only to attach a listener and are never stored, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.guider_alias_tv, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.onViewClicked(clicked);
          }
        });
        view = finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.onViewClicked(clicked);
          }
        });
      }

  /**
   * Only the field references are dropped; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.slidingTabs = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.mEnrol_btn = null;
    target.ivShare = null;
  }
}

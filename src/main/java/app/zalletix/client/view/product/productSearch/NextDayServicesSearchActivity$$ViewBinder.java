/*
 * Connects the search screen's layout to the activity's fields and handlers. bind looks up each
 * required view by resource ID in the given source, casts it to the field's declared type where
 * needed and stores it on the target. It also attaches debounced click listeners that forward to
 * the target's onClick, onTabClick and onCarClick. unbind sets the same twenty fields back to
 * null, so bind has to run before any of them are read, and they must not be read after unbind.
 */
package app.zalletix.client.view.product.productSearch;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve the activity or any subclass, because every field and
 * handler is reached through the target reference.
 */
public class NextDayServicesSearchActivity$$ViewBinder<T extends app.zalletix.client.view.product.productSearch.NextDayServicesSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws if the ID is absent from the source;
   * the quoted text names the field, and the handler where there is one, so that failure says
   * which binding was missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    target.mPullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.custom_no_store, "field 'noStoreView'");
    // noStoreView, searchEmpty and lineV are declared as plain View, so the found view is stored
    // without a castView call.
    target.noStoreView = view;
    view = finder.findRequiredView(source, R.id.activity_search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.activity_search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'");
    target.searchScrollView = finder.castView(view, R.id.search_scrollView, "field 'searchScrollView'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'searchHotTv'");
    target.searchHotTv = finder.castView(view, R.id.hot_tv, "field 'searchHotTv'");
    view = finder.findRequiredView(source, R.id.search_flow_layout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.search_flow_layout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.search_tag_tv, "field 'searchTagTv'");
    target.searchTagTv = finder.castView(view, R.id.search_tag_tv, "field 'searchTagTv'");
    view = finder.findRequiredView(source, R.id.activity_search_lv, "field 'searchLv'");
    target.searchLv = finder.castView(view, R.id.activity_search_lv, "field 'searchLv'");
    view = finder.findRequiredView(source, R.id.search_empty, "field 'searchEmpty'");
    target.searchEmpty = view;
    view = finder.findRequiredView(source, R.id.title_search_cet, "field 'searchCet'");
    target.searchCet = finder.castView(view, R.id.title_search_cet, "field 'searchCet'");
    view = finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'focusCet'");
    target.focusCet = finder.castView(view, R.id.title_search_focus_cet, "field 'focusCet'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
    // The anonymous listener captures the final target, so a click reaches the same instance that
    // was passed to this bind call; the debouncing base class drops a repeat click that arrives
    // before the first has been handled on the main thread, then calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.title_search_cancel_tv, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.line, "field 'lineV'");
    target.lineV = view;
    view = finder.findRequiredView(source, R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'");
    target.priceSortIv = finder.castView(view, R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'");
    view = finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "field 'defaulText' and method 'onTabClick'");
    target.defaulText = finder.castView(view, R.id.head_search_ordinary_sort_btn, "field 'defaulText'");
    // All three sort buttons share onTabClick, and the handler tells them apart only by the
    // clicked view's ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "field 'salingText' and method 'onTabClick'");
    target.salingText = finder.castView(view, R.id.head_search_saling_sort_btn, "field 'salingText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_search_price_sort_btn, "field 'priceText' and method 'onTabClick'");
    target.priceText = finder.castView(view, R.id.head_search_price_sort_btn, "field 'priceText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // The cart container is both stored as a field and wired to onCarClick, so tapping anywhere in
    // that layout opens the cart.
    view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field 'shoppingLayout' and method 'onCarClick'");
    target.shoppingLayout = finder.castView(view, R.id.iv_shopping_rl, "field 'shoppingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCarClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshRecyclerView = null;
    target.noStoreView = null;
    target.searchLl = null;
    target.searchScrollView = null;
    target.searchHotTv = null;
    target.mFlowLayout = null;
    target.searchTagTv = null;
    target.searchLv = null;
    target.searchEmpty = null;
    target.searchCet = null;
    target.focusCet = null;
    target.ibtBack = null;
    target.tvCancel = null;
    target.lineV = null;
    target.priceSortIv = null;
    target.defaulText = null;
    target.salingText = null;
    target.priceText = null;
    target.tvCartProCount = null;
    target.shoppingLayout = null;
  }
}

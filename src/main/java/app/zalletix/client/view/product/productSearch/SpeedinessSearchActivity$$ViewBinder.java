/*
 * Copies views from the search screen's layout into the fields of SpeedinessSearchActivity and
 * attaches its click handlers, then clears those fields again. bind resolves each view by id
 * through the ButterKnife Finder and casts it to the field's declared type. For the back button,
 * the three sort tabs and the cart area, it also installs a listener that forwards to onClick,
 * onTabClick or onCarClick. unbind nulls every field that bind assigned and leaves the listeners
 * on the views.
 */
package app.zalletix.client.view.product.productSearch;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SpeedinessSearchActivity$$ViewBinder<T extends SpeedinessSearchActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes binding
	 * fail at once, and the description string names the field (and method) in that error. Each
	 * cast takes its type from the target field, so mFlowLayout becomes a TagFlowLayout and
	 * searchCet a ClearEditText.
	 */
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.mPullToRefreshRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'"), R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
		// noStoreView, searchEmpty and lineV are declared as plain View, so they are stored
		// without a cast.
		target.noStoreView = finder.findRequiredView(source, R.id.custom_no_store, "field 'noStoreView'");
		target.searchLl = finder.castView((View) finder.findRequiredView(source, R.id.activity_search_ll, "field 'searchLl'"), R.id.activity_search_ll, "field 'searchLl'");
		target.searchScrollView = finder.castView((View) finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'"), R.id.search_scrollView, "field 'searchScrollView'");
		target.searchHotTv = finder.castView((View) finder.findRequiredView(source, R.id.hot_tv, "field 'searchHotTv'"), R.id.hot_tv, "field 'searchHotTv'");
		target.mFlowLayout = finder.castView((View) finder.findRequiredView(source, R.id.search_flow_layout, "field 'mFlowLayout'"), R.id.search_flow_layout, "field 'mFlowLayout'");
		target.searchTagTv = finder.castView((View) finder.findRequiredView(source, R.id.search_tag_tv, "field 'searchTagTv'"), R.id.search_tag_tv, "field 'searchTagTv'");
		target.searchLv = finder.castView((View) finder.findRequiredView(source, R.id.activity_search_lv, "field 'searchLv'"), R.id.activity_search_lv, "field 'searchLv'");
		target.searchEmpty = finder.findRequiredView(source, R.id.search_empty, "field 'searchEmpty'");
		target.searchCet = finder.castView((View) finder.findRequiredView(source, R.id.title_search_cet, "field 'searchCet'"), R.id.title_search_cet, "field 'searchCet'");
		target.focusCet = finder.castView((View) finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'focusCet'"), R.id.title_search_focus_cet, "field 'focusCet'");
		// The looked-up view is kept in view so that the same instance is stored in the field and
		// given the click listener.
		view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
		target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
		// DebouncingOnClickListener ignores further clicks until the main thread has finished with
		// the current one, so a quick double tap reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvCancel = finder.castView((View) finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'tvCancel'"), R.id.title_search_cancel_tv, "field 'tvCancel'");
		target.lineV = finder.findRequiredView(source, R.id.line, "field 'lineV'");
		target.priceSortIv = finder.castView((View) finder.findRequiredView(source, R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'"), R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'");
		// All three sort tabs forward to the same onTabClick, which tells them apart by the
		// clicked view's id.
		view = finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "field 'defaulText' and method 'onTabClick'");
		target.defaulText = finder.castView(view, R.id.head_search_ordinary_sort_btn, "field 'defaulText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onTabClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "field 'salingText' and method 'onTabClick'");
		target.salingText = finder.castView(view, R.id.head_search_saling_sort_btn, "field 'salingText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onTabClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.head_search_price_sort_btn, "field 'priceText' and method 'onTabClick'");
		target.priceText = finder.castView(view, R.id.head_search_price_sort_btn, "field 'priceText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onTabClick(p0);
			}
		});
		target.tvCartProCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'"), R.id.tv_cart_proCount, "field 'tvCartProCount'");
		// The cart area is bound as a RelativeLayout and forwards taps to onCarClick. The count
		// shown on it lives in tvCartProCount, which is bound just above.
		view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field 'shoppingLayout' and method 'onCarClick'");
		target.shoppingLayout = finder.castView(view, R.id.iv_shopping_rl, "field 'shoppingLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onCarClick(p0);
			}
		});
	}

	/**
	 * Clears each field set in bind so the activity stops holding the views. ButterKnife.unbind in
	 * the activity's onDestroy reaches this method.
	 */
	public void unbind(T target) {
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

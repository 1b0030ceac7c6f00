/*
 * Connects the bound fields and the click handler of TakeAwayGoodsFragment to the views found in
 * the given source. bind looks up each view id, casts the view into the matching field, and for
 * the three sort labels and the search button attaches a click listener that forwards to
 * target.onClick. unbind later sets the same nine fields back to null.
 */
package app.zalletix.client.view.product.productMenu.takeAwayProduce;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TakeAwayGoodsFragment$$ViewBinder<T extends TakeAwayGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, so every view
    // listed here must exist in the layout that bind receives.
    target.goodsClassElv = finder.castView((View) finder.findRequiredView(source, R.id.activity_take_away_goods_class_elv, "field 'goodsClassElv'"), R.id.activity_take_away_goods_class_elv, "field 'goodsClassElv'");
    target.tabLl = finder.castView((View) finder.findRequiredView(source, R.id.fragment_take_away_tab_ll, "field 'tabLl'"), R.id.fragment_take_away_tab_ll, "field 'tabLl'");
    target.thirdClassEgv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_take_away_third_class_egv, "field 'thirdClassEgv'"), R.id.fragment_take_away_third_class_egv, "field 'thirdClassEgv'");
    target.thirdClassLl = finder.castView((View) finder.findRequiredView(source, R.id.fragment_take_away_third_class_ll, "field 'thirdClassLl'"), R.id.fragment_take_away_third_class_ll, "field 'thirdClassLl'");
    View orderByPriceView;
    // The sort view is kept in a local so that the same instance both fills the field and receives
    // the click listener.
    orderByPriceView = (View) finder.findRequiredView(source, R.id.fragment_take_away_order_by_price_tv, "field 'orderByPriceTv' and method 'onClick'");
    target.orderByPriceTv = finder.castView(orderByPriceView, R.id.fragment_take_away_order_by_price_tv, "field 'orderByPriceTv'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap on a sort label reaches onClick once.
    orderByPriceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View orderByDefaultView;
    orderByDefaultView = (View) finder.findRequiredView(source, R.id.fragment_take_away_order_by_default_tv, "field 'fragmentTakeAwayOrderByDefaultTv' and method 'onClick'");
    target.fragmentTakeAwayOrderByDefaultTv = finder.castView(orderByDefaultView, R.id.fragment_take_away_order_by_default_tv, "field 'fragmentTakeAwayOrderByDefaultTv'");
    orderByDefaultView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View orderBySalesView;
    orderBySalesView = (View) finder.findRequiredView(source, R.id.fragment_take_away_order_by_sales_tv, "field 'fragmentTakeAwayOrderBySalesTv' and method 'onClick'");
    target.fragmentTakeAwayOrderBySalesTv = finder.castView(orderBySalesView, R.id.fragment_take_away_order_by_sales_tv, "field 'fragmentTakeAwayOrderBySalesTv'");
    orderBySalesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.currentCheckLevelTv = finder.castView((View) finder.findRequiredView(source, R.id.current_check_level_tv, "field 'currentCheckLevelTv'"), R.id.current_check_level_tv, "field 'currentCheckLevelTv'");
    target.collapsingToolbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'"), R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    View searchView;
    // The search button gets no field, only the click binding, which is why unbind has nothing to
    // clear for it.
    searchView = (View) finder.findRequiredView(source, R.id.title_search_btn, "method 'onClick'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.goodsClassElv = null;
    target.tabLl = null;
    target.thirdClassEgv = null;
    target.thirdClassLl = null;
    target.orderByPriceTv = null;
    target.fragmentTakeAwayOrderByDefaultTv = null;
    target.fragmentTakeAwayOrderBySalesTv = null;
    target.currentCheckLevelTv = null;
    target.collapsingToolbarLayout = null;
  }
}

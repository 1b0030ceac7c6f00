/*
 * Copies views from a fragment's inflated layout into the matching fields of a GoodsClassFragment,
 * and clears those fields again. bind looks up each id in source through the finder and casts the
 * views held as TextView, Button or FrameLayout. It also attaches the search row's click handler.
 * unbind nulls every field that bind set. ButterKnife.bind and ButterKnife.unbind in the fragment
 * drive these two methods, so both must stay in step with the fragment's @Bind fields.
 */
package app.zalletix.client.view.product.productMenu;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsClassFragment$$ViewBinder<T extends GoodsClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks the id, binding fails instead of leaving a null
    // field, and the quoted text names that field in the failure.
    view = finder.findRequiredView(source, R.id.fragment_goods_operate_ll, "field 'operateLl'");
    target.operateLl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_type_rl, "field 'categoryIndicatorRl'");
    target.categoryIndicatorRl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_type_Tv, "field 'typeTv'");
    // castView converts the view to the field's declared type, here TextView; fields declared as
    // plain View are assigned without a cast.
    target.typeTv = finder.castView(view, R.id.fragment_goods_new_type_Tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_new_type_indicator_v, "field 'typeIndicator'");
    target.typeIndicator = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_brand_rl, "field 'brandIndicatorRl'");
    target.brandIndicatorRl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_brand_Tv, "field 'brandTv'");
    target.brandTv = finder.castView(view, R.id.fragment_goods_new_brand_Tv, "field 'brandTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_new_brand_indicator_v, "field 'brandIndicator'");
    target.brandIndicator = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_supplier_rl, "field 'supplierIndicatorRl'");
    target.supplierIndicatorRl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_supplier_Tv, "field 'supplierTv'");
    target.supplierTv = finder.castView(view, R.id.fragment_goods_supplier_Tv, "field 'supplierTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_supplier_indicator_v, "field 'supplierIndicator'");
    target.supplierIndicator = view;
    view = finder.findRequiredView(source, R.id.title_search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.title_search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.title_search_rl, "field 'searchRl' and method 'onClick'");
    target.searchRl = view;
    // The debouncing listener drops clicks that arrive too close together, then forwards the click
    // to the fragment's onClick, which switches on the clicked id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_goods_content, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.fragment_goods_content, "field 'contentLayout'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the listener that bind set on searchRl is not removed here.
    target.operateLl = null;
    target.categoryIndicatorRl = null;
    target.typeTv = null;
    target.typeIndicator = null;
    target.brandIndicatorRl = null;
    target.brandTv = null;
    target.brandIndicator = null;
    target.supplierIndicatorRl = null;
    target.supplierTv = null;
    target.supplierIndicator = null;
    target.searchBtn = null;
    target.searchRl = null;
    target.contentLayout = null;
  }
}

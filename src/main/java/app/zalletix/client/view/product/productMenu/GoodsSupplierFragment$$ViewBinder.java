/*
 * Assigns the supplier grid and the empty-state view from the fragment's layout to
 * GoodsSupplierFragment's fields in bind, failing if either id is missing. unbind nulls both
 * fields again. The fragment reaches these methods through ButterKnife.bind and
 * ButterKnife.unbind.
 */
package app.zalletix.client.view.product.productMenu;

import android.view.View;
import android.widget.GridView;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class GoodsSupplierFragment$$ViewBinder<T extends GoodsSupplierFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_goods_supplier, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_goods_supplier, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.emptyView = null;
  }
}

/*
 * Connects the four view fields of a GridViewHolder to their views when the holder is bound, and
 * clears them when it is unbound. bind looks up each view by resource id in source and stores it
 * on target, passing the field name so that a missing id is reported against that field.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

public class GridViewHolder$$ViewBinder<T extends app.zalletix.client.view.homepage.customadapter.adapter.viewholder.GridViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.goodsMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv'"), R.id.goods_more, "field 'goodsMoreTv'");
    target.multitudeGoodsGv = finder.castView((View) finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'"), R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'");
    target.modularTitleLL = finder.castView((View) finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'"), R.id.modular_title_ll, "field 'modularTitleLL'");
    target.modularTitle = finder.castView((View) finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'"), R.id.modular_title, "field 'modularTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same four fields that bind set, so the holder stops referencing the row's views.
    target.goodsMoreTv = null;
    target.multitudeGoodsGv = null;
    target.modularTitleLL = null;
    target.modularTitle = null;
  }
}

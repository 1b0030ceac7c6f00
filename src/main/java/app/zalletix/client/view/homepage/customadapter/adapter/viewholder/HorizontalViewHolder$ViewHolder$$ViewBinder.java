/*
 * Connects a goods card (HorizontalViewHolder.ViewHolder) to its layout. bind finds fourteen views
 * by id and stores each in the matching field, and unbind sets all fourteen back to null. Two of
 * them, the add-to-cart layout and the card container leftSlideGoodsLl, get click listeners that
 * call the same onViewClicked with the clicked view.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$ViewHolder$$ViewBinder<T extends HorizontalViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A lookup fails when the id is not in source, and the quoted text only serves to name the
    // field in that error.
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
    target.goodsPic = finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
    view = finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttribute'");
    target.goodsAttribute = finder.castView(view, R.id.goods_attribute, "field 'goodsAttribute'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'");
    target.goodsState = finder.castView(view, R.id.goods_state, "field 'goodsState'");
    view = finder.findRequiredView(source, R.id.discount, "field 'discount'");
    target.discount = finder.castView(view, R.id.discount, "field 'discount'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.member_price, "field 'memberPrice'");
    target.memberPrice = finder.castView(view, R.id.member_price, "field 'memberPrice'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.member_price_1, "field 'memberPrice1'");
    target.memberPrice1 = finder.castView(view, R.id.member_price_1, "field 'memberPrice1'");
    view = finder.findRequiredView(source, R.id.price_1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.price_1, "field 'price1'");
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'");
    target.addCarIv = finder.castView(view, R.id.iv_add_car, "field 'addCarIv'");
    // The listener passes on p0, the clicked view, because onGoodClick tells the cart button from
    // the card body by its id.
    view = finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'onViewClicked'");
    target.addCarLayout = finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both cart layout variants are bound here, and setItemDatas later shows one and hides the
    // other.
    view = finder.findRequiredView(source, R.id.llyt_not_add_car_style, "field 'notAddCarStyle'");
    target.notAddCarStyle = finder.castView(view, R.id.llyt_not_add_car_style, "field 'notAddCarStyle'");
    view = finder.findRequiredView(source, R.id.rlyt_add_car_style, "field 'addCarStyle'");
    target.addCarStyle = finder.castView(view, R.id.rlyt_add_car_style, "field 'addCarStyle'");
    // The card container routes to the same onViewClicked, where its id leads to the product page
    // instead of the SKU dialog.
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the holder keeps no reference to the views.
   */
  @Override public void unbind(T target) {
    target.goodsPic = null;
    target.goodsAttribute = null;
    target.goodsState = null;
    target.discount = null;
    target.title = null;
    target.memberPrice = null;
    target.price = null;
    target.memberPrice1 = null;
    target.price1 = null;
    target.addCarIv = null;
    target.addCarLayout = null;
    target.notAddCarStyle = null;
    target.addCarStyle = null;
    target.leftSlideGoodsLl = null;
  }
}

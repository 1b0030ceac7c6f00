/*
 * Binds the views of one goods list row to a holder. `bind` looks up each view by resource id in
 * `source`, casts it into the matching holder field, and puts a debouncing click listener on the
 * `item_goods_rl` and `llyt_add_car` views that forwards to `target.click`. `unbind` sets the same
 * sixteen fields back to null, so it belongs after `bind` has run on that target.
 */
package app.zalletix.client.view.product;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

public class GoodsRcyAdapter$GoodsViewHolder$$ViewBinder<T extends GoodsRcyAdapter.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  public GoodsRcyAdapter$GoodsViewHolder$$ViewBinder() {
  if(Boolean.FALSE){System.out.println(Hack.class);}}


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener must be attached right
    // after its own lookup, before `view` is reassigned.
    View view;
    // `findRequiredView` fails with this description in its message when the layout has no view
    // with the id, so every id below must exist in the row layout.
    view = finder.findRequiredView(source, R.id.item_goods_iv, "field 'goodsIv'");
    target.goodsIv = finder.castView(view, R.id.item_goods_iv, "field 'goodsIv'");
    view = finder.findRequiredView(source, R.id.item_goods_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.item_goods_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsStateIv'");
    target.goodsStateIv = finder.castView(view, R.id.goods_state, "field 'goodsStateIv'");
    view = finder.findRequiredView(source, R.id.item_goods_discount_tv, "field 'discountTv'");
    target.discountTv = finder.castView(view, R.id.item_goods_discount_tv, "field 'discountTv'");
    view = finder.findRequiredView(source, R.id.item_national_tag, "field 'tagIv'");
    target.tagIv = finder.castView(view, R.id.item_national_tag, "field 'tagIv'");
    // The description names both the field and the handler method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.item_goods_rl, "field 'goodsRl' and method 'click'");
    target.goodsRl = finder.castView(view, R.id.item_goods_rl, "field 'goodsRl'");
    // ButterKnife's debouncing listener ignores further clicks posted in quick succession, so a
    // rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Both listeners call the same handler, which tells the row body from the add-to-cart
        // button by the view id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_goods_background_rl, "field 'itemBackgroundRl'");
    target.itemBackgroundRl = finder.castView(view, R.id.item_goods_background_rl, "field 'itemBackgroundRl'");
    view = finder.findRequiredView(source, R.id.item_goods_sale_num_tv, "field 'hotSaleTv'");
    target.hotSaleTv = finder.castView(view, R.id.item_goods_sale_num_tv, "field 'hotSaleTv'");
    view = finder.findRequiredView(source, R.id.llyt_not_add_car_style, "field 'notAddCarStyleLayout'");
    target.notAddCarStyleLayout = finder.castView(view, R.id.llyt_not_add_car_style, "field 'notAddCarStyleLayout'");
    view = finder.findRequiredView(source, R.id.item_goods_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_goods_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
    target.oldPriceTv = finder.castView(view, R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
    view = finder.findRequiredView(source, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
    target.addCarStyleLayout = finder.castView(view, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
    view = finder.findRequiredView(source, R.id.item_goods_price_tv_1, "field 'priceTv1'");
    target.priceTv1 = finder.castView(view, R.id.item_goods_price_tv_1, "field 'priceTv1'");
    view = finder.findRequiredView(source, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
    target.oldPriceTv1 = finder.castView(view, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
    view = finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'click'");
    target.addCarLayout = finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
    // Same forwarding as the row body listener; `target` is captured because it is declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'");
    target.addCarIv = finder.castView(view, R.id.iv_add_car, "field 'addCarIv'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still reference
    // `target`.
    target.goodsIv = null;
    target.titleTv = null;
    target.goodsStateIv = null;
    target.discountTv = null;
    target.tagIv = null;
    target.goodsRl = null;
    target.itemBackgroundRl = null;
    target.hotSaleTv = null;
    target.notAddCarStyleLayout = null;
    target.priceTv = null;
    target.oldPriceTv = null;
    target.addCarStyleLayout = null;
    target.priceTv1 = null;
    target.oldPriceTv1 = null;
    target.addCarLayout = null;
    target.addCarIv = null;
  }
}

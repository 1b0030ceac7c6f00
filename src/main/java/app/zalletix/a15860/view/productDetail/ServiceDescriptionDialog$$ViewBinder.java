/*
 * Wires ServiceDescriptionDialog's layout to its fields and click handlers. bind looks up each
 * view by resource id in the source, casts it into the matching field on the target, and attaches
 * debounced listeners that forward clicks to onViewClick or onClick. unbind clears those field
 * references again. Every field stays null until bind assigns it, so bind has to run before the
 * dialog touches any of them.
 */
package app.zalletix.a15860.view.productDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so the same binder serves ServiceDescriptionDialog and any subclass, writing into its
 * package-visible fields directly.
 */
public class ServiceDescriptionDialog$$ViewBinder<T extends ServiceDescriptionDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws an exception naming the quoted field or
   * method when an id is absent, so a layout that drops any of these ids breaks dialog
   * construction. The one view local is reused for each lookup, so each listener is attached right
   * after its own lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discount_label_description_tv, "field 'discountLabelDescriptionTv'");
    target.discountLabelDescriptionTv = finder.castView(view, R.id.discount_label_description_tv, "field 'discountLabelDescriptionTv'");
    view = finder.findRequiredView(source, R.id.pro_dis_label_tv, "field 'proDisLabelTv'");
    target.proDisLabelTv = finder.castView(view, R.id.pro_dis_label_tv, "field 'proDisLabelTv'");
    // This row is both stored and made clickable, and its clicks go to onViewClick, where only the
    // full-cut row has a case, so taps here reach the default branch.
    view = finder.findRequiredView(source, R.id.dialog_discount_info_rl, "field 'dialogDiscountInfoRl' and method 'onViewClick'");
    target.dialogDiscountInfoRl = finder.castView(view, R.id.dialog_discount_info_rl, "field 'dialogDiscountInfoRl'");
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.full_cut_label_tv, "field 'fullCutLabelTv'");
    target.fullCutLabelTv = finder.castView(view, R.id.full_cut_label_tv, "field 'fullCutLabelTv'");
    view = finder.findRequiredView(source, R.id.full_cut_label_description_tv, "field 'fullCutLabelDescriptionTv'");
    target.fullCutLabelDescriptionTv = finder.castView(view, R.id.full_cut_label_description_tv, "field 'fullCutLabelDescriptionTv'");
    // The full-cut row also routes to onViewClick, which opens the full-cut page for it.
    view = finder.findRequiredView(source, R.id.dialog_full_cut_label_rl, "field 'dialogFullCutLabelRl' and method 'onViewClick'");
    target.dialogFullCutLabelRl = finder.castView(view, R.id.dialog_full_cut_label_rl, "field 'dialogFullCutLabelRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_free_label_description_tv, "field 'salesFreeLabelDescriptionTv'");
    target.salesFreeLabelDescriptionTv = finder.castView(view, R.id.sales_free_label_description_tv, "field 'salesFreeLabelDescriptionTv'");
    view = finder.findRequiredView(source, R.id.sales_seller_remark_tv, "field 'salesSellerRemarkTv'");
    target.salesSellerRemarkTv = finder.castView(view, R.id.sales_seller_remark_tv, "field 'salesSellerRemarkTv'");
    view = finder.findRequiredView(source, R.id.sales_right_iv, "field 'salesRightIv'");
    target.salesRightIv = finder.castView(view, R.id.sales_right_iv, "field 'salesRightIv'");
    // Both free-shipping rows route to onClick. Attaching a listener makes a view clickable, and
    // setProDetailBean later narrows that with setClickable.
    view = finder.findRequiredView(source, R.id.dialog_sales_free_info_rl, "field 'dialogSalesFreeInfoRl' and method 'onClick'");
    target.dialogSalesFreeInfoRl = finder.castView(view, R.id.dialog_sales_free_info_rl, "field 'dialogSalesFreeInfoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.full_free_label_description_tv, "field 'fullFreeLabelDescriptionTv'");
    target.fullFreeLabelDescriptionTv = finder.castView(view, R.id.full_free_label_description_tv, "field 'fullFreeLabelDescriptionTv'");
    view = finder.findRequiredView(source, R.id.full_right_iv, "field 'fullRightIv'");
    target.fullRightIv = finder.castView(view, R.id.full_right_iv, "field 'fullRightIv'");
    view = finder.findRequiredView(source, R.id.full_free_label_remark_tv, "field 'fullFreeLabelRemarkTv'");
    target.fullFreeLabelRemarkTv = finder.castView(view, R.id.full_free_label_remark_tv, "field 'fullFreeLabelRemarkTv'");
    view = finder.findRequiredView(source, R.id.dialog_full_free_info_rl, "field 'dialogFullFreeInfoRl' and method 'onClick'");
    target.dialogFullFreeInfoRl = finder.castView(view, R.id.dialog_full_free_info_rl, "field 'dialogFullFreeInfoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_label_description_tv, "field 'couponLabelDescriptionTv'");
    target.couponLabelDescriptionTv = finder.castView(view, R.id.coupon_label_description_tv, "field 'couponLabelDescriptionTv'");
    // The coupon row is kept only so it can be shown or hidden; it gets no listener.
    view = finder.findRequiredView(source, R.id.dialog_coupon_info_rl, "field 'dialogCouponInfoRl'");
    target.dialogCouponInfoRl = finder.castView(view, R.id.dialog_coupon_info_rl, "field 'dialogCouponInfoRl'");
    // The done button gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.dialog_done_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every stored view reference so the target stops holding the layout's views. Listeners
   * attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.discountLabelDescriptionTv = null;
    target.proDisLabelTv = null;
    target.dialogDiscountInfoRl = null;
    target.fullCutLabelTv = null;
    target.fullCutLabelDescriptionTv = null;
    target.dialogFullCutLabelRl = null;
    target.salesFreeLabelDescriptionTv = null;
    target.salesSellerRemarkTv = null;
    target.salesRightIv = null;
    target.dialogSalesFreeInfoRl = null;
    target.fullFreeLabelDescriptionTv = null;
    target.fullRightIv = null;
    target.fullFreeLabelRemarkTv = null;
    target.dialogFullFreeInfoRl = null;
    target.couponLabelDescriptionTv = null;
    target.dialogCouponInfoRl = null;
  }
}

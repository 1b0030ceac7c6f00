/*
 * Binds RefundCancelApplyActivity's seven annotated view fields to the views with matching ids in
 * the given source. unbind sets the same fields back to null.
 */
package app.zalletix.client.view.order.refundAction;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class RefundCancelApplyActivity$$ViewBinder<T extends RefundCancelApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails for an id missing from the layout, and
   * then cast to the field's declared type. The quoted field names are used only in the error
   * message. The fields must stay non-private for this direct assignment to work.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_refund_cause, "field 'refundCauseTv'");
    target.refundCauseTv = finder.castView(view, R.id.tv_refund_cause, "field 'refundCauseTv'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.ibt_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason_description, "field 'reasonDesTv'");
    target.reasonDesTv = finder.castView(view, R.id.tv_refund_reason_description, "field 'reasonDesTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.et_refund_remark, "field 'refundRemarkTv'");
    target.refundRemarkTv = finder.castView(view, R.id.et_refund_remark, "field 'refundRemarkTv'");
    view = finder.findRequiredView(source, R.id.tv_apply_btn, "field 'applyBtn'");
    target.applyBtn = finder.castView(view, R.id.tv_apply_btn, "field 'applyBtn'");
    view = finder.findRequiredView(source, R.id.ll_refund_cause, "field 'refundCauseLl'");
    target.refundCauseLl = finder.castView(view, R.id.ll_refund_cause, "field 'refundCauseLl'");
  }

  /**
   * Clears every field that bind set, so the activity no longer references its views after the
   * unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.refundCauseTv = null;
    target.backBtn = null;
    target.reasonDesTv = null;
    target.titleTv = null;
    target.refundRemarkTv = null;
    target.applyBtn = null;
    target.refundCauseLl = null;
  }
}

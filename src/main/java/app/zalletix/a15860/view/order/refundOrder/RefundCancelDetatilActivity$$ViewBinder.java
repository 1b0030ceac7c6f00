/*
 * Connects each view field of RefundCancelDetatilActivity to the view with the matching resource
 * id found in source, and clears those fields again in unbind. bind must run before the activity
 * reads any of these fields, which is why initView calls ButterKnife.bind before initTitle.
 * unbind, reached from onDestroy, nulls every field so the destroyed activity no longer holds its
 * views. Adding a view to the activity means adding a matching lookup here and a matching null
 * assignment in unbind.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets the same binder serve RefundCancelDetatilActivity or any subclass of it.
 */
public class RefundCancelDetatilActivity$$ViewBinder<T extends RefundCancelDetatilActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks up the id in source and, if no view has it, fails with an error
        // naming the field in the quoted string. castView then converts the view to the field's
        // declared type and fails with the same field name if the type does not match.
        target.rlApplyBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_apply_btn, "field 'rlApplyBtn'"), R.id.rl_apply_btn, "field 'rlApplyBtn'");
        target.tvRefundStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'"), R.id.tv_refund_status, "field 'tvRefundStatus'");
        target.tvRefundRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_remark, "field 'tvRefundRemark'"), R.id.tv_refund_remark, "field 'tvRefundRemark'");
        target.rlRefundStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_refund_status, "field 'rlRefundStatus'"), R.id.rl_refund_status, "field 'rlRefundStatus'");
        target.tvCancelReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'tvCancelReason'"), R.id.tv_cancel_reason, "field 'tvCancelReason'");
        target.tvCancelRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel_remark, "field 'tvCancelRemark'"), R.id.tv_cancel_remark, "field 'tvCancelRemark'");
        target.tvCancelApplyTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel_apply_time, "field 'tvCancelApplyTime'"), R.id.tv_cancel_apply_time, "field 'tvCancelApplyTime'");
        // This field is declared as a plain View, so no castView step is needed and any view type
        // with this id is accepted.
        target.refundAccountsTypeBorderView = (View) finder.findRequiredView(source, R.id.refund_accounts_type_border_view, "field 'refundAccountsTypeBorderView'");
        target.cancelDetailLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.cancel_detail_ll, "field 'cancelDetailLl'"), R.id.cancel_detail_ll, "field 'cancelDetailLl'");
        target.tvGoToRelativiOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_go_to_relativi_order, "field 'tvGoToRelativiOrder'"), R.id.tv_go_to_relativi_order, "field 'tvGoToRelativiOrder'");
        // Both the title and back-button ids come from the shared title layout that the activity
        // passes to super.onCreate, not from the main content layout.
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
        target.backBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'"), R.id.ibt_back, "field 'backBtn'");
        target.cancelOrderModifyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_cancel_order_modify_tv, "field 'cancelOrderModifyTv'"), R.id.activity_cancel_order_modify_tv, "field 'cancelOrderModifyTv'");
        target.cancelOrderCancelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_cancel_order_cancel_tv, "field 'cancelOrderCancelTv'"), R.id.activity_cancel_order_cancel_tv, "field 'cancelOrderCancelTv'");
    }

    /**
     * Every field set in bind is set to null here. A field bound above but missing here would keep
     * its view reachable after the activity is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.rlApplyBtn = null;
        target.tvRefundStatus = null;
        target.tvRefundRemark = null;
        target.rlRefundStatus = null;
        target.tvCancelReason = null;
        target.tvCancelRemark = null;
        target.tvCancelApplyTime = null;
        target.refundAccountsTypeBorderView = null;
        target.cancelDetailLl = null;
        target.tvGoToRelativiOrder = null;
        target.titleTv = null;
        target.backBtn = null;
        target.cancelOrderModifyTv = null;
        target.cancelOrderCancelTv = null;
    }
}

package app.zalletix.client.view.order.refundAction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.view.shoppingcart.CartOrderRun;
import app.zalletix.client.R;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;
import app.zalletix.a15860.view.order.orderList.OrdersActivity;
import app.zalletix.a15860.view.order.orderList.OrdersActivityTest;
import app.zalletix.a15860.view.order.refundOrder.RefundOrderDetailActivity;

import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The refund jobs from the start: a refund of the paid order 5002 is applied for from its detail, and
 * an application is seen in its detail and cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefundOrderApplyActivityTest extends CartOrderRun {

    private static JSONObject order(String tid) {
        return server.store().find("orders", "tid", tid);
    }

    /** The detail of an order, from its block in a status tab of "my orders". */
    private static OrderDetailActivity detail(int tab, String tid) {
        OrdersActivity orders = OrdersActivityTest.orders();
        ((android.view.View) OrdersActivityTest.inOrder(orders, tab, tid, R.id.item_order_bill_store_tv).getParent()).performClick();
        OrderDetailActivity detail = AppStart.follow(OrderDetailActivity.class);
        AppStart.waitFor(() -> !((TextView) detail.findViewById(R.id.activity_order_detail_status_tv)).getText().toString().isEmpty());
        return detail;
    }

    private static SinglePickerDialog picker() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SinglePickerDialog && dialog.isShowing()) {
                return (SinglePickerDialog) dialog;
            }
        }
        return null;
    }

    /** The refund account the page's account form works on, null before the server's has come. */
    private static Object refundAccount(RefundOrderApplyActivity apply) {
        try {
            java.lang.reflect.Field presenter = RefundOrderApplyActivity.class.getDeclaredField("refundAccountPresenter");
            java.lang.reflect.Field account = presenter.getType().getDeclaredField("refundAccount");
            presenter.setAccessible(true);
            account.setAccessible(true);
            return account.get(presenter.get(apply));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the first reason the server lists, names the Alipay account to refund to and applies. */
    private static String applyWithFirstReason(RefundOrderApplyActivity apply) {
        AppStart.idle();
        // the reasons come from the server; a tap before they are in opens nothing, and the customer taps again
        AppStart.waitFor(() -> {
            if (picker() == null) {
                AppStart.tap(apply.findViewById(R.id.ll_refund_cause));
            }
            return picker() != null;
        });
        picker().getPickerView().setSelected(0);
        picker().getConfirmBtn().performClick();
        // the account to refund to, once the page has the server's refund account (no refund to the payment's origin)
        AppStart.waitFor(() -> refundAccount(apply) != null);
        assertEquals(android.view.View.GONE, apply.findViewById(R.id.ll_back_track_info).getVisibility());
        ((RadioButton) apply.findViewById(R.id.alipay_rbtn)).setChecked(true);
        ((EditText) apply.findViewById(R.id.alipay_account_et)).setText("chen1@example.com");
        ((EditText) apply.findViewById(R.id.alipay_account_name_et)).setText("陈一");
        AppStart.tap(apply.findViewById(R.id.tv_apply_btn));
        return ((TextView) apply.findViewById(R.id.tv_refund_cause)).getText().toString();
    }

    @Test
    public void aRefundOfAPaidOrderIsAppliedForWithAReasonAndAnAccount() throws Exception {
        detail(2, "5002").findViewById(R.id.activity_order_detail_refund_action_tv).performClick();
        RefundOrderApplyActivity apply = AppStart.follow(RefundOrderApplyActivity.class);
        AppStart.idle();
        assertEquals("不想要了", applyWithFirstReason(apply));
        AppStart.screenshot(apply, new File("target/screens/refund-apply.png"));
        AppStart.waitFor(() -> order("5002").getIntValue("refundStatus") == 1);
        assertEquals("不想要了", order("5002").getString("refundReason"));
    }

    /** A refund of the whole payment applied for earlier, with reason 2. */
    private static void appliedFor(String tid) {
        order(tid).fluentPut("moneyId", "9001").fluentPut("refundStatus", 1).fluentPut("reasonId", 2)
                .fluentPut("refundReason", "拍错了").fluentPut("refundMoney", order(tid).getString("payment"));
    }

    /** The refund detail of the application, from the order's detail. */
    private static RefundOrderDetailActivity refundDetail(String tid) {
        detail(0, tid).findViewById(R.id.activity_order_detail_service_ll).performClick();
        RefundOrderDetailActivity refund = AppStart.follow(RefundOrderDetailActivity.class);
        TextView status = (TextView) refund.findViewById(R.id.tv_refund_status);
        AppStart.waitFor(() -> "退款申请中".equals(status.getText().toString()));
        // its cancel and change buttons work once the refund account has come too
        AppStart.waitFor(() -> refund.findViewById(R.id.activity_refund_order_detail_cancel_tv).hasOnClickListeners());
        return refund;
    }

    @Test
    public void anApplicationIsChangedToAnotherReason() throws Exception {
        appliedFor("5002");
        AppStart.tap(refundDetail("5002").findViewById(R.id.activity_refund_order_detail_modify_tv));
        RefundOrderApplyActivity change = AppStart.follow(RefundOrderApplyActivity.class);
        assertEquals("不想要了", applyWithFirstReason(change));
        AppStart.waitFor(() -> "不想要了".equals(order("5002").getString("refundReason")));
        assertEquals(1, order("5002").getIntValue("refundStatus"));
    }

    @Test
    public void theAccountOfAnApplicationIsChangedToABankCard() throws Exception {
        appliedFor("5002");
        order("5002").put("returnGoodsStatus", "1");
        // the customer's refund account so far: Alipay
        server.store().list("refundAccounts").add(new JSONObject().fluentPut("customerId", "31").fluentPut("accountType", "0")
                .fluentPut("alipayAccount", "chen1@example.com").fluentPut("alipayRealName", "陈一"));
        RefundOrderDetailActivity refund = refundDetail("5002");
        AppStart.waitFor(() -> refund.findViewById(R.id.refund_type_modify_tv) != null);
        refund.findViewById(R.id.refund_type_modify_tv).performClick();
        RefundModifyTypeActivity modify = AppStart.follow(RefundModifyTypeActivity.class);
        AppStart.idle();
        ((RadioButton) modify.findViewById(R.id.bankcard_rbtn)).setChecked(true);
        ((EditText) modify.findViewById(R.id.bank_account_et)).setText("6222000011112222");
        ((EditText) modify.findViewById(R.id.bank_account_name_et)).setText("陈一");
        ((EditText) modify.findViewById(R.id.bank_name_et)).setText("工商银行");
        AppStart.screenshot(modify, new File("target/screens/refund-modify-type.png"));
        modify.findViewById(R.id.confirm_change_mode_btn).performClick();
        AppStart.waitFor(() -> "工商银行".equals(order("5002").getString("bankName")));
        // the card number is kept as typed, in groups of four
        assertEquals("6222 0000 1111 2222", order("5002").getString("bankCardNo"));
        assertEquals("1", order("5002").getString("accountType"));
    }

    @Test
    public void anApplicationIsShownInItsDetailAndCancelled() throws Exception {
        appliedFor("5002");
        RefundOrderDetailActivity refund = refundDetail("5002");
        AppStart.screenshot(refund, new File("target/screens/refund-detail.png"));
        FrameLayout refundType = (FrameLayout) refund.findViewById(R.id.refund_type_fl);
        View shown = refundType.getChildAt(0);
        refund.findViewById(R.id.activity_refund_order_detail_cancel_tv).performClick();
        // the dialog the tap shows; its confirming button is btn_cancel (btn_ok only closes it)
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_cancel).performClick();
        AppStart.waitFor(() -> order("5002").getIntValue("refundStatus") == 4);
        // the refund account fetched again after the cancel takes the place of the one shown
        AppStart.waitFor(() -> refundType.getChildAt(refundType.getChildCount() - 1) != shown);
        assertEquals(1, refundType.getChildCount());
    }

    @Test
    public void aRebuiltRefundDetailListensForRefreshesOnce() throws Exception {
        appliedFor("5002");
        // rebuilt by the system, as when the phone is turned: the page torn down no longer listens, the new one does
        refundDetail("5002").recreate();
        AppStart.idle();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("REFRESH_REFUND_DETAIL")).size());
    }

    @Test
    public void chosenGoodsOfAReceivedOrderGoBackWithAReason() throws Exception {
        detail(0, "5004").findViewById(R.id.activity_order_detail_return_action_tv).performClick();
        RefundGoodsSelectionActivity select = AppStart.follow(RefundGoodsSelectionActivity.class);
        android.widget.ListView goods = (android.widget.ListView) select.findViewById(R.id.select_return_goods_lv);
        AppStart.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        select.findViewById(R.id.select_all_cb).performClick();
        // the rows redraw checked before the next tap
        AppStart.idle();
        AppStart.screenshot(select, new File("target/screens/return-goods.png"));
        select.findViewById(R.id.select_return_nextStep_btn).performClick();
        RefundOrderApplyActivity apply = AppStart.follow(RefundOrderApplyActivity.class);
        assertEquals("质量问题", applyWithFirstReason(apply));
        AppStart.waitFor(() -> "1".equals(order("5004").getString("returnGoodsStatus")));
        assertEquals("质量问题", order("5004").getString("backReason"));

        // the success dialog's button leads to the order, whose after-sale row opens the return: all goods, 2 x 52 + 89
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_apply_ok) != null);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_apply_ok).performClick();
        OrderDetailActivity detail = AppStart.follow(OrderDetailActivity.class);
        AppStart.waitFor(() -> detail.findViewById(R.id.activity_order_detail_service_ll).isShown());
        detail.findViewById(R.id.activity_order_detail_service_ll).performClick();
        TextView backMoney = (TextView) AppStart.follow(app.zalletix.a15860.view.order.refundOrder.RefundGoodsOrderDetailsActivity.class)
                .findViewById(R.id.activity_refund_goods_detail_back_money_tv);
        AppStart.waitFor(() -> backMoney.getText().length() > 0);
        assertEquals("预计退款金额：¥193.00", backMoney.getText().toString());
    }

    @Test
    public void theParcelOfAReturnIsNamedWithItsExpressCompanyAndNumber() throws Exception {
        // goods of 5004 applied for earlier
        order("5004").fluentPut("goodsId", "8001").fluentPut("returnGoodsStatus", "1").fluentPut("backReason", "质量问题");
        detail(0, "5004").findViewById(R.id.activity_order_detail_service_ll).performClick();
        app.zalletix.a15860.view.order.refundOrder.RefundGoodsOrderDetailsActivity returned =
                AppStart.follow(app.zalletix.a15860.view.order.refundOrder.RefundGoodsOrderDetailsActivity.class);
        AppStart.idle();
        returned.findViewById(R.id.activity_refund_goods_detail_modify_express_tv).performClick();
        RefundModifyExpressInfoActivity express = AppStart.follow(RefundModifyExpressInfoActivity.class);
        AppStart.idle();
        express.findViewById(R.id.activity_modify_express_name_tv).performClick();
        ((SinglePickerDialog) ShadowDialog.getLatestDialog()).getConfirmBtn().performClick();
        ((EditText) express.findViewById(R.id.activity_modify_express_num_cet)).setText("SF2000000001");
        AppStart.screenshot(express, new File("target/screens/return-express.png"));
        express.findViewById(R.id.activity_modify_express_btn).performClick();
        AppStart.waitFor(() -> "2".equals(order("5004").getString("returnGoodsStatus")));
        assertEquals("顺丰速运 SF2000000001", order("5004").getString("expressName") + " " + order("5004").getString("expressNo"));
    }
}

/*
 * Pays the unpaid order 5001 of customer 31 through PayActivity, reached from the order list's pay
 * button. Each test checks the order's orderStatus in the test server's store, where 1 means
 * unpaid and 3 means paid. Balance payments go by the pay password or by the SMS code the server
 * sends. Online payments go through PayTask and WXAPIFactory, whose answers a test sets before
 * payScreen and the @After method resets. Screenshots are written under target/screens as each
 * step is reached.
 */
package app.zalletix.client.view.pay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.view.shoppingcart.CartOrderRun;
import app.zalletix.client.R;
import app.zalletix.a15860.view.order.orderList.OrdersActivity;
import app.zalletix.a15860.view.order.orderList.OrdersActivityTest;
import app.zalletix.a15860.view.login.SignedInStart;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The payment jobs from the start: the unpaid order 5001 (¥104.00) of the order list is paid from the
 * customer's balance (¥150.50) with the pay password, or online through the pay service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayActivityTest extends CartOrderRun {

    /**
     * With these answers a payment is not accepted, so a paid answer set by one test cannot carry
     * into the next. The backing-out test relies on this default.
     */
    @After
    public void unpaid() {
        PayTask.answer(null);
        WXAPIFactory.answer(-2);
    }

    /** The pay screen of order 5001, from the "pay" button of the unpaid tab. */
    private static PayActivity payScreen() {
        // Tab 1 of the order list, and the action button of the order whose tid is 5001.
        OrdersActivity orders = OrdersActivityTest.orders();
        OrdersActivityTest.action(orders, 1, "5001").performClick();
        PayActivity pay = AppStart.follow(PayActivity.class);
        // Waits until the amount shows 104, so the order has loaded before any payment tap.
        AppStart.waitFor(() -> ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString().contains("104"));
        return pay;
    }

    private static int status(String tid) {
        // Looks up the order row whose tid matches and returns its orderStatus.
        return server.store().find("orders", "tid", tid).getIntValue("orderStatus");
    }

    private static void payWithPassword(PayActivity pay, String password) {
        // Switches the screen from its default SMS code to the pay password field.
        pay.findViewById(R.id.tv_switch_vefication_code).performClick();
        ((EditText) pay.findViewById(R.id.et_balance_pwd)).setText(password);
        pay.findViewById(R.id.tv_pay).performClick();
    }

    /** The customer types the code and taps pay (past the screen's half second between taps, by the wall clock). */
    private static void payWithCode(PayActivity pay, String code) throws InterruptedException {
        ((EditText) pay.findViewById(R.id.et_verify_code)).setText(code);
        // The screen ignores a second tap within half a second by the wall clock, so 600 ms of
        // real time must pass; Robolectric's clock would not count.
        Thread.sleep(600);
        AppStart.tap(pay.findViewById(R.id.tv_pay));
    }

    /** "Use a third-party platform" instead of the balance, Alipay, pay. */
    private static void payWithAlipay(PayActivity pay) {
        pay.findViewById(R.id.ckb_other_pay).performClick();
        // Lets the third-party options appear before Alipay is picked.
        AppStart.idle();
        pay.findViewById(R.id.iv_alipay_select).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
    }

    @Test
    public void theBalancePaysTheOrderWithThePayPassword() throws Exception {
        PayActivity pay = payScreen();
        AppStart.screenshot(pay, new File("target/screens/pay.png"));
        payWithPassword(pay, "123456");
        PaySucceedActivity paid = AppStart.follow(PaySucceedActivity.class);
        // Read right after follow: the success page only opens once the server has marked the
        // order paid.
        assertEquals(3, status("5001"));
        // once the success info has come, the page's loading cover and dialog are gone
        AppStart.waitFor(() -> paid.findViewById(R.id.llyt_order_succeed).getVisibility() == View.VISIBLE);
        java.util.ArrayList<View> loading = new java.util.ArrayList<>();
        // Collects every view showing the loading text, from the page's window and then from each
        // dialog still showing; none may remain.
        paid.getWindow().getDecorView().findViewsWithText(loading, "加载中…", View.FIND_VIEWS_WITH_TEXT);
        ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing)
                .forEach(d -> d.getWindow().getDecorView().findViewsWithText(loading, "加载中…", View.FIND_VIEWS_WITH_TEXT));
        assertEquals(0, loading.size());
        AppStart.screenshot(paid, new File("target/screens/pay-succeeded.png"));
    }

    /** The pay screen's default: the balance with the SMS code the server sends for the order. */
    @Test
    public void theBalancePaysTheOrderWithTheSmsCode() throws Exception {
        PayActivity pay = payScreen();
        AppStart.tap(pay.findViewById(R.id.btn_send_verify_code));
        AppStart.waitFor(() -> !SignedInStart.sentCode(pay, "verifyCode").isEmpty());
        String code = SignedInStart.sentCode(pay, "verifyCode");
        // Types a code that differs from the one sent: 654321 if the server sent 123456, otherwise
        // 123456.
        payWithCode(pay, code.equals("123456") ? "654321" : "123456");
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status("5001"));
        AppStart.screenshot(pay, new File("target/screens/pay-sms-code.png"));
        // The sleep inside payWithCode puts over 600 ms between this tap and the refused one.
        payWithCode(pay, code);
        AppStart.follow(PaySucceedActivity.class);
        assertEquals(3, status("5001"));
        // The balance drops from 150.50 by the order's 104.00 to 46.50, compared within 0.001 as a
        // double.
        assertEquals(46.5, server.store().find("customers", "customerId", 31).getDoubleValue("accountAmount"), 0.001);
    }

    @Test
    public void aWrongPayPasswordIsRefusedWithTheServersMessage() throws Exception {
        PayActivity pay = payScreen();
        payWithPassword(pay, "000000");
        // The server's refusal arrives in the background, so the toast is polled for before its
        // text is read.
        AppStart.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付密码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status("5001"));
    }

    @Test
    public void anOnlinePaymentTheCustomerBacksOutOfLeavesTheOrderUnpaid() throws Exception {
        PayActivity pay = payScreen();
        payWithAlipay(pay);
        // The failure shows on a newly started PayActivity, titled with the failure text, with its
        // failure layout visible.
        PayActivity failed = AppStart.follow(PayActivity.class);
        AppStart.waitFor(() -> "支付失败".equals(((TextView) failed.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.rlyt_pay_failure).getVisibility());
        assertEquals(1, status("5001"));
        AppStart.screenshot(failed, new File("target/screens/pay-failed.png"));
    }

    @Test
    public void anOnlinePaymentThePayServiceAcceptsPaysTheOrder() throws Exception {
        // Set before the pay screen opens. The order's status is polled, since the server's paid
        // notice arrives after the success page.
        PayTask.answer("9000");
        PayActivity pay = payScreen();
        payWithAlipay(pay);
        AppStart.follow(PaySucceedActivity.class);
        AppStart.waitFor(() -> status("5001") == 3);
    }
    /** WeChat's paid answer: its notice reaches the server as Alipay's does. */
    @Test
    public void aWeChatPaymentThePayServiceAcceptsPaysTheOrder() throws Exception {
        WXAPIFactory.answer(0);
        PayActivity pay = payScreen();
        pay.findViewById(R.id.ckb_other_pay).performClick();
        AppStart.idle();
        pay.findViewById(R.id.iv_wechatpay_select).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        AppStart.follow(PaySucceedActivity.class);
        AppStart.waitFor(() -> status("5001") == 3);
        // The server records WeChat as the order's pay method.
        assertEquals("微信支付", server.store().find("orders", "tid", "5001").getString("payMethod"));
    }

    @Test
    public void goodsSoldOutWhileThePayServicePaidShowTheFailedScreenWithTheRefund() throws Exception {
        PayTask.answer("9000");
        PayActivity pay = payScreen();
        // the goods of 5001 sell out before the pay service's notice comes in
        for (Object sku : server.store().find("products", "localItemId", "1001").getJSONArray("skus")) {
            ((com.alibaba.fastjson.JSONObject) sku).put("stock", 0);
        }
        payWithAlipay(pay);
        // The success page opens first, then the failed page follows it.
        AppStart.follow(PaySucceedActivity.class);
        PayFailedActivity failed = AppStart.follow(PayFailedActivity.class);
        AppStart.idle();
        // The message gives the paid amount with one decimal, ¥104.0.
        assertEquals("您已使用第三方在线支付了¥104.0 。由于订单取消，已支付的金额将退款。",
                ((TextView) failed.findViewById(R.id.tv_mind_payfaied)).getText().toString());
        AppStart.screenshot(failed, new File("target/screens/pay-failed-refund.png"));
        failed.findViewById(R.id.btn_goto_refund).performClick();
        // "查看退款详情", and back from it to the customer's refund list
        AppStart.follow(app.zalletix.a15860.view.order.refundOrder.RefundOrderDetailActivity.class).findViewById(R.id.ibt_back).performClick();
        app.zalletix.a15860.view.order.refundOrder.RefundListActivity refunds =
                AppStart.follow(app.zalletix.a15860.view.order.refundOrder.RefundListActivity.class);
        // the refund tab lists the order's refund of ¥104.00 from the server
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        AppStart.waitFor(() -> {
            // Clearing on each poll keeps only the latest scan, so the count checked after the
            // wait is not doubled.
            found.clear();
            refunds.getWindow().getDecorView().findViewsWithText(found, "¥104.00", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        AppStart.screenshot(refunds, new File("target/screens/refund-list.png"));
        // Exactly one view with ¥104.00, the refund of order 5001.
        assertEquals(1, found.size());
    }
}

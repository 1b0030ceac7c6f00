/*
 * Walks the coupon screens reached from the Me tab against the StartRun test data. The first test
 * checks the usable and expired counts, opens a coupon's detail and its applicable stores, and
 * then the history pager's current and history fragments. The second test shares a fu voucher and
 * copies its link to the clipboard, then checks the fu voucher pager, a value voucher row and its
 * receivers screen. sharePanelItem and withText search the view trees of showing dialogs
 * depth-first for a TextView with exactly the given text.
 */
package app.zalletix.a15860.view.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.client.view.customer.MeTabAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Coupons: my coupons of a type (usable and expired), a coupon's detail and stores, current and history lists; fu and value vouchers, sharing. */
@RunWith(RobolectricTestRunner.class)
public class NewCouponActivityTest extends StartRun {

    @Test
    public void myCouponsOpenTheirDetailStoresAndHistory() {
        // MeTabAccess.tap clicks the view and follows to the activity it starts.
        NewCouponActivity coupons = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_you_vouchers, NewCouponActivity.class);
        TextView usable = (TextView) coupons.findViewById(R.id.tv_new_coupon_available);
        // The list loads asynchronously; the label carries the count, so the test waits on its
        // text.
        AppStart.waitFor(() -> "可使用(2)".equals(usable.getText().toString()));
        ListView list = (ListView) coupons.findViewById(R.id.lv_new_coupon);
        assertEquals(2, list.getAdapter().getCount());
        // The tabs swap the content of the same ListView, showing 2 items under usable and 1 under
        // expired. Switching back makes row 1 a usable coupon again.
        coupons.findViewById(R.id.tv_new_coupon_expired).performClick();
        assertEquals(1, list.getAdapter().getCount());
        coupons.findViewById(R.id.tv_new_coupon_available).performClick();

        // getView inflates a fresh row for position 1; the click is reported with position and id
        // both 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        VoucherDetailNewActivity detail = AppStart.follow(VoucherDetailNewActivity.class);
        TextView code = (TextView) detail.findViewById(R.id.tv_voucher_detail_code);
        AppStart.waitFor(() -> "券号：C55".equals(code.getText().toString()));
        assertEquals("¥15", ((TextView) detail.findViewById(R.id.tv_voucher_detail_value)).getText().toString());
        // The stores screen holds 3 models for this coupon.
        VoucherApplyStoreActivity stores = MeTabAccess.tap(detail, R.id.tv_voucher_detail_store, VoucherApplyStoreActivity.class);
        AppStart.waitFor(() -> stores.getModels().size() == 3);

        // Opened from the coupon list activity, which is still usable behind the detail screen.
        VouchersActivity vouchers = MeTabAccess.tap(coupons, R.id.tv_new_coupon_history, VouchersActivity.class);
        // Page 0 of the pager is the current list and page 1 the history list, expected to hold 2
        // and 1 models.
        ScrollTabPagerAdapter pages = (ScrollTabPagerAdapter) ((ViewPager) vouchers.findViewById(R.id.pager)).getAdapter();
        VouchersListFragment current = (VouchersListFragment) pages.getItem(0);
        VouchersListFragment history = (VouchersListFragment) pages.getItem(1);
        AppStart.waitFor(() -> current.getModels().size() == 2 && history.getModels().size() == 1);
    }

    @Test
    public void aFuVoucherSharesItsLinkAndShowsWhoTookIt() {
        NewCouponActivity coupons = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_fu_vouchers, NewCouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.lv_new_coupon);
        AppStart.waitFor(() -> list.getAdapter().getCount() == 1);
        // The share button is taken from a freshly inflated first row, not from a row laid out on
        // screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_coupon_share).performClick();
        AppStart.idle();
        // The panel shows its bonus text; a null result would mean no showing dialog contains that
        // line.
        assertTrue(sharePanelItem("每个好友成功领取后,该券都将获得2元增值") != null);
        sharePanelItem("复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must contain the pickup path for coupon detail 57.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/coupon/vacToGet?couponDetailId=57"));

        FuVoucherActivity fu = MeTabAccess.tap(coupons, R.id.tv_new_coupon_fu, FuVoucherActivity.class);
        ScrollTabPagerAdapter pages = (ScrollTabPagerAdapter) ((ViewPager) fu.findViewById(R.id.pager)).getAdapter();
        VouchersListFragment current = (VouchersListFragment) pages.getItem(0);
        AppStart.waitFor(() -> current.getModels().size() == 1);
        assertEquals("分享增值福利券", ((CashCouponBean) current.getModels().get(0)).getTitle());

        ValueVoucherActivity value = MeTabAccess.tap(coupons, R.id.tv_new_coupon_value, ValueVoucherActivity.class);
        AppStart.waitFor(() -> value.getModels().size() == 1);
        ListView values = (ListView) value.findViewById(R.id.pull_to_refresh_adapter_view).findViewById(android.R.id.list);
        // Builds row 0 directly through the activity's row builder.
        View row = value.onGetView(0, null, values);
        // This row's text has a space after the first word. The receivers screen's text at the end
        // has none, and both checks compare exact strings.
        assertEquals("已有 2/10人领取福利，每次增值2元", ((TextView) row.findViewById(R.id.has_receive_nums_tv)).getText().toString());
        row.findViewById(R.id.has_receive_nums_tv).performClick();
        FuVoucherReceiveDetailActivity receivers = AppStart.follow(FuVoucherReceiveDetailActivity.class);
        AppStart.waitFor(() -> receivers.getModels().size() == 2);
        assertEquals("已有2/10人领取福利，每次增值2元", ((TextView) receivers.findViewById(R.id.fu_voucher_receive_info)).getText().toString());
        assertEquals("4.00", ((TextView) receivers.findViewById(R.id.coupon_value)).getText().toString());
    }

    /** The share panel's line with this text. */
    private static View sharePanelItem(String text) {
        // Dialogs are checked in the order Robolectric recorded them, and the first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs are skipped, so only views in the current panel are matched.
            View found = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // Matches exact text only; a line that merely contains the text is not returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test inside the loop condition stops leaf views from being cast, and the
        // children are searched in order, depth-first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

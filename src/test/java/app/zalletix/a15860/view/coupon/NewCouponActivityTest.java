package app.zalletix.a15860.view.coupon;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.view.customer.MeTabAccess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coupons: my coupons of a type (usable and expired), a coupon's detail and stores, current and history lists. */
@RunWith(RobolectricTestRunner.class)
public class NewCouponActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stop() {
        AppStart.stopServer();
    }

    @Test
    public void myCouponsOpenTheirDetailStoresAndHistory() {
        NewCouponActivity coupons = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_you_vouchers, NewCouponActivity.class);
        TextView usable = (TextView) coupons.findViewById(R.id.tv_new_coupon_available);
        AppStart.waitFor(() -> "可使用(2)".equals(usable.getText().toString()));
        ListView list = (ListView) coupons.findViewById(R.id.lv_new_coupon);
        assertEquals(2, list.getAdapter().getCount());
        coupons.findViewById(R.id.tv_new_coupon_expired).performClick();
        assertEquals(1, list.getAdapter().getCount());
        coupons.findViewById(R.id.tv_new_coupon_available).performClick();

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        VoucherDetailNewActivity detail = AppStart.follow(VoucherDetailNewActivity.class);
        TextView code = (TextView) detail.findViewById(R.id.tv_voucher_detail_code);
        AppStart.waitFor(() -> "券号：C55".equals(code.getText().toString()));
        assertEquals("¥15", ((TextView) detail.findViewById(R.id.tv_voucher_detail_value)).getText().toString());
        VoucherApplyStoreActivity stores = MeTabAccess.tap(detail, R.id.tv_voucher_detail_store, VoucherApplyStoreActivity.class);
        AppStart.waitFor(() -> stores.getModels().size() == 3);

        VouchersActivity vouchers = MeTabAccess.tap(coupons, R.id.tv_new_coupon_history, VouchersActivity.class);
        ScrollTabPagerAdapter pages = (ScrollTabPagerAdapter) ((ViewPager) vouchers.findViewById(R.id.pager)).getAdapter();
        VouchersListFragment current = (VouchersListFragment) pages.getItem(0);
        VouchersListFragment history = (VouchersListFragment) pages.getItem(1);
        AppStart.waitFor(() -> current.getModels().size() == 2 && history.getModels().size() == 1);
    }
}

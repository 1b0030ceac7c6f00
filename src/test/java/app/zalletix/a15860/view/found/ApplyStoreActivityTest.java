/*
 * Opens the coupons from the me tab, then the value vouchers, and follows the single voucher's
 * "see the stores" button to ApplyStoreActivity. It checks the store names in the order the server
 * lists them.
 */
package app.zalletix.a15860.view.found;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15860.view.coupon.NewCouponActivity;
import app.zalletix.a15860.view.coupon.ValueVoucherActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.customer.MeTabAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stores a coupon applies to, from the coupon's "see the stores". */
@RunWith(RobolectricTestRunner.class)
public class ApplyStoreActivityTest extends StartRun {

    @Test
    public void aCouponListsTheStoresItAppliesTo() {
        NewCouponActivity coupons = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_fu_vouchers, NewCouponActivity.class);
        ValueVoucherActivity value = MeTabAccess.tap(coupons, R.id.tv_new_coupon_value, ValueVoucherActivity.class);
        // The one voucher must load before a row can be built for it.
        AppStart.waitFor(() -> value.getModels().size() == 1);
        ListView values = (ListView) value.findViewById(R.id.pull_to_refresh_adapter_view).findViewById(android.R.id.list);
        // Row 0 is built from the activity's onGetView with the list as parent, not taken from the
        // laid-out children.
        value.onGetView(0, null, values).findViewById(R.id.voucher_see_shop_tv).performClick();

        ApplyStoreActivity stores = AppStart.follow(ApplyStoreActivity.class);
        AppStart.waitFor(() -> stores.getModels().size() > 0);
        StringBuilder names = new StringBuilder();
        for (Object store : stores.getModels()) {
            names.append(((SubbranchInfoBean) store).getStoreName()).append(';');
        }
        // A semicolon follows each name, so three stores give three separators, the last one
        // trailing.
        assertEquals("西湖店;滨江店;萧山店;", names.toString());
    }
}

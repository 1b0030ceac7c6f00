/*
 * Opens the coupon list dialog from product 1004's detail page, takes the coupon once, and counts
 * on the server that customer 31 holds exactly one copy of coupon 96.
 */
package app.zalletix.a15860.view.productDetail;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProDetailCouponListDialogTest extends StartRun {

    @Test
    public void aCouponOfTheProductIsTakenOnce() {
        ProDetailActivity detail = DetailStart.detail("1004");
        DetailStart.text(detail, "10元T恤立减10元");
        detail.findViewById(R.id.get_pro_coupon_rl).performClick();
        AppStart.idle();
        View coupons = DetailStart.dialog(ProDetailCouponListDialog.class).getWindow().getDecorView();
        DetailStart.tap(coupons, "立即领取");
        // The taken label ends with a space, and DetailStart matches text exactly, so the space
        // must stay in the expected string.
        DetailStart.text(coupons, "已领取 ");
        int taken = 0;
        for (JSONObject coupon : server.store().rows("coupons", "couponId", "96")) {
            taken += coupon.getIntValue("customerId") == 31 ? 1 : 0;
        }
        assertEquals(1, taken);
    }
}

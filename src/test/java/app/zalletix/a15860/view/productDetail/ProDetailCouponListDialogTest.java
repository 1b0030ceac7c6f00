package app.zalletix.a15860.view.productDetail;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;

import com.alibaba.fastjson.JSONObject;

import easysupport.server.MallStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProDetailCouponListDialogTest {
    private static MallStore store;

    @BeforeClass
    public static void server() throws Exception {
        store = AppStart.startServer().store();
    }

    @AfterClass
    public static void stop() {
        AppStart.stopServer();
    }

    @Test
    public void aCouponOfTheProductIsTakenOnce() {
        ProDetailActivity detail = DetailStart.detail("1004");
        DetailStart.text(detail, "10元T恤立减10元");
        detail.findViewById(R.id.get_pro_coupon_rl).performClick();
        AppStart.idle();
        View coupons = DetailStart.dialog(ProDetailCouponListDialog.class).getWindow().getDecorView();
        DetailStart.tap(coupons, "立即领取");
        DetailStart.text(coupons, "已领取 ");
        int taken = 0;
        for (JSONObject coupon : store.rows("coupons", "couponId", "96")) {
            taken += coupon.getIntValue("customerId") == 31 ? 1 : 0;
        }
        assertEquals(1, taken);
    }
}

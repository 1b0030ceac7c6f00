package app.zalletix.a15860.view.coupon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.view.guiderStation.WayStationActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.customer.MeTabAccess;

import com.sylarix.androidframe.common.javabean.BaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rob welfare: from the guide station, a welfare coupon taken once while any are left (a JVM of its own: the station starts AMap location). */
@RunWith(RobolectricTestRunner.class)
public class RobWelfareActivityTest extends StartRun {

    @Test
    public void aWelfareCouponIsRobbedOnceWhileAnyAreLeft() {
        MainActivity main = MeTabAccess.open();
        // the home page's "guide station" link (type 6)
        BaseModel link = new BaseModel();
        link.setType(6);
        PageNavigator.handleHomeModelLink(main, link);
        WayStationActivity station = AppStart.follow(WayStationActivity.class);
        // the station's welfare icon shows once its coupons have come
        AppStart.waitFor(() -> station.findViewById(R.id.head_shop_guide_top_iv).isShown());
        RobWelfareActivity rob = MeTabAccess.tap(station, R.id.head_shop_guide_top_iv, RobWelfareActivity.class);
        AppStart.waitFor(() -> rob.getModels().size() == 3);
        ListView list = (ListView) rob.findViewById(R.id.pull_to_refresh_adapter_view).findViewById(android.R.id.list);

        // More children than header views means the first coupon row has been laid out.
        AppStart.waitFor(() -> list.getChildCount() > list.getHeaderViewsCount());
        AppStart.tap(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.get_coupon_tv));
        // After a rob, the coupon reads as received and the server holds exactly one coupon row
        // for 501.
        AppStart.waitFor(() -> "1".equals(((CashCouponBean) rob.getModels().get(0)).getIsRecive()));
        assertEquals(1, server.store().rows("coupons", "couponId", 501).size());
        // Once robbed, the button is disabled, so a second tap cannot take another coupon.
        assertEquals(false, rob.onGetView(0, null, list).findViewById(R.id.get_coupon_tv).isEnabled());

        // 满200减30 had none left when the list came: its button can't be tapped
        int second = list.getHeaderViewsCount() + 1;
        list.setSelection(second);
        AppStart.waitFor(() -> list.getLastVisiblePosition() >= second);
        assertEquals(false, list.getChildAt(second - list.getFirstVisiblePosition()).findViewById(R.id.get_coupon_tv).isEnabled());
        // the last of 503 is taken by others after the list came: the server's refusal is told
        server.store().find("couponTemplates", "couponId", 503).put("remainNum", 0);
        int taken = server.store().rows("coupons", "couponId", 503).size();
        int third = second + 1;
        list.setSelection(third);
        AppStart.waitFor(() -> list.getLastVisiblePosition() >= third);
        AppStart.tap(list.getChildAt(third - list.getFirstVisiblePosition()).findViewById(R.id.get_coupon_tv));
        AppStart.waitFor(() -> "福利已被抢完了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(taken, server.store().rows("coupons", "couponId", 503).size());
    }

}

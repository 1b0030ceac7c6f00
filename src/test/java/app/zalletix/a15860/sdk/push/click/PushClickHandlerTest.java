/*
 * Feeds synthetic notification messages to the click handler that the push SDK's PushAgent holds,
 * and checks which activity the app starts. clickNotification wraps a one-key "extra" object into
 * a notification JSON, then calls handleMessage on the test thread. AppStart.nextStarted then
 * yields the resulting intent. Most tests sign in, launch and follow to MainActivity first, so
 * that clicks arrive while the app is running. The start-page case compares a click made before
 * launch with one made after.
 */
package app.zalletix.a15860.sdk.push.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.view.MainActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: a notification click, handed by the push SDK to the handler App registers, opens the screen its payload names. */
@RunWith(RobolectricTestRunner.class)
public class PushClickHandlerTest extends StartRun {
    /** key and value of the notification's payload ("extra"), and the screen it opens */
    private static final String[][] CLICKS = {
            {"noti_type", "sendCoupon", "app.zalletix.client.view.MainActivity"},
            {"noti_type", "couponExipre", "app.zalletix.a15860.view.coupon.NewCouponActivity"},
            {"noti_type", "signTips", "app.zalletix.client.view.integral.SignInActivity"},
            {"noti_hotActiveInfo", "7", "app.zalletix.client.view.H5.U1CityWebViewActivity"},
            {"noti_customUrl", "http://127.0.0.1/page!@#活动", "app.zalletix.client.view.H5.U1CityWebViewActivity"},
            {"noti_sysMessage", "5", "app.zalletix.a15860.view.message.MyMsgDetailActivity"},
            {"noti_sendCoupon", "1", "app.zalletix.a15860.view.coupon.NewCouponActivity"},
            {"noti_sendGoods", "9,1", "app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity"},
            {"noti_returnGoods", "3", "app.zalletix.a15860.view.order.refundOrder.RefundGoodsOrderDetailsActivity"},
            {"noti_refundMoney", "4", "app.zalletix.a15860.view.order.refundOrder.RefundOrderDetailActivity"},
            {"noti_type", "getIntegral", "app.zalletix.client.view.integral.IntegralDetailActivity"},
            {"noti_type", "birthday", "app.zalletix.client.view.MainActivity"},
            {"noti_walfareCoupon", "1", "app.zalletix.a15860.view.coupon.NewCouponActivity"},
            {"noti_orderPickedUp", "9", "app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity"},
            {"noti_cashCoupon", "5", "app.zalletix.a15860.view.coupon.VoucherDetailNewActivity"},
            {"noti_expireGiftCoupon", "5", "app.zalletix.a15860.view.coupon.VoucherDetailNewActivity"},
            {"noti_failGroupActivity", "2", "app.zalletix.a15860.view.groupOn.GroupOnDetailActivity"},
            {"noti_successGroupActivity", "9", "app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity"},
            {"noti_msgHome", "", "app.zalletix.client.view.MainActivity"},
            {"noti_msgBrandZone", "3", "app.zalletix.a15860.view.product.productArea.brand.BrandPrefectureRcyActivity"},
            {"noti_msgNationHall", "2", "app.zalletix.client.view.product.productList.NationalPavilionActivity"},
            {"noti_msgPromotion", "6", "app.zalletix.client.view.homepage.PromotionItemActivity"},
            {"noti_msgGroup", "", "app.zalletix.a15860.view.groupOn.GroupOnActivity"},
            {"noti_msgItemDetail", "1001", "app.zalletix.a15860.view.productDetail.ProDetailActivity"},
            {"noti_msgArticleDetail", "8", "app.zalletix.client.view.H5.U1CityWebViewActivity"},
            {"noti_msgFirstCategory", "{\"CategoryInfo\":\"{\\\"FirstCategoryId\\\":\\\"1\\\",\\\"FirstCategoryName\\\":\\\"食品\\\",\\\"SecondCategoryName\\\":\\\"\\\"}\"}",
                    "app.zalletix.a15860.view.product.productList.goodsCategoryLevel.GoodsCategoryLevelActivity"},
            {"noti_msgLiveTrailer", "1", "app.zalletix.client.view.liveShow.LiveShowChannelListViewActivity"},
            {"noti_quickDelivery", "", "app.zalletix.a15860.view.product.productArea.speedinesss.SpeedinessActivity"},
            {"noti_package", "3", "app.zalletix.a15860.view.discountpackage.DiscountPackageActivity"},
            {"noti_nextDayService", "", "app.zalletix.client.view.product.productArea.nextDayService.NextDayServiceActivity"},
            {"noti_fullReduce", "2", "app.zalletix.client.view.homepage.ProFullCutActivity"},
            {"noti_customPage", "101", "app.zalletix.client.view.homepage.custompage.CustomPageActivity"},
            {"noti_activityList", "", "app.zalletix.client.view.offlineActivities.OffLineActivitiesListActivity"},
            {"noti_activityDetail", "3", "app.zalletix.client.view.offlineActivities.OfflineActivityDetailActivity"},
            {"noti_customerActivityDetail", "3", "app.zalletix.client.view.offlineActivities.MyOfflineActivityDetailActivity"},
    };

    /**
     * Rows are clicked one after another in the same running app. Each row's key is the assertion
     * message, so a failure names the payload key.
     */
    @Test
    public void eachPayloadOpensItsScreen() throws Exception {
        // Order matters: the sign-in state must exist before launch, and following to MainActivity
        // leaves the main screen up before the first click.
        signedIn();
        AppStart.launch();
        AppStart.follow(MainActivity.class);
        for (String[] click : CLICKS) {
            clickNotification(new JSONObject().put(click[0], click[1]));
            Intent opened = AppStart.nextStarted();
            // A null intent becomes a null class name, so "nothing opened" fails as a mismatch
            // rather than as a NullPointerException.
            assertEquals(click[0], click[2], opened == null ? null : opened.getComponent().getClassName());
        }
    }

    @Test
    public void anOrderShippedPushWithOnlyTheOrderIdOpensThatOrder() throws Exception {
        signedIn();
        AppStart.launch();
        AppStart.follow(MainActivity.class);
        // The table sends "9,1" for this key. Here only the order id is sent, to show that the
        // handler still opens the order detail.
        clickNotification(new JSONObject().put("noti_sendGoods", "9"));
        Intent opened = AppStart.nextStarted();
        assertEquals("app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity", opened == null ? null : opened.getComponent().getClassName());
        // The id from the payload must arrive as the "order_id" extra.
        assertEquals("9", opened.getStringExtra("order_id"));
    }

    @Test
    public void theStartPagePushOpensTheWelcomeOnlyWhileTheAppIsNotRunning() throws Exception {
        signedIn();
        // No launch has happened yet, so this click must start the welcome screen.
        clickNotification(new JSONObject().put("noti_allCustomer", ""));
        assertEquals("app.zalletix.a15860.view.login.WelcomeActivity", AppStart.nextStarted().getComponent().getClassName());

        AppStart.launch();
        AppStart.follow(MainActivity.class);
        clickNotification(new JSONObject().put("noti_allCustomer", ""));
        // Runs pending main-looper work first, so any activity start posted by the handler is
        // recorded before draining.
        AppStart.idle();
        // Drains every activity start the shadow application recorded. Intents without a component
        // compare as an empty string, and none may be the welcome screen.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals("app.zalletix.a15860.view.login.WelcomeActivity", started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }

    private static void clickNotification(JSONObject extra) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The extra JSONObject is spliced in through its string form, so the key and value travel
        // as JSON text inside the message.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"after_open\":\"go_custom\",\"custom\":\"\",\"title\":\"t\",\"text\":\"x\"},\"extra\":" + extra + "}"));
        // The message's clickOrDismiss field is set to true before it is handed to the handler.
        message.clickOrDismiss = true;
        // The same handler instance the app registered with PushAgent is fetched and invoked
        // directly.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
    }
}

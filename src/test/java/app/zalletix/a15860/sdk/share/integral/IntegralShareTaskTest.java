/*
 * Verifies, against a local EasySupportServer started before and stopped after each test, that
 * sharing a product to WeChat from its detail screen earns points only once. The test signs in,
 * waits for the cached share config, opens product 1004 and records customer 31's pointNum. It
 * then shares three times. The first share has no WeChat activity installed, so a failure toast
 * appears. Before the second, a fake WeChat share activity is registered in the shadow package
 * manager, and the second share gives a success toast. The third share adds neither points nor
 * another share record.
 */
package app.zalletix.a15860.sdk.share.integral;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.view.productDetail.DetailStart;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MainActivity;

import com.umeng.socialize.PlatformConfig;

import easysupport.server.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegralShareTaskTest {
    /**
     * Replaced for each test by startServer; the test reads and asserts its store directly.
     */
    private EasySupportServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    /** A product shared to WeChat from its detail earns the item points once a day; without WeChat the share fails with the app's message. */
    @Test
    public void aProductSharedFromItsDetailEarnsItsPointsOnce() throws Exception {
        MainActivity main = DetailStart.signedIn();
        // 主页打开时取到的分享配置：分享商品得积分
        AppStart.waitFor(() -> AppCache.getShareBusinessConfig().isOpenShareItemSendIntegral());
        PageNavigator.openProductDetail(main, "1004");
        ProDetailActivity detail = AppStart.follow(ProDetailActivity.class);
        // Baseline taken before any share, so the final check is a difference of exactly 5.
        int before = server.store().find("customers", "customerId", 31).getIntValue("pointNum");

        // The static app ID and secret are set and then registered with PlatformConfig before any
        // share is tried.
        AppSession.WEIXIN_APP_ID = "wx-test";
        AppSession.WEIXIN_APP_SECRET = "wx-secret";
        PlatformConfig.setWeixin(AppSession.WEIXIN_APP_ID, AppSession.WEIXIN_APP_SECRET);
        // 有微信的 key，没装微信：分享失败
        shareToWeChat(detail);
        // No activity on the device can receive the share yet, so the share fails with this
        // message.
        AppStart.waitFor(() -> "分享失败：没有安装微信或未开通该平台".equals(ShadowToast.getTextOfLatestToast()));

        // Registers the activity with a SEND filter in the default category and the text/plain
        // type, so that a resolve query for a plain-text send finds a receiver.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(weChat, send);
        shareToWeChat(detail);
        AppStart.waitFor(() -> "分享成功，获得5积分".equals(ShadowToast.getTextOfLatestToast()));
        // The wait passes once the second share's record exists. The third share must not add a
        // record.
        shareToWeChat(detail);
        AppStart.waitFor(() -> server.store().list("shareRecords").size() == 1);
        // Ten extra idle passes give any request from the third share time to finish before the
        // counts are read.
        for (int i = 0; i < 10; i++) {
            AppStart.idle();
        }

        // A rise of exactly 5 means only one of the shares was rewarded.
        assertEquals(before + 5, server.store().find("customers", "customerId", 31).getIntValue("pointNum"));
        assertEquals(1, server.store().list("shareRecords").size());
    }

    private static void shareToWeChat(ProDetailActivity detail) {
        // Sets the product title text shown on the detail screen before opening the share panel.
        DetailStart.text(detail, "纯棉圆领T恤");
        detail.findViewById(R.id.iv_share).performClick();
        AppStart.idle();
        // the share panel (the last points request's loading dialog may show after it)
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog shown = ShadowDialog.getShownDialogs().get(i);
            if (shown.isShowing() && !(shown instanceof ProgressDialog)) {
                DetailStart.tap(shown.getWindow().getDecorView(), "微信");
                return;
            }
        }
        // Reached only when no showing, non-progress dialog exists.
        throw new AssertionError("no share panel shown");
    }
}

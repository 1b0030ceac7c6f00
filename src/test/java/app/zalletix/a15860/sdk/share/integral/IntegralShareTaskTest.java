package app.zalletix.a15860.sdk.share.integral;

import static org.junit.Assert.assertEquals;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.view.login.SignedInStart;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.view.H5.U1CityWebViewActivity;

import easysupport.server.EasySupportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

@RunWith(RobolectricTestRunner.class)
public class IntegralShareTaskTest {
    private EasySupportServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    /** An article shared from its page earns the article points once a day; a copied link or a failed share earns none. */
    @Test
    public void aSharedArticleEarnsItsPointsOnce() {
        PageNavigator.openWebUrl(SignedInStart.signIn(), "61");
        U1CityWebViewActivity page = AppStart.follow(U1CityWebViewActivity.class);
        int before = server.store().find("customers", "customerId", 32).getIntValue("pointNum");
        IntegralShareTask task = new IntegralShareTask(page);
        task.setShareType(2);
        task.setTargetId("61");

        // 没装微信：分享失败，不加积分
        ShareManager.getInstance().shareTo(page, new ShareContent(), Platform.WECHAT, task);
        AppStart.waitFor(() -> "分享失败：没有安装微信或未开通该平台".equals(ShadowToast.getTextOfLatestToast()));
        task.onShareComplete(ShareCallback.COPY, Platform.COPY);
        task.onShareComplete(ShareCallback.SUCCESS, Platform.WECHAT);
        AppStart.waitFor(() -> "分享成功，获得10积分".equals(ShadowToast.getTextOfLatestToast()));
        task.onShareComplete(ShareCallback.SUCCESS, Platform.QQ);
        AppStart.waitFor(() -> server.store().list("shareRecords").size() == 1);
        for (int i = 0; i < 10; i++) {
            AppStart.idle();
        }

        assertEquals(before + 10, server.store().find("customers", "customerId", 32).getIntValue("pointNum"));
        assertEquals(1, server.store().list("shareRecords").size());
    }
}

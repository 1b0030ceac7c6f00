/*
 * Checks the in-app web page screen that PageNavigator.openWebUrl opens for page 61, against a
 * local server started before each test and stopped after it. Each test signs in, follows the
 * started activities until U1CityWebViewActivity shows, and then drives it through its shadow web
 * view. The tests cover the loaded URL, the script interfaces registered as "android" and
 * "local_obj", the link filter of the WebViewClient, the file chooser of the WebChromeClient, and
 * the title bar's like and share icons. The server must start before signing in, because the app
 * reads its addresses from system properties when it starts.
 */
package app.zalletix.client.view.H5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.presenter.H5.AndroidClickJsHandler;
import app.zalletix.a15860.presenter.H5.WebSourceJsHandler;
import app.zalletix.a15860.view.login.SignedInStart;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.cache.core.AppSession;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;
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
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class U1CityWebViewActivityTest {
    /**
     * Kept so tests can read back from its store what the screen sent, such as a page favourite.
     */
    private EasySupportServer server;

    @Before
    public void startServer() throws Exception {
        // Stops any earlier server, starts one on a free port and sets the system properties the
        // app reads for its API and live addresses.
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
        // AppSession statics outlive each test in the JVM, so the share credentials set by the
        // share test are cleared here for the next one.
        AppSession.WEIXIN_APP_ID = "";
        AppSession.WEIXIN_APP_SECRET = "";
    }

    /** A store article from the home page's news module: the article URL with the agent's parameters. */
    @Test
    public void anArticleLoadsItsAgentUrlAndTheJsHandlerOpensAProduct() throws Exception {
        MainActivity main = SignedInStart.signIn();
        PageNavigator.openWebUrl(main, "61");
        U1CityWebViewActivity page = AppStart.follow(U1CityWebViewActivity.class);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        // The query carries the article id, then store 11 and agent 32, then the app type and the
        // APP_VERSION string resource, in this order.
        assertEquals(AppSession.getH5Url() + "/articleDetail?id=61&storeId=11&easyAgentId=32&app=1&appType=android&appVersion="
                + page.getString(R.string.APP_VERSION), web.getLastLoadedUrl());

        // 页面里点商品：JS 调 android.clickOnAndroid(10, ...)
        ((AndroidClickJsHandler) web.getJavascriptInterface("android")).clickOnAndroid(10, "{\"businessId\":\"1003\",\"storeId\":\"11\"}");
        // nextStarted returns the intent without building its activity, so only the target class
        // is checked.
        Intent product = AppStart.nextStarted();
        assertEquals(ProDetailActivity.class.getName(), product.getComponent().getClassName());
    }

    /** The page's script names the title the bar shows, and its back call closes the page. */
    @Test
    public void theTitleBarFollowsThePageAndThePageGoesBack() {
        SignedInStart.signIn();
        PageNavigator.openWebUrl(RuntimeEnvironment.getApplication(), "61");
        U1CityWebViewActivity page = AppStart.follow(U1CityWebViewActivity.class);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        ((WebSourceJsHandler) web.getJavascriptInterface("local_obj")).showSource(1, "门店动态");
        // Runs the main looper so any work the handler queued has run before the title view is
        // read.
        AppStart.idle();
        assertEquals("门店动态", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        ((AndroidClickJsHandler) web.getJavascriptInterface("android")).clickOnAndroid(4, "");
        AppStart.idle();
        // Action code 4 with an empty payload is the page's back call, which finishes the
        // activity.
        assertTrue(page.isFinishing());
    }

    /** The app's own product links open the native screen; other links stay in the page. */
    @Test
    public void theFilterTakesTheAppsLinksAndLeavesOthersInThePage() {
        SignedInStart.signIn();
        PageNavigator.openWebUrl(RuntimeEnvironment.getApplication(), "61");
        U1CityWebViewActivity page = AppStart.follow(U1CityWebViewActivity.class);
        WebView webView = (WebView) page.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webView);

        // A foreign link is claimed (true) and loaded again with appType and appVersion appended,
        // as the next assertion on the last loaded URL shows.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/about"));
        assertEquals("https://example.com/about?appType=android&appVersion=" + page.getString(R.string.APP_VERSION),
                web.getLastLoadedUrl());

        // A businessItemDetail link on the app's H5 host is not loaded in the page (false);
        // instead the product detail screen is started.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(webView,
                AppSession.getH5Url() + "/businessItemDetail?businessItemId=1003&storeId=11"));
        Intent product = AppStart.nextStarted();
        assertNotNull(product);
        assertEquals(ProDetailActivity.class.getName(), product.getComponent().getClassName());
    }

    /** A file input of the page that asks for no picture (a PDF) is left to the web view, not claimed and left hanging. */
    @Test
    public void aFileInputForOtherThanPicturesIsLeftToTheWebView() {
        SignedInStart.signIn();
        PageNavigator.openWebUrl(RuntimeEnvironment.getApplication(), "61");
        U1CityWebViewActivity page = AppStart.follow(U1CityWebViewActivity.class);
        WebView webView = (WebView) page.findViewById(R.id.webview);
        // Only the open mode and the single PDF accept type matter here; the other members return
        // null or false.
        WebChromeClient.FileChooserParams pdf = new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"application/pdf"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
        // False means the chrome client did not keep the callback, so the web view handles the
        // input itself; the empty lambda never receives URIs.
        assertFalse(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, pdf));
    }

    /** The heart in the title bar likes the page, and the server keeps it. */
    @Test
    public void likingThePageIsKeptOnTheServer() {
        SignedInStart.signIn();
        PageNavigator.openWebUrl(RuntimeEnvironment.getApplication(), "61");
        U1CityWebViewActivity page = AppStart.follow(U1CityWebViewActivity.class);
        page.findViewById(R.id.iv_head_store).performClick();
        // waitFor idles in a loop until exactly one favourite row exists, failing after its
        // 60-second timeout.
        AppStart.waitFor(() -> server.store().list("pageFavorites").size() == 1);
        assertEquals(61, server.store().list("pageFavorites").getJSONObject(0).getIntValue("pageId"));
    }

    /** The share icon of an article: the panel's WeChat hands the page's title and link to WeChat's app. */
    @Test
    public void theSharePanelHandsTheTitleAndLinkToThePlatform() {
        AppSession.WEIXIN_APP_ID = "wx-test";
        AppSession.WEIXIN_APP_SECRET = "wx-secret";
        // Sharing needs a platform app id and secret, so test values are set on AppSession and
        // registered with PlatformConfig; the @After method clears them.
        PlatformConfig.setWeixin(AppSession.WEIXIN_APP_ID, AppSession.WEIXIN_APP_SECRET);
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(weChat);
        // An activity in the share package with an ACTION_SEND text/plain filter makes the share
        // intent resolve, which AppStart.isOwn requires before nextStarted will return it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(weChat, send);

        SignedInStart.signIn();
        PageNavigator.openWebUrl(RuntimeEnvironment.getApplication(), "61");
        U1CityWebViewActivity page = AppStart.follow(U1CityWebViewActivity.class);
        WebView webView = (WebView) page.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        // 页面加载完，页面的 JS 答上分享标题
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        // Started-then-finished mimics a completed load, after which the script's source call with
        // code 5 supplies the share title.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        ((WebSourceJsHandler) shadowOf(webView).getJavascriptInterface("local_obj")).showSource(5, "春茶上新");
        AppStart.idle();
        // AppStart.tap fails unless the icon is shown, enabled and has a size, unlike a bare
        // performClick.
        AppStart.tap(page.findViewById(R.id.iv_head_share));
        // ButterKnife takes taps again only after the main looper ran (its debounce flag is static)
        AppStart.idle();

        // the share panel (a loading dialog may show after it)
        for (Dialog panel : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            // The loop walks a copy of the shown dialogs because the click may show another, such
            // as a loading dialog; progress dialogs are skipped and only the first other showing
            // dialog is searched.
            if (panel.isShowing() && !(panel instanceof android.app.ProgressDialog)) {
                clickText(panel.getWindow().getDecorView(), "微信");
                break;
            }
        }
        // The intent must target the share package, carry the title from code 5 as its subject and
        // carry the article link in its text.
        Intent shared = AppStart.nextStarted();
        assertEquals("com.tencent.mm", shared.getPackage());
        assertEquals("春茶上新", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("/articleDetail?id=61"));
    }

    /**
     * Depth-first walk that clicks every TextView whose whole text equals the given text; it does
     * not stop at the first match, so duplicates are all clicked.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

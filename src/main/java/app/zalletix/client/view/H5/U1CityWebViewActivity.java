/*
 * Hosts a web page described by the WebPageBean passed in the intent. It sets up the title bar,
 * JavaScript bridges and presenters, then loads the page by GET or POST. WebPageClient sorts each
 * navigation: tel: links go to the dialer, Alipay URLs are left to the WebView, and URLs the
 * filter presenter intercepts bring back the last page. Other URLs are reloaded with app type and
 * version parameters. Back presses go through the filter presenter, which calls onGoBack or the
 * confirm dialogs here. A REFRESH_WEB_VIEW preference flag, cleared at startup, makes a later
 * resume reload sharable pages.
 */
package app.zalletix.client.view.H5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.H5.WebPageBean;
import app.zalletix.a15860.presenter.H5.AndroidClickJsHandler;
import app.zalletix.a15860.presenter.H5.WebPageFilterPresenter;
import app.zalletix.a15860.presenter.H5.WebPageLikePresenter;
import app.zalletix.a15860.presenter.H5.WebPageSharePresenter;
import app.zalletix.a15860.presenter.H5.WebSourceJsHandler;
import app.zalletix.a15860.presenter.H5.WebSourceLoader;
import app.zalletix.client.utils.Kv;
import app.zalletix.a15860.view.customView.ConfirmDialog;
import app.zalletix.client.view.shoppingcart.CartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.webview.BaseWebViewActivity;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.handler.DelayHandler;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;

public class U1CityWebViewActivity extends BaseWebViewActivity
        implements WebPageFilterPresenter.OnGoBackListener, WebSourceLoader {
    /**
     * Passed whole to WebPageTitleBar; element 0 (tv_title) also anchors the goods popup.
     */
    @Bind({R.id.tv_title, R.id.tv_close, R.id.iv_head_store, R.id.iv_head_share, R.id.activity_webview_title_layout})
    List<View> titleViews;

    private WebView webView;
    private WebPageBean webPageBean;
    private WebPageTitleBar webTitleBar;


    private WebPageFilterPresenter webPageFilterPresenter;
    private ConfirmDialog shouldGoBackDialog;
    private WebPageLikePresenter webPagePresenter;

    private WebSourceJsHandler webSourceJsHandler;
    private WebPageSharePresenter webPageSharePresenter;
    /**
     * False from onPageStarted until onPageFinished; shareData ignores taps during that time.
     */
    private boolean isPageFinished = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_webview, 0);

        webPageSharePresenter = new WebPageSharePresenter(webSourceJsHandler);
    }

    @Override
    public void initView() {
        super.initView();

        // Must run before titleViews and articleGoodsLayout are read just below.
        ButterKnife.bind(this);

        App.getContext().setCurrentActivity(this);
        webView = (WebView) findViewById(R.id.webview);
        webTitleBar = new WebPageTitleBar(titleViews);
        webTitleBar.setBackListener(this);

        //商品推荐  popwindow
        webArticleGoodsView = new ArticleGoodsView(this, articleGoodsLayout, titleViews.get(0));

        // Clears the refresh flag so that onResume does not reload the page the first time the
        // screen is shown.
        SpUtils.put(this, "REFRESH_WEB_VIEW", false);
    }

    public void updateLike(boolean isLike) {
        webTitleBar.setCollected(isLike);
    }

    @Override
    public void initData() {
        super.initData();
        // If the intent carries no bean, none of the bridges or presenters are created and no page
        // is loaded.
        webPageBean = (WebPageBean) getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        if (webPageBean != null) {
            if (!StringUtils2.isEmpty(webPageBean.getTitle())) {
                webTitleBar.setTitle(webPageBean.getTitle());
            }

            webSourceJsHandler = new WebSourceJsHandler(webView, U1CityWebViewActivity.this);
            webSourceJsHandler.setWebSourceLoader(U1CityWebViewActivity.this);
            // Page scripts reach these objects under the names "local_obj" and "android".
            webView.addJavascriptInterface(webSourceJsHandler, "local_obj");
            webView.addJavascriptInterface(new AndroidClickJsHandler(this), "android");

            initBaseWebView("/LDY", webView);

            webPageFilterPresenter = new WebPageFilterPresenter(this);
            webPageFilterPresenter.setGoBackListener(this);

            webPagePresenter = new WebPageLikePresenter(this);

            // This is where WebPageClient is handed over with the WebView, so the navigation rules
            // below depend on this call.
            StatService.bindJSInterface(this, webView, new WebPageClient());

            // POST pages send getPostKeyValue as the request body; all others are loaded with a
            // plain GET.
            if (webPageBean.isPost()) {
                webView.postUrl(webPageBean.getWebPageUrl(), EncodingUtils.getBytes(webPageBean.getPostKeyValue(), "BASE64"));
            } else {
                webView.loadUrl(webPageBean.getWebPageUrl());
            }


        }
    }

    //加载网页标题
    @Override
    public void loadTitle(String title) {
        // The bean keeps its old title when the new one is empty, but the title bar is still set
        // to the empty value.
        if (!StringUtils2.isEmpty(title)) {
            webPageBean.setTitle(title);
        }
        webTitleBar.setTitle(title);
    }


    @Override
    public void loadLike(boolean value) {

    }

    //更新分享标题
    @Override
    public void loadShareTitle(String title) {
        // The three share callbacks pass each value from the page straight to one share-presenter
        // method.
        webPageSharePresenter.shareToWeChat(title);
    }

    //更新分享内容
    @Override
    public void loadShareContent(String value) {
        webPageSharePresenter.shareToMoments(value);
    }

    //更新分享图片
    @Override
    public void loadSharePic(String url) {
        webPageSharePresenter.shareToQq(url);
    }

    @Override
    public void loadAppTitle(String title) {
        if (!StringUtils2.isEmpty(title)) {
            webTitleBar.setTitle(title);
        }
    }

    //物理返回
    @Override
    public boolean onGoBack() {
        // Posted on every back attempt, even when there is no history. Because it is sticky,
        // subscribers that register later still get it.
        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", 1)));


        // Returns true only when the WebView had history to step back through; false leaves the
        // next step to the caller.
        boolean result = webView.canGoBack();
        if (result) {
            webView.goBack();
        }
        return result;
    }

    /**
     **   显示返回按钮
     **/
    public void getCanGoBack() {
        boolean flag = webView.canGoBack();
        // The back button shows only when there is history and the presenter says this page type
        // needs back handling.
        boolean b = flag && webPageFilterPresenter.needsBackHandling(webPageBean);
        webTitleBar.setBackVisible(b);
    }

    private ArticleGoodsView webArticleGoodsView;

    @Override
    public void onShowCancelOrder() {
        showConfirmCancelOrder();
    }

    @Override
    public void onShowCancelPay() {
        showConfirmCancelPay();
    }

    @OnClick(R.id.iv_head_share)
    public void shareData(View view) {
        if(isPageFinished){
            webPageSharePresenter.shareWithReward(webPageBean,this);
        }
    }

    /**
     *   显示放弃订单对话框
     */
    private void showConfirmCancelOrder() {
        // The dialog is rebuilt on every call, so the listeners below always belong to this order
        // dialog.
        shouldGoBackDialog = null;
        if (shouldGoBackDialog == null) {
            // The dialog is five sixths of the screen width, e.g. 1080 px * 5 / 6 = 900 px.
            int width = DensityUtils.getScreenWidth(this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定放弃该订单？");
            shouldGoBackDialog.getLeftButton().setText("否");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });
            shouldGoBackDialog.getRightButton().setText("是");
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    finishAnimation();
                }
            });
        }
        shouldGoBackDialog.show();
    }

    /**
     *   显示取消支付对话框
     */
    private void showConfirmCancelPay() {
        shouldGoBackDialog = null;
        if (shouldGoBackDialog == null) {
            int width = DensityUtils.getScreenWidth(this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定取消支付？");
            // The left button's text is not set here, so it keeps ConfirmDialog's default label.
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });
            shouldGoBackDialog.getRightButton().setText("确定");
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    // Confirming lets the presenter handle leaving the cashier page, then posts
                    // the same sticky cart event as onGoBack.
                    webPageFilterPresenter.handleCashierBack(webPageBean);
                    EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", 1)));
                }
            });
        }
        shouldGoBackDialog.show();
    }


    @OnClick(R.id.tv_back)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_close)
    public void onCloseClick(View view) {
        // Result code 5 with an empty intent tells the caller the page was closed, not stepped
        // back.
        setResult(5, new Intent());
        finishAnimation();
    }

    @OnClick(R.id.iv_head_store)
    public void onStoreClick(View view) {
        webPagePresenter.toggleLike(webPageBean);
        // The favourite count is refreshed right after the like is toggled.
        ActivityNavigator.sendRefreshFavorNum(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only if the presenter chooses to.
        webPageFilterPresenter.handleBackPress(webPageBean);
    }
    @Bind(R.id.activity_webview_article_goods_layout) View articleGoodsLayout;
    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        //标记需要刷新时重新加载一次页面
        boolean refresh = SpUtils.getBoolean(this, "REFRESH_WEB_VIEW");
        // The flag is cleared only after a reload. On a non-sharable page it stays set, and a
        // later resume on a sharable page reloads then.
        if(refresh){
            if(webPageFilterPresenter.isSharablePage(webPageBean)){
                webView.reload();
                SpUtils.put(this, "REFRESH_WEB_VIEW",false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels pending requests tagged with this activity so their callbacks do not arrive
        // after it is gone.
        EasySupportApi.getInstance().cancelRequest(this);

        ButterKnife.unbind(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other activities are passed to UMShareAPI so share flows started here can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private class WebPageClient extends WebViewClient {

        private WebPageClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String webPageUrl) {
            // Returning true tells the WebView this code has handled the URL; false lets the
            // WebView load it itself.
            boolean result = false;

            LogUtil.debug("webview", "pageStart Override url :" + webPageUrl);

            // The page is classified first because handleFilterAction and the branches below read
            // the type stored in the bean.
            webPageFilterPresenter.classifyPage(webPageBean, webPageUrl);
            boolean intercept = webPageFilterPresenter.handleFilterAction(webPageBean);

            LogUtil.debug("webview", "pageStart shouldOverrideUrlLoading webPageUrl:" + webPageBean.getWebPageUrl() + " -- webPageType:" + webPageBean.getWebPageType());

            // tel: links open the dialer through ACTION_VIEW. The next branch leaves Alipay pages
            // and alipays:/alipay URLs to the WebView by returning false.
            if (webPageUrl.startsWith("tel:")) {
                result = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webPageUrl));
                startActivity(intent);
            } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ALI_PAY_PAGE
                    || webPageUrl.startsWith("alipays:") || webPageUrl.startsWith("alipay")) {
                // 支付宝页面交给WebView自行处理
            } else if (intercept) {
                // On an intercepted URL, loading stops, the progress indicator is hidden, the back
                // button is updated and the last page URL is loaded again.
                view.stopLoading();

                stopLoading();
                getCanGoBack();
                webPageFilterPresenter.loadLastPageUrl(webView);
            } else {
                result = true;

                // The URL reloaded is the one stored in the bean, not the webPageUrl argument.
                String loadUrlNew = webPageBean.getWebPageUrl();
                if (!loadUrlNew.contains("appVersion") && !loadUrlNew.contains("appType")) {
                    if (loadUrlNew.contains("?")) {
                        loadUrlNew += "&" + "appType" + "=" + "android" + "&" + "appVersion" + "=" + App.getContext().getString(app.zalletix.client.R.string.APP_VERSION);
                    } else {
                        loadUrlNew += "?" + "appType" + "=" + "android" + "&" + "appVersion" + "=" + App.getContext().getString(app.zalletix.client.R.string.APP_VERSION);
                    }
                }

                // Anything other than http or https is still reported as handled but is never
                // loaded.
                if (loadUrlNew.startsWith("http:") || loadUrlNew.startsWith("https:")) {
                    LogUtil.debug("webview", "pageStart Override webPageUrl :" + loadUrlNew);
                    webPageBean.setWebPageUrl(loadUrlNew);
                    view.loadUrl(loadUrlNew);
                }
            }

            return result;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            LogUtil.debug("webview", "pageStart url:" + url);

            isPageFinished = false;
            // This check runs before classifyPage, so it tests the bean as the previous navigation
            // left it. When it is true, the bean's URL is loaded again.
            boolean result = webPageFilterPresenter.isVrShelfUrl(webPageBean);
            webPageFilterPresenter.classifyPage(webPageBean, url);
            LogUtil.debug("webview", "pageStart webPageUrl:" + webPageBean.getWebPageUrl() + " -- webPageType:" + webPageBean.getWebPageType());

            if (result) {
                webView.loadUrl(webPageBean.getWebPageUrl());
            }

            webPageFilterPresenter.applyScreenOrientation(webPageBean, webTitleBar);

            startLoading();
            // 开始load页面，生成一个handle任务(超时任务）
            DelayHandler delayHandler = new DelayHandler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    stopLoading();
                    return false;
                }
            });

            // After 3000 ms the progress indicator is hidden even if the page is still loading. A
            // new handler is created on every page start.
            delayHandler.sendMessageDelayed(delayHandler.obtainMessageWhat(1), 3000);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            stopLoading();
            LogUtil.info("webview", "pageFinish url:" + url);
            getCanGoBack();
            // If automatic image loading is off, it is turned on once the page has finished.
            if (webView != null && webView.getSettings() != null && !webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            //判断显示标题
            if (!webTitleBar.applyPageType(webPageBean)) {
                webSourceJsHandler.getTitle();
            }
            webSourceJsHandler.getAppTitle();

            //获取分享URL 分享内容 分享图片 分享标题
            webPageSharePresenter.shareWebPage(webPageBean);
            // Set only after share data has been requested, so the share button stays inactive
            // until then.
            isPageFinished = true;
        }
    }


}

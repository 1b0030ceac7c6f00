/*
 * Lets the web page report values back to native code through a JavaScript bridge. Each get method
 * loads a javascript: URL into the web view. That script reads the page title or a hidden input
 * and calls window.local_obj.showSource with a type code. The script reaches showSource only when
 * this handler is exposed to the page under the name local_obj. showSource then hands the value to
 * the WebSourceLoader on the UI thread. Set the loader before calling any get method.
 */
package app.zalletix.a15860.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

public class WebSourceJsHandler {
    /**
     * Each type constant below must match the number embedded in the matching get method's script.
     */
    private static final String TAG = WebSourceJsHandler.class.getName();
    private static final int SOURCE_TYPE_TITLE = 1;
    private static final int SOURCE_TYPE_SHARE_CONTENT = 2;
    private static final int SOURCE_TYPE_SHARE_PIC_URL = 3;
    private static final int SOURCE_TYPE_LIKE = 4;
    private static final int SOURCE_TYPE_SHARE_TITLE = 5;
    private static final int SOURCE_TYPE_APP_TITLE = 6;

    private WebView webView;
    private Activity activity;

    private WebSourceLoader sourceLoader;

    public WebSourceJsHandler(@NonNull WebView webView, @NonNull Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebSourceLoader(WebSourceLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
    }

    /**
     * 页面脚本回调，按类型分发数据
     */
    @JavascriptInterface
    public void showSource(final int type, final String value) {
        if (!StringUtils2.isEmpty(value)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        case SOURCE_TYPE_TITLE:
                            sourceLoader.loadTitle(value);
                            LogUtil.debug(TAG, "showSource title:" + value);
                            break;
                        // There is no break after this case, so a share title is also passed to
                        // loadShareContent.
                        case SOURCE_TYPE_SHARE_TITLE:
                            sourceLoader.loadShareTitle(value);
                            LogUtil.debug(TAG, "showSource shareTitle:" + value);
                            //继续执行到分享内容
                        case SOURCE_TYPE_SHARE_CONTENT:
                            sourceLoader.loadShareContent(value);
                            LogUtil.debug(TAG, "showSource shareContent:" + value);
                            break;
                        case SOURCE_TYPE_SHARE_PIC_URL:
                            sourceLoader.loadSharePic(value);
                            LogUtil.debug(TAG, "showSource picUrl:" + value);
                            break;
                        case SOURCE_TYPE_LIKE:
                            boolean like = value.trim().equalsIgnoreCase("true");
                            sourceLoader.loadLike(like);
                            LogUtil.debug(TAG, "showSource like:" + value);
                            break;
                        case SOURCE_TYPE_APP_TITLE:
                            sourceLoader.loadAppTitle(value);
                            LogUtil.debug(TAG, "showSource appTitle:" + value);
                            break;
                    }
                }
            });
        }
    }

    public void getTitle() {
        // Uses the literal 1, which is SOURCE_TYPE_TITLE. It reads the first title element, so a
        // page with no title fails in the script and showSource is never called.
        String url = "javascript:window.local_obj.showSource(1, document.getElementsByTagName('title')[0].innerHTML);";
        webView.loadUrl(url);
    }

    public void getShareTitle() {
        // The value comes from the hidden input with id hidAppShareTitle. If the page has no such
        // element, the script fails and no callback happens. The same applies to the other
        // hidden-input readers.
        String url = "javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_TITLE + ", document.getElementById('hidAppShareTitle').value);";
        webView.loadUrl(url);
    }

    public void getShareContent() {
        String url = "javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_CONTENT + ", document.getElementById('hidAppShareContent').value);";
        webView.loadUrl(url);
    }

    public void getSharePicUrl() {
        String url = "javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_PIC_URL + ", document.getElementById('hidAppSharePicUrl').value);";
        webView.loadUrl(url);
    }

    /**
     * The page supplies text here; showSource turns it into a boolean.
     */
    public void getLike() {
        String url = "javascript:window.local_obj.showSource(" + SOURCE_TYPE_LIKE + ", document.getElementById('hidAppLike').value);";
        webView.loadUrl(url);
    }

    public void getAppTitle() {
        String url = "javascript:window.local_obj.showSource(" + SOURCE_TYPE_APP_TITLE + ", document.getElementById('hidAppTitle').value);";
        webView.loadUrl(url);
    }
}

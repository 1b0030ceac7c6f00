// Stand-in for Baidu Mobile Statistics' StatService (analytics, not rebuilt here): page events
// go nowhere; bindJSInterface sets the page's WebViewClient on the WebView, as the SDK does when
// it wraps that client.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StatService {

    /**
     * Empty; Baidu's SDK starts statistics here.
     */
    public static void start(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void bindJSInterface(Context context, WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}

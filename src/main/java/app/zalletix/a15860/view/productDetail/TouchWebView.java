/*
 * A WebView set up for zoomable, single-column pages with JavaScript on, which shares vertical
 * drags with a scrolling container two levels up. onScrollChanged records the content's vertical
 * offset, and onTouchEvent uses it to decide whether that container may take over a drag.
 */
package app.zalletix.a15860.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylarix.module.common.LogUtil;

public class TouchWebView extends WebView {

    public TouchWebView(Context context) {
        this(context, null);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 解决WebView上下滑动事件with ScrollView 的冲突问题
     */

    private int scrollY;

    /**
     * Both shorter constructors end here, so every instance gets these settings and this client.
     * Pinch zoom is enabled without on-screen zoom buttons. Returning false from
     * shouldOverrideUrlLoading lets this view load each link itself.
     */
    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
               return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.info(url);
            }
        });
    }


    /**
     * On down and up the grandparent is told not to intercept, so this view keeps the gesture by
     * default. On a move, if the finger has gone down the screen since the down event and the
     * content is at its top, interception is allowed again; for example, down at y 100 and a move
     * to 130 with scrollY 0 lets the outer container scroll. Each event is still passed to
     * WebView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                this.getParent().getParent()
                        .requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_DOWN:
                this.getParent().getParent()
                        .requestDisallowInterceptTouchEvent(true);
                oldY = event.getY();
                oldX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float newY = event.getY();
                float offsetY = newY - oldY ;//滑动距离
                if (offsetY > 0 && scrollY == 0) { //滑动到zoomwebview最顶端时候 再允许scrollview自己上下滚动
                    this.getParent().getParent()
                            .requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Y of the last down event, the base each move is measured against.
     */
    public float oldY;
    private float oldX;

    /**
     * Keeps the latest vertical offset t for onTouchEvent's top-of-page test.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        this.scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

}

/*
 * Displays an activity's show page in a WebView built in code rather than inflated, which is why
 * getContentLayoutRes returns 0. setData loads the bean's show URL, and the client set in initView
 * calls stopLoading each time a page finishes.
 */
package app.zalletix.client.view.offlineActivities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.client.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.module.base.LazyFragment;

/**
 * 线下活动 展示
 */

public class OfflineActivityDetailShowFragment extends LazyFragment {
    private  WebView webView;
    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return 0;
    }

    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        return webView;
    }



    @Override
    public void initView() {
        super.initView();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoading();
            }
        });
    }

    @Override
    public void onRefresh() {

    }
    /**
     * Uses the WebView made in onCreateView, so it must be called only after the view has been
     * created.
     */
    public void setData(OffLineActivityBean bean){
        webView.loadUrl(bean.getActivityShowDetailUrl());
    }
}

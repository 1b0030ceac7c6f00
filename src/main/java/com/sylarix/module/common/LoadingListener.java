/*
 * Volley callback for one request that closes the loading feedback before passing the result on. A
 * success goes through onResponse to onSuccess and, by default, onSuccess2; an error goes through
 * onErrorResponse to onError. All these hooks are empty here for subclasses to fill. The context
 * is both the screen that owns the dialog and the tag used to cancel the request.
 */
package com.sylarix.module.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.module.R;
import com.sylarix.module.base.BaseActivity;

import org.json.JSONObject;

/**
 * 请求回调：成功时交给 onSuccess（默认转给 onSuccess2），失败时交给 onError；
 * 两者之前都会关掉 showLoading 打开的加载框，以及发出请求的页面的加载中（BaseActivity.startLoading）。
 */
public class LoadingListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    protected Context context;
    /**
     * Made on the first show and reused for later shows by this listener.
     */
    private ProgressDialog loadingDialog;

    public LoadingListener(Context context) {
        this.context = context;
    }

    /**
     * 发出请求的页面，也是请求的 tag（RequestClient.cancel 按它取消）
     */
    public Context getContext() {
        return context;
    }

    /**
     * 请求发出时由 RequestClient 调用
     */
    public void onStart() {
    }

    public void showLoading() {
        // From a background thread this reposts itself to the main looper and returns, so the
        // dialog work runs on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 请求可从后台线程发出（模型在 Rx 的 io 线程里发），加载框在主线程显示；排在应答之前
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
            return;
        }
        // A dialog needs a live activity, so an application context or a finishing activity shows
        // nothing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // requests sent from a background scheduler: the dialog is made on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage(context.getString(R.string.module_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Also stops the page-level indicator, even when this listener opened no dialog.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).stopLoading();
        }
        // Does nothing when the dialog was never made or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Runs before the hook, so the dialog is closed even if the hook throws.
        dismissLoading();
        onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dismissLoading();
        onError(error);
    }

    public void onSuccess(JSONObject response) {
        onSuccess2(response);
    }

    public void onSuccess2(JSONObject response) {
    }

    public void onError(VolleyError error) {
    }
}

package com.sylarix.module.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.sylarix.module.R;

import org.json.JSONObject;

/**
 * A request callback that dispatches on the answer's envelope (see RequestClient):
 * - a success Code goes to onApiResponse first; if that throws, onFailure(FAILURE_PARSE) ends it;
 * - then every answer goes to onResult, which by default toasts the message of one that is not a
 *   success (a warning or a failure code);
 * - no JSON answer goes to onFailure: the HTTP status code, FAILURE_PARSE (the body is not JSON) or
 *   FAILURE_NETWORK (no connection, timeout), with a toast by default.
 * showProgress shows a loading dialog while the request runs; toastEnabled allows the toasts;
 * useServerMessage false toasts a generic text instead of the server's Message.
 */
public abstract class ResponseHandler extends LoadingListener {
    public static final int FAILURE_PARSE = 1;
    public static final int FAILURE_NETWORK = 2;

    private boolean showProgress;
    private boolean toastEnabled;
    private boolean useServerMessage = true;
    private View boundView;

    public ResponseHandler(Context context) {
        this(context, true, true);
    }

    public ResponseHandler(Context context, boolean showProgress) {
        this(context, showProgress, true);
    }

    public ResponseHandler(Context context, boolean showProgress, boolean toastEnabled) {
        super(context);
        this.showProgress = showProgress;
        this.toastEnabled = toastEnabled;
    }

    public ResponseHandler(Fragment fragment) {
        // getActivity is read now. A detached fragment gives a null context, which turns off
        // toasts and the dialog.
        this(fragment.getActivity());
    }

    public ResponseHandler(Fragment fragment, boolean showProgress, boolean toastEnabled) {
        this(fragment.getActivity(), showProgress, toastEnabled);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setToastEnabled(boolean toastEnabled) {
        this.toastEnabled = toastEnabled;
    }

    public void setUseServerMessage(boolean useServerMessage) {
        this.useServerMessage = useServerMessage;
    }

    /**
     * 请求未回来前让触发它的控件不可点（防重复提交），回来后恢复
     */
    public ResponseHandler bindView(View view) {
        boundView = view;
        if (view != null) {
            view.setEnabled(false);
        }
        return this;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (boundView != null) {
            boundView.setEnabled(true);
        }
    }

    public abstract void onApiResponse(ApiResponse response) throws Exception;

    public abstract void onFailure(int errorCode);

    /**
     * 接口答失败（结果码不是成功）时到这里；成功的应答到 onApiResponse
     */
    public void onResult(ApiResponse response) {
        if (!response.isSuccess()) {
            String message = response.getMessage();
            // An empty Message, or useServerMessage false, falls back to the generic text.
            toast(useServerMessage && message.length() > 0 ? message : getString(R.string.module_request_failed));
        }
    }

    @Override
    public void onStart() {
        // Read when the request is sent, so setShowProgress must come before posting.
        if (showProgress) {
            showLoading();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        ApiResponse response = new ApiResponse(json);
        // Only "000" reaches onApiResponse. A warning "001" goes to onResult like a failure code.
        if (response.isSuccess()) {
            try {
                onApiResponse(response);
            } catch (Exception e) {
                LogUtil.error("onApiResponse", e);
                // Also reached when onApiResponse throws. It is reported as a parse failure, with
                // no toast.
                onFailure(FAILURE_PARSE);
            }
        } else {
            onResult(response);
        }
    }

    @Override
    public void onError(VolleyError error) {
        int errorCode;
        // An HTTP error status, e.g. 500, is passed on as is. The codes 1 and 2 cannot clash with
        // HTTP statuses, which start at 100.
        if (error.networkResponse != null) {
            errorCode = error.networkResponse.statusCode;
        } else {
            errorCode = error instanceof ParseError ? FAILURE_PARSE : FAILURE_NETWORK;
        }
        LogUtil.error("request failed: " + errorCode, error);
        // Every HTTP status gets the network error text. Only a parse failure gets the
        // request-failed text. The toast comes before onFailure.
        toast(getString(errorCode == FAILURE_PARSE ? R.string.module_request_failed : R.string.module_network_error));
        onFailure(errorCode);
    }

    private String getString(int resId) {
        // Without a context this gives "" and toast shows nothing.
        return context == null ? "" : context.getString(resId);
    }

    private void toast(String text) {
        if (toastEnabled && context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}

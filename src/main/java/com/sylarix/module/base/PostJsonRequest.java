/*
 * Sends a Volley POST whose form fields come from getParams and parses the response body into a
 * JSONObject. Parsing turns charset and JSON failures into ParseError, which Volley routes to the
 * error listener. A successful object goes through deliverResponse to notifyListener, which
 * subclasses can override.
 */
package com.sylarix.module.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dodola.rocoo.Hack;
import com.sylarix.module.common.LoadingListener;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PostJsonRequest extends Request<JSONObject> {
    private Map<String, String> params;
    private Response.Listener<JSONObject> listener;

    public PostJsonRequest(String url, Map<String, String> params, LoadingListener listener) {
        // The same LoadingListener acts as the error listener given to Request and as the success
        // listener stored below.
        super(Method.POST, url, listener);
        this.listener = listener;
        this.params = params;
        //设置连接超时，重连次数和退避系数
        setRetryPolicy(new DefaultRetryPolicy(50000000, 1, 1.0f));
        // never runs; only references the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> returnVaule;
        try {
            // The charset comes from the Content-Type header, with Volley's default used when none
            // is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Cache headers from the response are kept, so Volley's cache can store the parsed
            // result.
            returnVaule = Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            returnVaule = Response.error(new ParseError(e));
        } catch (JSONException e) {
            returnVaule = Response.error(new ParseError(e));
        }
        return returnVaule;
    }

    /**
     * 分发响应结果
     */
    @Override
    protected void deliverResponse(JSONObject response) {
        notifyListener(response);
    }

    protected void notifyListener(JSONObject response) {
        // This is the single point where success reaches the caller.
        listener.onResponse(response);
    }
}

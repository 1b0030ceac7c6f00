package com.sylarix.module.base;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the app's operations to the backend through Volley. The wire form, which the backend answers:
 * <p>
 * Request: POST to the given url (AppSession.apiUrl; live calls: AppSession.liveUrl + operation),
 * body application/x-www-form-urlencoded in UTF-8 with the fields
 * <ul>
 * <li>method: the operation name, e.g. "EasySupport.GetCustomerHome" (absent on live calls, whose
 * url names the operation)</li>
 * <li>data: the operation's arguments as JSON text, e.g. {"CustomerId":"12","PageIndex":1,"PageSize":20};
 * an operation posted as a map has no data field, each map entry is a field of its own</li>
 * <li>ucId: the device's unique id; modelId: the model id (both given at construction)</li>
 * </ul>
 * Signed arguments (sign) also carry Timestamp (ms) and Sign: the lower-case hex MD5 of the UTF-8 text
 * operation + "&amp;key=value" for each argument present at signing time, sorted by key,
 * + "&amp;Timestamp=" + timestamp. Arguments put after signing are not covered.
 * <p>
 * Answer: HTTP 200, Content-Type: application/json; charset=UTF-8 (without the charset the body is
 * read as ISO-8859-1), the body a JSON object {"Code":"000","Message":"...","Result":{...}} (ApiResponse).
 * Code "000" is success, "001" a warning, any other code a failure the operation defines; Message is
 * shown to the user; Result holds the data (an object; paged lists put their total in Result.total).
 * Another HTTP status, a body that is not a JSON object, or no answer reach ResponseHandler.onFailure.
 * <p>
 * Each request is tagged with its listener's context (the screen that sent it); cancel(screen) drops
 * the answers still to come for that screen.
 */
public class RequestClient {
    private final RequestQueue queue;
    private final String ucId;
    private final String modelId;

    public RequestClient(Context context, String ucId, String modelId) {
        // every operation shares one url, so answers are never cached by url
        this.queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // start() runs the dispatcher threads. Without it, added requests are never sent.
        this.queue.start();
        this.ucId = ucId;
        this.modelId = modelId;
    }

    public void post(String url, String operation, JSONObject json, LoadingListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // All arguments travel as one field, e.g. {"PageIndex":1} is sent as data={"PageIndex":1}.
        params.put("data", json.toString());
        send(url, operation, params, listener);
    }

    public void post(String url, String operation, Map<String, String> params, LoadingListener listener) {
        // Copied so the method, ucId and modelId fields added in send stay out of the caller's
        // map.
        send(url, operation, new HashMap<String, String>(params), listener);
    }

    /**
     * For operations named by the url (live calls)
     */
    public void post(String url, JSONObject json, LoadingListener listener) {
        // A null operation means no method field is sent.
        post(url, null, json, listener);
    }

    /**
     * Posts arguments already signed with sign()
     */
    public void postSigned(String url, String operation, JSONObject json, LoadingListener listener) {
        // Same as post. The arguments must already carry Timestamp and Sign from sign().
        post(url, operation, json, listener);
    }

    public void postSigned(String url, String operation, Map<String, String> params, LoadingListener listener) {
        post(url, operation, params, listener);
    }

    /**
     * Signs the arguments present now; ones put later travel unsigned
     */
    public void sign(JSONObject json, String operation) {
        // The TreeMap orders the signed text by key, whatever order the JSONObject iterates in.
        Map<String, String> fields = new TreeMap<String, String>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values are signed as text: the number 1 as "1", a JSON null as "null", a nested
            // object as its JSON text.
            fields.put(key, json.opt(key).toString());
        }
        // Timestamp and Sign are put after the snapshot, so neither is a signed field. Timestamp
        // enters only through the trailing "&Timestamp=".
        String timestamp = String.valueOf(System.currentTimeMillis());
        try {
            json.put("Timestamp", timestamp);
            json.put("Sign", signature(operation, fields, timestamp));
        } catch (JSONException e) {
            LogUtil.error("sign", e);
        }
    }

    public void sign(Map<String, String> params, String operation) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature is taken from a sorted copy before Timestamp and Sign go into params.
        String sign = signature(operation, new TreeMap<String, String>(params), timestamp);
        params.put("Timestamp", timestamp);
        params.put("Sign", sign);
    }

    public void cancel(Object tag) {
        // Cancels every queued or running request with that tag. Volley delivers neither an answer
        // nor an error for them.
        queue.cancelAll(tag);
    }

    private void send(String url, String operation, Map<String, String> params, LoadingListener listener) {
        if (operation != null) {
            params.put("method", operation);
        }
        // Empty text rather than null, so both fields are always present in the body.
        params.put("ucId", ucId == null ? "" : ucId);
        params.put("modelId", modelId == null ? "" : modelId);
        LogUtil.debug("RequestClient", url + " " + params);
        PostJsonRequest request = new PostJsonRequest(url, params, listener);
        // Requests sent without a context are untagged and cannot be cancelled by screen.
        if (listener.getContext() != null) {
            request.setTag(listener.getContext());
        }
        // 在后台线程（如 Rx 的 io 线程）发出的请求，其开始（加载框）放到主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStart();
        } else {
            final LoadingListener started = listener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    started.onStart();
                }
            });
        }
        // The start task is posted before the request is queued, and Volley delivers answers on
        // the main thread too, so onStart comes before the answer.
        queue.add(request);
    }

    /**
     * Example: operation "Op", fields {A=1, B=x}, timestamp 123 signs the text
     * "Op&A=1&B=x&Timestamp=123", giving 32 hex characters.
     */
    static String signature(String operation, Map<String, String> sortedFields, String timestamp) {
        StringBuilder text = new StringBuilder(operation);
        for (Map.Entry<String, String> field : sortedFields.entrySet()) {
            text.append('&').append(field.getKey()).append('=').append(field.getValue());
        }
        text.append("&Timestamp=").append(timestamp);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte unsigned so each gives exactly two digits, e.g. -1
                // becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform. Any failure is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}

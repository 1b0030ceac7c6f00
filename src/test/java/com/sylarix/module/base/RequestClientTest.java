/*
 * Posts form requests through RequestClient to a loopback server whose answer depends on the URL
 * path, and records which ResponseHandler callbacks fire. The server decodes each form field into
 * lastForm, so the test can check what the client sent. The slow path blocks on a latch, which
 * keeps a request in flight while it is cancelled. The post helper pumps the main looper until the
 * expected number of callbacks arrives or ten seconds pass.
 */
package com.sylarix.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * RequestClient and ResponseHandler against a loopback server that answers by path.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestClientTest {
    private HttpServer server;
    private String base;
    /**
     * Written on the server's thread under its own lock, and each request's fields overwrite those
     * of the request before it.
     */
    private final Map<String, String> lastForm = new HashMap<>();
    /**
     * Stays closed so that /slow blocks, and tearDown opens it so a pending handler does not wait
     * out its full five seconds.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private Activity activity;
    private RequestClient client;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            synchronized (lastForm) {
                // The body is read as URL-encoded form data: pairs split on &, key and value split
                // on the first =, both decoded, and a key without = maps to an empty string.
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    lastForm.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String answer;
            if (path.equals("/ok")) {
                answer = "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"num\":3,\"total\":7}}";
            } else if (path.equals("/fail")) {
                answer = "{\"Code\":\"002\",\"Message\":\"库存不足\",\"Result\":\"\"}";
            } else if (path.equals("/warn")) {
                answer = "{\"Code\":\"001\",\"Message\":\"已领取过\",\"Result\":{}}";
            } else if (path.equals("/slow")) {
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                answer = "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{}}";
            } else if (path.equals("/down")) {
                // A 500 status with a non-JSON body, which the test expects to be reported as
                // failure code 500.
                status = 500;
                answer = "down";
            } else {
                // Any other path, such as /notjson, gets HTML that cannot be parsed as an
                // envelope.
                answer = "<html>not json</html>";
            }
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two id strings come back from the server as the form fields ucId and modelId.
        client = new RequestClient(activity, "device-1", "model-1");
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    /** Records the callbacks in the order ResponseHandler makes them. */
    private class Recorder extends ResponseHandler {
        final List<String> calls = new ArrayList<>();
        ApiResponse response;

        Recorder() {
            super(activity, false, true);
        }

        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            // For the /ok answer this reads num 3 and total 7 from Result, giving api:3/7.
            calls.add("api:" + response.getInt("num") + "/" + response.getTotal());
        }

        @Override
        public void onResult(ApiResponse response) {
            // Calls super before recording, so the base handling still runs for failure and
            // warning codes.
            super.onResult(response);
            this.response = response;
            calls.add("result:" + response.getCode() + (response.isWarning() ? ":warning" : ""));
        }

        @Override
        public void onFailure(int errorCode) {
            calls.add("failure:" + errorCode);
        }
    }

    private Recorder post(String url, int expectedCalls) throws Exception {
        Recorder recorder = new Recorder();
        client.post(url, "EasySupport.GetShopCartCount", new JSONObject().put("CustomerId", "12"), recorder);
        // Polls for up to ten seconds and idles the main looper so that callbacks posted there can
        // run. It returns whatever was recorded by then, and the callers assert on the result.
        long end = System.currentTimeMillis() + 10000;
        while (recorder.calls.size() < expectedCalls && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return recorder;
    }

    @Test
    public void envelopeCodesPickTheCallbacks() throws Exception {
        Recorder ok = post(base + "/ok", 1);
        assertEquals("[api:3/7]", ok.calls.toString());
        // The server received the method name, the JSON data string and both ids as separate form
        // fields.
        assertEquals("EasySupport.GetShopCartCount", lastForm.get("method"));
        assertEquals("12", new JSONObject(lastForm.get("data")).getString("CustomerId"));
        assertEquals("device-1", lastForm.get("ucId"));
        assertEquals("model-1", lastForm.get("modelId"));
        assertNull(ShadowToast.getTextOfLatestToast());

        Recorder fail = post(base + "/fail", 1);
        // Code 002 goes to onResult rather than onApiResponse, and its Message appears as a toast.
        assertEquals("[result:002]", fail.calls.toString());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        Recorder warn = post(base + "/warn", 1);
        // Code 001 also goes to onResult, flagged as a warning.
        assertEquals("[result:001:warning]", warn.calls.toString());
        assertEquals("已领取过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersWithoutAnEnvelopeAreFailures() throws Exception {
        assertEquals("[failure:" + ResponseHandler.FAILURE_PARSE + "]", post(base + "/notjson", 1).calls.toString());
        assertEquals("[failure:500]", post(base + "/down", 1).calls.toString());
        // A port that was free a moment ago refuses the connection, which gives the network
        // failure code.
        assertEquals("[failure:" + ResponseHandler.FAILURE_NETWORK + "]",
                post("http://127.0.0.1:" + freePort() + "/", 1).calls.toString());
    }

    @Test
    public void cancelledRequestsCallBackNothing() throws Exception {
        Recorder recorder = new Recorder();
        client.post(base + "/slow", "EasySupport.GetShopCartCount", new JSONObject(), recorder);
        // Cancelling by activity while /slow is still blocked must drop that request's callback.
        client.cancel(activity);
        release.countDown();
        // The /ok callback arriving shows that responses are being delivered, and the loop below
        // gives any late /slow callback extra turns to appear.
        assertEquals(1, post(base + "/ok", 1).calls.size());
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(recorder.calls.isEmpty());
    }

    private static int freePort() throws Exception {
        // Binding port 0 and closing the socket again yields a port with nothing listening on it.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}

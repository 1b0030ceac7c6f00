/*
 * A process-wide HTTP helper that runs GET and POST requests on a thread pool and hands the JSON
 * result back on the thread of its Handler, plus a multi-part file downloader. submitRequest
 * stores a Request and posts MSG_REQUEST; on the handler thread, ServerHandler builds the
 * result-handler chain and calls executeRequest. A GetTask or PostTask then fetches the body on a
 * pool thread and posts MSG_RESULT back, where dispatchResult runs the chain and calls onSuccess
 * with a JSONObject or onError with a RequestError. DownloadThread instances write byte ranges
 * into one file and report start, progress, done and completion through the same handler. The
 * requests list, executor and stringParser are shared by the caller thread, the handler thread and
 * the pool threads.
 */
package app.zalletix.hotfix;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequest {

    private static final String TAG = "ServerRequest";
    /**
     * Requests that have been submitted but not yet dispatched. attachHandler looks them up by
     * key, and dispatchResult removes them.
     */
    private List<Request> requests;
    /**
     * Size of the fixed pool. It is read only when executeRequest creates a new executor, so later
     * changes do not resize an existing pool.
     */
    private int threadCount;

    private static final int DEFAULT_THREAD_COUNT = 5;

    /**
     * ServerHandler calls the no-argument Handler constructor, which binds to the looper of the
     * thread that builds it. The first getInstance call must therefore run on a looper thread, and
     * every callback later runs there.
     */
    private ServerRequest() {
        threadCount = DEFAULT_THREAD_COUNT;
        requests = new ArrayList<Request>();
        handler = new ServerHandler(this);
    }

    private static ServerRequest instance;


    /**
     * Lazy singleton: a cheap null check first, then a second check inside the synchronized
     * createInstance so only one instance is built.
     */
    public static ServerRequest getInstance() {

        if (instance == null) {

            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {

        if (instance == null) {
            instance = new ServerRequest();
        }
    }

    /**
     * 设置可以并发请求的最多数量
     *
     * @param count
     */
    public void setThreadCount(int count) {

        // Counts of zero or below become 1, so newFixedThreadPool never receives a non-positive
        // size.
        if (count <= 0) {
            threadCount = 1;
        } else {
            threadCount = count;
        }
    }

    /**
     * @param url       请求url
     * @param params    参数
     * @param method    get或者post
     * @param callback  监听器，传入requestKey的情况下可以不使用监听器，而在ResultChainer中处理数据
     * @return 请求的key，在需要使用resultHandler时使用
     */
    public String submitRequest(String url, ContentValues params, Method method, ResponseCallback callback) {

        // The key is the url followed by the calling thread's CPU time in milliseconds. Two quick
        // submissions of the same url can produce the same key, and findRequest then returns the
        // earlier one.
        String key = buildRequestKey(url);
        final Request r = new Request();
        r.callback = callback;
        r.method = method;
        r.params = params;
        r.url = url;
        // Added before the message is posted, so attachHandler can still find the request by key
        // between submitRequest returning and the result being dispatched.
        requests.add(r);
        r.key = key;
        // params must be non-null. The three fixed fields are written into the caller's own
        // ContentValues and replace any entries with the same names.
        r.params.put("format", "json");
        r.params.put("user", "u1city");
        r.params.put("token", "");
        // Execution is deferred to the handler thread so the default handlers are installed before
        // any task starts.
        Message msg = handler.obtainMessage(ServerHandler.MSG_REQUEST);
        msg.obj = r;
        handler.sendMessage(msg);

        return key;
    }

    /**
     * 在请求的结果处理链末尾追加处理器
     * @param requestKey
     */
    public void attachHandler(String requestKey, ResultHandler resultHandler) {
        // Nothing changes when the key is unknown (for example, already dispatched) or the handler
        // is null.
        Request request = findRequest(requestKey);
        if (request != null && resultHandler != null){
            if (request.handlerChain == null) {
                request.handlerChain = resultHandler;
            } else {
                // The new handler goes on the end, so earlier handlers run first. Its own next
                // link is kept, so attaching a chain appends all of it.
                ResultHandler tail = findTail(request.handlerChain);
                if (tail != null) {
                    tail.next = resultHandler;
                }
            }
        }
    }

    /**
     *
     * @param url 下载地址
     * @param file 下载文件存放位置
     * @param supportRange 服务器是否支持分块下载
     * @param callback 下载进度监听器
     */
    public void download(String url, File file, boolean supportRange, DownLoadCallback callback) {

        // The root thread starts with range 0..0, and its run replaces that with the real content
        // length. Its constructor also posts MSG_DOWNLOAD_START and creates missing parent
        // directories.
        DownloadThread worker = new DownloadThread("down_root", url, 0, 0,
                file, null, true, supportRange, callback);
        worker.start();
    }

    public void download(String url, String dir, boolean supportRange, DownLoadCallback callback) {

        download(url, new File(dir), supportRange, callback);
    }

    public void download(String url, String dir, DownLoadCallback callback) {

        download(url, dir, false, callback);
    }


    public void download(String url, File file, DownLoadCallback callback) {

        download(url, file, false, callback);
    }

    /**
     * Walks the next links to the last node; a null head gives null.
     */
    private ResultHandler findTail(ResultHandler head) {

        ResultHandler result = null;
        if (head != null) {

            result = head;
            while (result.next != null) {
                result = result.next;
            }
        }
        return result;
    }

    private Request findRequest(String requestKey) {

        Request result = null;
        for (Request request : requests) {
            // Linear scan where the first matching key wins. requestKey must be non-null because
            // equals is called on it.
            if (requestKey.equals(request.key)) {
                result = request;
                break;
            }
        }

        return result;
    }

    private String buildRequestKey(String url) {

        return url + String.valueOf(SystemClock.currentThreadTimeMillis());
    }

    private ExecutorService executor;

    private void executeRequest(Request request) {

        // A new fixed pool of threadCount threads is created when none exists, or when the pending
        // list is empty at this point.
        if (executor == null || requests.size() == 0) {
            executor = Executors.newFixedThreadPool(threadCount);
        }
        Runnable task;

        if (request.method == Method.GET) {
            task = new GetTask(request);
        } else if (request.method == Method.POST) {
            task = new PostTask(request);
        } else {
            // A null method also ends up here, so the request is never run and no result is
            // posted.
            throw new IllegalArgumentException("method只能是GET或者POST");
        }

        executor.execute(task);
    }

    /**
     * Builds a form body such as a=x+y&b=1 from {a:"x y", b:1}. Values are URL-encoded as UTF-8
     * but keys are not, and the pair order follows the keySet iteration order.
     */
    private byte[] toPostBody(ContentValues params) {

        StringBuilder builder = new StringBuilder();
        String[] keys = params.keySet().toArray(new String[0]);
        for (int i = 0; i < keys.length; i++) {

            String key = keys[i];
            builder.append(key).append("=").append(encodeValue(params.get(key)));
            if (i != keys.length - 1) {

                builder.append("&");
            }
        }
        return builder.toString().getBytes();
    }

    /**
     * String.valueOf turns a null value into the text null before encoding. If UTF-8 were reported
     * unsupported, the raw text is used instead.
     */
    private static String encodeValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Same encoding as toPostBody, returned as text; empty params give an empty string, which
     * GetTask checks for.
     */
    private String toQueryString(ContentValues params) {

        StringBuilder builder = new StringBuilder();
        String[] keys = params.keySet().toArray(new String[0]);
        for (int i = 0; i < keys.length; i++) {

            String key = keys[i];
            builder.append(key).append("=").append(encodeValue(params.get(key)));
            if (i != keys.length - 1) {

                builder.append("&");
            }
        }
        return builder.toString();
    }

    /**
     * A singly linked chain of result processors. handle may call forward to pass the result to
     * the next node, and forward returns null at the end of the chain.
     */
    public static abstract class ResultHandler {

        public ResultHandler next;

        public final Result forward(Result result) {

            return next == null ? null : next.handle(result);
        }

        public abstract Result handle(Result result);
    }

    /**
     * Delegates to the rest of the chain and keeps its own input when the rest returns null, so a
     * chain made only of these returns the original result. ServerHandler puts one at the head
     * when chainDefault is set.
     */
    public static class ResultChainer extends ResultHandler {

        @Override
        public Result handle(Result result) {

            Result ret = forward(result);
            return ret != null ? ret : result;
        }
    }

    /**
     * Behaves the same as ResultChainer. ServerHandler appends one to the end when withForwarder
     * is set.
     */
    public static class ResultForwarder extends ResultHandler {

        @Override
        public Result handle(Result result) {
            Result ret = forward(result);
            return ret != null ? ret : result;
        }
    }

    /**
     * Runs on the handler thread. The request is removed first, so attachHandler calls made after
     * this point find nothing. The chain may swap in another Result, which must not be null
     * because its type is read next.
     */
    private void dispatchResult(Result result) {

        requests.remove(result.request);

        if (result.request.handlerChain != null) {

            result = result.request.handlerChain.handle(result);
        }

        if (result.type == result.TYPE_ERROR) {

            if (result.request.callback != null) {
                result.request.callback.onError(result.error);
            }

        } else {

            // Request.contentType defaults to JSON, the only constant in ContentType, so every
            // successful result built by the tasks takes this branch.
            if (result.request.contentType == ContentType.JSON) {

                JSONObject json = null;
                ResponseCallback callback = result.request.callback;

                try {

                    // A body that is not a JSON object turns into an ERROR_PARSE error through
                    // onError, and onSuccess is skipped.
                    json = new JSONObject(result.body);
                } catch (JSONException jsonEx) {

                    Log.e(TAG, jsonEx.getMessage());

                    if (result.error == null) {
                        result.error = new RequestError();
                    }
                    result.error.code = RequestError.ERROR_PARSE;
                    result.error.message = "json格式错误";

                    if (callback != null) callback.onError(result.error);
                    return;
                }

                if (callback != null) callback.onSuccess(json);
            }

        }
    }

    /**
     * Sends the form-encoded params as a POST body on a pool thread and posts one MSG_RESULT
     * carrying either the body or a RequestError.
     */
    private class PostTask implements Runnable {

        private Request request;

        PostTask(Request request) {

            this.request = request;
        }

        @Override
        public void run() {

            HttpURLConnection con = null;

            byte[] postBody = toPostBody(request.params);

            try {
                URL url = new URL(request.url);
                con = (HttpURLConnection) url.openConnection();
                // A 5-second connect timeout; no read timeout is set, so the connection default
                // applies.
                con.setConnectTimeout(5000);

                con.setDoOutput(true);
                con.setUseCaches(false);
                con.setRequestMethod("POST");
                con.setInstanceFollowRedirects(true);

                // The body is written after connect and before getResponseCode, which is what
                // actually sends the request.
                con.connect();

                DataOutputStream out = new DataOutputStream(con.getOutputStream());
                out.write(postBody);
                out.flush();
                out.close();

                int responseCode = con.getResponseCode();
                // Only 200 counts as success. Any other status, such as 204 or 302, falls to the
                // error branch.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    if (request.contentType == ContentType.JSON) {

                        if (stringParser == null) stringParser = new StringResponseParser();
                        String jsonBody = stringParser.readToString(con.getInputStream());

                        ServerRequest.Result result = new ServerRequest.Result();
                        result.type = result.TYPE_SUCCESS;
                        result.body = jsonBody;
                        result.request = request;

                        Message msg = handler.obtainMessage(ServerHandler.MSG_RESULT);
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                } else {

                    RequestError error = new RequestError();
                    String errMsg;
                    int code;
                    // Status 400–499 maps to ERROR_RESOURCE. Everything else, including 3xx and
                    // 5xx, maps to ERROR_SERVER; for example, 404 gives ERROR_RESOURCE and 204
                    // gives ERROR_SERVER.
                    if (responseCode < 500 && responseCode >= 400) {

                        errMsg = "无法访问到资源";
                        code = RequestError.ERROR_RESOURCE;
                    } else {
                        errMsg = "服务器错误";
                        code = RequestError.ERROR_SERVER;
                    }

                    error.message = errMsg;
                    error.code = code;

                    ServerRequest.Result result = new ServerRequest.Result();
                    result.type = result.TYPE_ERROR;
                    result.request = request;
                    result.error = error;

                    Message msg = handler.obtainMessage(ServerHandler.MSG_RESULT);
                    msg.obj = result;
                    handler.sendMessage(msg);
                }

            } catch (Exception ex) {

                Log.e(TAG, ex.toString());

                RequestError error = new RequestError();
                // MalformedURLException maps to ERROR_URL. Other failures, such as timeouts, I/O
                // errors or the IllegalStateException thrown by readToString, map to
                // ERROR_UNKNOWN.
                if (ex instanceof MalformedURLException) {
                    error.message = "url格式错误";
                    error.code = RequestError.ERROR_URL;
                } else {

                    error.message = "未知错误";
                    error.code = RequestError.ERROR_UNKNOWN;
                }

                ServerRequest.Result result = new ServerRequest.Result();
                result.type = result.TYPE_ERROR;
                result.request = request;
                result.error = error;

                result.contentType = request.contentType;
                Message msg = handler.obtainMessage(ServerHandler.MSG_RESULT);
                msg.obj = result;
                handler.sendMessage(msg);
            }

        }
    }

    /**
     * Created lazily by whichever task gets there first and then shared by every task.
     * StringResponseParser keeps no fields, so concurrent reads do not share state.
     */
    private StringResponseParser stringParser;

    /**
     * Sends params as a query string on a pool thread and posts exactly one MSG_RESULT per run.
     */
    private class GetTask implements Runnable {

        private Request request;

        GetTask(Request request) {

            this.request = request;
        }

        @Override
        public void run() {

            boolean readSuccess = false;
            String body = null;

            String queryString = toQueryString(request.params);

            String requestUrl = request.url;

            // The ? is added only when there are params. Requests from submitRequest always carry
            // the three fixed fields, so it is present for them.
            requestUrl = queryString.equals("") ? requestUrl : (requestUrl + "?" + queryString);

            try {

                URL url = new URL(requestUrl);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                // A 6-second connect timeout.
                con.setConnectTimeout(6000);

                con.connect();

                int responseCode = con.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    if (stringParser == null) stringParser = new StringResponseParser();
                    body = stringParser.readToString(con.getInputStream());
                    readSuccess = true;
                } else {

                    RequestError error = new RequestError();
                    String errMsg;
                    int code;
                    if (responseCode < 500 && responseCode >= 400) {
                        errMsg = "无法访问到资源";
                        code = RequestError.ERROR_RESOURCE;
                    } else {
                        errMsg = "服务器错误";
                        code = RequestError.ERROR_SERVER;
                    }
                    error.message = errMsg;
                    error.code = code;

                    ServerRequest.Result result = new ServerRequest.Result();
                    result.type = result.TYPE_ERROR;
                    result.request = request;
                    result.error = error;

                    Message msg = handler.obtainMessage(ServerHandler.MSG_RESULT);
                    msg.obj = result;
                    handler.sendMessage(msg);

                }
            } catch (Exception ex) {

                Log.e(TAG, ex.toString());
                RequestError error = new RequestError();
                if (ex instanceof MalformedURLException) {
                    error.code = RequestError.ERROR_URL;
                    error.message = "url格式错误";
                } else {
                    error.code = RequestError.ERROR_UNKNOWN;
                    error.message = "未知错误";
                }

                ServerRequest.Result result = new ServerRequest.Result();
                result.type = result.TYPE_ERROR;
                result.request = request;
                result.error = error;

                Message msg = handler.obtainMessage(ServerHandler.MSG_RESULT);
                msg.obj = result;
                handler.sendMessage(msg);
            }

            // The success message is sent after the try block. readSuccess is the last statement
            // in the try, so a run posts either this success or one of the error results, never
            // both.
            if (readSuccess) {

                ServerRequest.Result result = new ServerRequest.Result();
                result.type = result.TYPE_SUCCESS;
                result.body = body;
                result.request = request;
                result.contentType = request.contentType;
                Message msg = handler.obtainMessage(ServerHandler.MSG_RESULT);
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }
    }


    /**
     * The root thread reads the content length and either downloads everything itself or splits
     * the file into THREAD_COUNT ranges. Two extra threads take the first parts and the root takes
     * the last. Every part writes at its own offset in the shared target file, and progress and
     * errors are all funnelled through the root.
     */
    private class DownloadThread extends Thread {

        /**
         * Points to itself on the root thread and to the spawning root on part threads.
         */
        DownloadThread root;
        DownloadThread[] subThreads;
        final int THREAD_COUNT = 3;

        String url;
        long rangeStart;
        long rangeEnd;
        /**
         * Bound to the main looper and used only to schedule the checker.
         */
        Handler handler;
        File target;
        DownLoadCallback callback;
        boolean isRoot;
        long total;
        boolean supportsRange;
        /**
         * The root's onError sets this on every thread in subThreads, including the root itself.
         * writeStream checks it before each read.
         */
        boolean cancelled;
        /**
         * Bytes reported so far by all parts, summed only on the root.
         */
        long downloaded;
        boolean progressReported;
        /**
         * Makes sure MSG_DOWNLOAD_DONE is posted at most once.
         */
        boolean completedReported;
        /**
         * The error stored by onError and later sent by the checker.
         */
        RequestError failure;

        DownloadThread(String name, final String url, long rangeStart, long rangeEnd,
                       File file, DownloadThread root, boolean isRoot,
                       boolean supportsRange, DownLoadCallback callback) {

            super(name);
            target = file;
            this.callback = callback;
            this.isRoot = isRoot;
            this.root = isRoot ? this : root;
            this.url = url;
            this.supportsRange = supportsRange;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.handler = new Handler(Looper.getMainLooper());

            // Only the root announces the start and prepares the directory. The file must have a
            // parent path, because getParentFile is dereferenced when the file does not exist yet.
            if (isRoot) {

                ServerHandler.DownloadMessage message = new ServerHandler.DownloadMessage();
                message.callback = callback;
                Message msg = ServerRequest.this.handler.obtainMessage(ServerHandler.MSG_DOWNLOAD_START);
                msg.obj = message;
                ServerRequest.this.handler.sendMessage(msg);

                if (!file.exists()) {

                    File dir = file.getParentFile();
                    if (!dir.exists()) {
                        boolean success = dir.mkdirs();
                        if (!success) {

                            Log.e(TAG, "创建目录" + dir.getAbsolutePath() + "失败");
                            RequestError error = new RequestError();
                            error.code = RequestError.ERROR_UNKNOWN;
                            error.message = "创建下载文件失败";
                            // subThreads is still null at this point, so onError posts the
                            // checker, which sees no live parts and reports completion with this
                            // error right away.
                            this.root.onError(error);
                        }
                    }
                }
            }
        }

        /**
         * 等待所有下载线程结束后通知下载结束
         */
        Runnable checker = new Runnable() {

            RequestError error;

            @Override
            public void run() {

                // Polls once a second on the main looper until no thread in subThreads is alive,
                // then posts MSG_DOWNLOAD_COMPLETE with the stored failure. In this code it is
                // started only from onError.
                boolean allFinished = true;
                if (subThreads != null) {

                    for (DownloadThread worker : subThreads) {

                        if (worker.isAlive()) {
                            allFinished = false;
                            break;
                        }
                    }
                }

                if (allFinished) {

                    ServerHandler.DownloadMessage message = new ServerHandler.DownloadMessage();
                    message.error = failure;
                    message.callback = callback;
                    message.file = target;
                    Message msg = ServerRequest.this.handler.obtainMessage(ServerHandler.MSG_DOWNLOAD_COMPLETE);
                    msg.obj = message;
                    ServerRequest.this.handler.sendMessage(msg);
                } else {
                    handler.postDelayed(checker, 1000L);
                }
            }

        };

        @Override
        public void run() {

            // The root builds the URL itself so a malformed one can be reported straight away as
            // ERROR_URL.
            if (isRoot) {

                URL downloadUrl;
                try {
                    downloadUrl = new URL(url);
                } catch (MalformedURLException murEx) {

                    Log.e(TAG, murEx.toString());

                    RequestError error = new RequestError();
                    error.code = RequestError.ERROR_URL;
                    error.message = "url格式错误";
                    ServerHandler.DownloadMessage message = new ServerHandler.DownloadMessage();
                    message.callback = callback;
                    message.error = error;
                    message.file = target;
                    Message msg = ServerRequest.this.handler.obtainMessage(ServerHandler.MSG_DOWNLOAD_COMPLETE);
                    msg.obj = message;
                    ServerRequest.this.handler.sendMessage(msg);

                    return;
                }

                try {

                    URLConnection con = downloadUrl.openConnection();
                    con.connect();
                    // URLConnection.getContentLength returns -1 when the server sends no length,
                    // and that value is used as is for the ranges below.
                    total = con.getContentLength();

                    if (supportsRange) {

                        if (subThreads == null)
                            subThreads = new DownloadThread[THREAD_COUNT];
                        // The part size uses integer division; for example, total 10 gives mean 3.
                        // Workers get start 0 for i = 0, otherwise i * mean + 1, and end (i + 1) *
                        // mean, so worker 1 covers 0 to 3.
                        long mean = total / THREAD_COUNT;
                        for (int i = 0; i < THREAD_COUNT - 1; i++) {

                            String name = "down_load-" + (i + 1);
                            long start = (i == 0) ? 0 : i * mean + 1;
                            long end = (i + 1) * mean;
                            DownloadThread worker = new DownloadThread(name, url, start,
                                    end, target, this, false, true, callback);
                            worker.start();
                            subThreads[i] = worker;
                        }
                        // The root fills the last slot, so subThreads lists every part, which both
                        // cancellation and the checker rely on.
                        subThreads[THREAD_COUNT - 1] = this;
                        // The root's own range runs from total minus twice the mean up to total.
                        rangeStart = total - mean * 2;
                        rangeEnd = total;

                        // The root reuses the connection it already opened; writeStream skips that
                        // stream forward to rangeStart.
                        writeStream(con.getInputStream());
                    } else {

                        // Without range support, a single part (the root) covers 0 to total.
                        if (subThreads == null) subThreads = new DownloadThread[1];
                        subThreads[0] = this;
                        rangeStart = 0;
                        rangeEnd = total;

                        writeStream(con.getInputStream());
                    }
                } catch (Exception ex) {

                    Log.e(TAG, ex.toString());

                    RequestError error = new RequestError();
                    error.code = RequestError.ERROR_UNKNOWN;
                    error.message = "未知错误";

                    root.onError(error);
                }
            } else {

                // Each part thread opens its own connection to the same url. It reaches its offset
                // by skipping bytes in writeStream, since no range request header is set.
                try {

                    URL downloadUrl = new URL(url);
                    URLConnection con = downloadUrl.openConnection();
                    con.connect();
                    writeStream(con.getInputStream());
                } catch (Exception ex) {

                    Log.e(TAG, ex.toString());

                    RequestError error = new RequestError();
                    error.message = "未知错误";
                    error.code = RequestError.ERROR_UNKNOWN;
                    onError(error);
                }
            }
        }

        /**
         * Skips the input to rangeStart, seeks the file to the same offset and copies at most
         * rangeEnd - rangeStart bytes. Each read is reported to the root's onProgress. Read or
         * write exceptions are sent to the root's onError.
         */
        private void writeStream(InputStream in) {

            try {

                in.skip(rangeStart);
                RandomAccessFile raf = new RandomAccessFile(target, "rw");
                raf.seek(rangeStart);

                long remain = rangeEnd - rangeStart;
                // The buffer never exceeds the remaining bytes, so the last read stops at
                // rangeEnd; for example, a 2500-byte range reads 1024, 1024 and then 452 bytes.
                byte[] buffer = remain >= 1024 ? new byte[1024] : new byte[(int) remain];
                long totalReaded = 0;
                int readed;

                // The loop stops on the byte budget, at end of stream, or when cancelled, with
                // cancelled checked after each read.
                while (remain > 0 && (readed = in.read(buffer)) > -1 && !cancelled) {

                    raf.write(buffer, 0, readed);
                    totalReaded += readed;
                    // The remaining count is recomputed from the running total rather than
                    // decremented.
                    remain = rangeEnd - totalReaded - rangeStart;
                    buffer = remain >= 1024 ? new byte[1024] : new byte[(int) remain];
                    root.onProgress(readed);
                }
            } catch (Exception ex) {

                Log.e(TAG, ex.toString());

                RequestError error = new RequestError();
                error.code = RequestError.ERROR_UNKNOWN;
                error.message = "未知错误";

                root.onError(error);
            }
        }

        /**
         * Only the root counts. Once completion has been reported, later calls are ignored. Bytes
         * are added even without a callback, but messages are posted only when one is set.
         */
        public void onProgress(long size) {

            if (isRoot) {

                if (!completedReported) {

                    progressReported = true;
                    downloaded += size;
                    if (callback != null) {
                        ServerHandler.DownloadMessage message = new ServerHandler.DownloadMessage();
                        message.callback = callback;
                        message.done = downloaded;
                        message.total = total;
                        Message msg = ServerRequest.this.handler.obtainMessage(ServerHandler.MSG_DOWNLOAD_PROGRESS);
                        msg.obj = message;
                        ServerRequest.this.handler.sendMessage(msg);

                        // When the sum reaches the length, for example 1024 + 1024 + 952 = 3000 of
                        // 3000, DONE is posted once with a null error.
                        if (downloaded >= total && !completedReported) {

                            completedReported = true;
                            ServerHandler.DownloadMessage message2 = new ServerHandler.DownloadMessage();
                            message2.callback = callback;
                            message2.error = null;
                            Message msg2 = ServerRequest.this.handler.obtainMessage(ServerHandler.MSG_DOWNLOAD_DONE);
                            msg2.obj = message2;
                            ServerRequest.this.handler.sendMessage(msg2);
                        }
                    }
                }
            }
        }

        /**
         * Only the root acts. It marks every part cancelled so their copy loops stop, records the
         * error and starts the checker. Because the root is also in subThreads, it cancels itself,
         * so a second error from another part is ignored.
         */
        public void onError(RequestError error) {

            if (isRoot) {

                if (!cancelled) {
                    if (subThreads != null) {
                        for (DownloadThread worker : subThreads) {
                            worker.cancelled = true;
                        }
                    }

                    failure = error;
                    handler.post(checker);
                }
            }
        }
    }

    /**
     * Every method is called on ServerRequest's handler thread.
     */
    public interface DownLoadCallback {

        void onStartLoad();

        void onLoadding(long total, long done);

        void onComplete(RequestError error);
    }

    private ServerHandler handler;

    /**
     * Routes work back to the thread that created the singleton: it starts requests, dispatches
     * their results and forwards download events to DownLoadCallback.
     */
    private static class ServerHandler extends Handler {

        static final int MSG_REQUEST = 1;
        static final int MSG_RESULT = 2;
        static final int MSG_DOWNLOAD_COMPLETE = 3;
        static final int MSG_DOWNLOAD_PROGRESS = 4;
        static final int MSG_DOWNLOAD_DONE = 5;

        static final int MSG_DOWNLOAD_START = 6;

        private ServerRequest owner;



        ServerHandler(ServerRequest owner) {
            super();
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_REQUEST:

                    Request request = (Request) msg.obj;

                    // chainDefault is true unless changed, so a ResultChainer is usually placed in
                    // front of any existing chain.
                    if (request.chainDefault) {
                        ResultChainer defaultChainer = new ResultChainer();
                        defaultChainer.next = request.handlerChain;
                        request.handlerChain = defaultChainer;
                    }

                    // withForwarder is false unless set, in which case a ResultForwarder is
                    // appended through attachHandler.
                    if (request.withForwarder) {
                        ResultForwarder defaultForwarder = new ResultForwarder();
                        owner.attachHandler(request.key, defaultForwarder);
                    }
                    owner.executeRequest(request);

                    break;
                case MSG_RESULT:

                    Result result = (Result) msg.obj;
                    owner.dispatchResult(result);

                    break;
                // This message comes from the failure paths (a malformed URL or the checker). The
                // target file is deleted if it exists before onComplete receives the error.
                case MSG_DOWNLOAD_COMPLETE:

                    DownloadMessage message = (DownloadMessage) msg.obj;
                    File f = message.file;
                    if (f.exists()) {

                        boolean success = f.delete();
                        if (!success) Log.e(TAG, "删除文件" + f.getAbsolutePath() + "失败");
                    }

                    if (message.callback != null)
                        message.callback.onComplete(message.error);

                    break;
                case MSG_DOWNLOAD_PROGRESS:

                    DownloadMessage message2 = (DownloadMessage) msg.obj;
                    if (message2.callback != null)
                        message2.callback.onLoadding(message2.total, message2.done);

                    break;
                // Posted when the byte count reaches the length; the file is kept and onComplete
                // receives a null error.
                case MSG_DOWNLOAD_DONE:

                    DownloadMessage message3 = (DownloadMessage) msg.obj;
                    if (message3.callback != null)
                        message3.callback.onComplete(message3.error);

                    break;
                case MSG_DOWNLOAD_START:

                    DownloadMessage message4 = (DownloadMessage) msg.obj;
                    if (message4.callback != null)
                        message4.callback.onStartLoad();
                    break;
            }
        }

        /**
         * Carries a callback and event data from download threads to the handler thread; each
         * message type fills in only the fields it needs.
         */
        public static class DownloadMessage {
            public DownLoadCallback callback;
            public long total;
            public long done;
            public RequestError error;
            public File file;
        }


    }

    /**
     * TYPE_SUCCESS and TYPE_ERROR are instance constants, so they are read through an instance,
     * for example result.TYPE_ERROR.
     */
    private class Result {

        final int TYPE_SUCCESS = 1;
        final int TYPE_ERROR = 2;

        Request request;
        int type;
        String body;
        RequestError error;

        ContentType contentType;
    }


    /**
     * The state of one submitted request: its key for lookup, its handler chain, its callback and
     * flags that ServerHandler reads before execution.
     */
    private class Request {

        String key;
        ResultHandler handlerChain;
        String url;
        ResponseCallback callback;
        ContentValues params;
        Method method;
        boolean chainDefault = true;
        boolean withForwarder;
        ContentType contentType = ContentType.JSON;
    }

    public enum ContentType {
        JSON
    }

    public enum Method {
        GET, POST
    }

    public static abstract class ResponseCallback {

        public abstract void onSuccess(JSONObject jsonBody);

        public abstract void onError(RequestError error);
    }

    public static class RequestError {

        public final static int ERROR_URL = 1;
        public final static int ERROR_SERVER = 2;
        public final static int ERROR_PARSE = 6;
        public final static int ERROR_RESOURCE = 4;
        public final static int ERROR_UNKNOWN = 5;

        public String message;
        public int code;
    }

    public static abstract class ResponseParser<T> {

        public abstract T parse(InputStream data);
    }

    public static class StringResponseParser extends ResponseParser<String> {

        @Override
        public String parse(InputStream data) {

            return readToString(data);
        }

        /**
         * Reads the whole stream into a string using the default charset of InputStreamReader. Any
         * read error is rethrown as an IllegalStateException, which the task catch blocks turn
         * into ERROR_UNKNOWN.
         */
        public String readToString(InputStream data) {

            StringBuilder builder = new StringBuilder();
            InputStreamReader reader = new InputStreamReader(data);
            int length;
            char[] buff = new char[1024];
            String result = null;
            try {
                while ((length = reader.read(buff)) > -1) {
                    builder.append(buff, 0, length);
                }
                result = builder.toString();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }

            return result;
        }
    }
}

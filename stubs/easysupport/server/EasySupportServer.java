package easysupport.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (not part of the app; the real server cannot be had here): an
 * HTTP server on loopback that answers the "EasySupport.*" operations the app posts through
 * RequestClient, from an in-memory store (MallStore) seeded from mall.json. Answers use the
 * envelope that ApiResponse reads: {"Code":"000","Message":"","Result":{...}}; an unknown
 * operation or a missing required field gets an error envelope, as a server would.
 * <p>
 * Started and stopped from Java (the start command and the tests run it in their own JVM), or
 * alone with main. Each area of the app registers its operations in the table through add().
 */
public class EasySupportServer {

    public static final String CODE_OK = "000";
    public static final String CODE_REFUSED = "003";
    public static final String CODE_BAD_REQUEST = "400";
    public static final String CODE_UNKNOWN_OPERATION = "404";
    public static final String CODE_SERVER_ERROR = "500";

    /** Paths on the server: the operations of AppSession.apiUrl, and the live ones of liveUrl. */
    static final String API_PATH = "/api";
    static final String LIVE_PATH = "/live/";
    /** The pictures the store links to (img/ beside this class). */
    static final String IMAGE_PATH = "/img/";
    /** The code pictures the store links to with ?code=: drawn for that code. */
    static final String BAR_CODE_PATH = IMAGE_PATH + "barcode.png";
    static final String QR_CODE_PATH = IMAGE_PATH + "qrcode.png";

    /** One operation: the Result of its answer, or an ApiException for an error envelope. */
    public interface Operation {
        Object answer(JSONObject request) throws ApiException;
    }

    /** A refusal: becomes an envelope with this code and message. */
    public static class ApiException extends Exception {
        final String code;
        /** What the refusal still carries in its Result (a server answers some refusals with data). */
        final Object result;

        public ApiException(String code, String message) {
            this(code, message, null);
        }

        public ApiException(String code, String message, Object result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    private final Map<String, Operation> operations = new HashMap<>();
    private final Map<String, String[]> requiredFields = new HashMap<>();
    private final MallStore store = new MallStore();
    private HttpServer http;

    public EasySupportServer() {
        StartOperations start = new StartOperations(this, store);
        new HomeOperations(this, store);
        new ProductOperations(this, store, start);
        new DetailOperations(this, store);
        CartOrderOperations cartOrders = new CartOrderOperations(this, store);
        new CouponWalletOperations(this, store);
        cartOrders.sendCodesBy(new AccountOperations(this, store));
        new WebShareOperations(this, store);
        new LiveOperations(this, store);
        new ActivityOperations(this, store);
        new GuideOperations(this, store);
        new FoundOperations(this, store);
    }

    /** Registers an operation under its name without the "EasySupport." prefix. */
    public void add(String name, Operation operation, String... required) {
        operations.put(name, operation);
        requiredFields.put(name, required);
    }

    /** The operation registered under the name, for one that hands some requests on to it. */
    Operation operation(String name) {
        return operations.get(name);
    }

    public MallStore store() {
        return store;
    }

    /** Starts on 127.0.0.1 at the port, or at any free one for 0. */
    public EasySupportServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
        store.setBaseUrl(baseUrl());
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** What AppSession.apiUrl is set to. */
    public String apiUrl() {
        return baseUrl() + API_PATH;
    }

    /** What AppSession.liveUrl is set to; the app appends the operation name. */
    public String liveUrl() {
        return baseUrl() + LIVE_PATH;
    }

    /** Reads the wire form of RequestClient (see its top comment) and answers it. */
    private void serve(HttpExchange exchange) throws IOException {
        JSONObject answer;
        String path = exchange.getRequestURI().getPath();
        if (path.equals(BAR_CODE_PATH) || path.equals(QR_CODE_PATH)) {
            String query = exchange.getRequestURI().getRawQuery();
            String code = parseForm(query == null ? "" : query).get("code");
            try {
                send(exchange, 200, "image/png", path.equals(BAR_CODE_PATH)
                        ? codePicture(code, BarcodeFormat.CODE_128, 600, 200) : codePicture(code, BarcodeFormat.QR_CODE, 400, 400));
            } catch (WriterException | IllegalArgumentException e) {
                byte[] body = JSON.toJSONString(envelope(CODE_BAD_REQUEST, "无法生成码图: " + code, null)).getBytes(StandardCharsets.UTF_8);
                send(exchange, 400, "application/json; charset=utf-8", body);
            }
            return;
        }
        InputStream image = path.startsWith(IMAGE_PATH) && !path.contains("..")
                ? EasySupportServer.class.getResourceAsStream(path.substring(1)) : null;
        if (image != null) {
            send(exchange, 200, "image/png", MallStore.read(image));
            return;
        }
        int status = 200;
        try {
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            JSONObject request;
            if (form.containsKey("data")) {
                request = parseJson(form.get("data"));
            } else {
                request = new JSONObject();
                request.putAll(form);
                request.remove("method");
            }
            request.remove("ucId");
            request.remove("modelId");
            if (path.startsWith(LIVE_PATH)) {
                answer = answer(path.substring(LIVE_PATH.length()), request);
            } else if (path.equals(API_PATH)) {
                answer = answer(form.get("method"), request);
            } else {
                status = 404;
                answer = envelope(CODE_UNKNOWN_OPERATION, "没有这个地址: " + path, null);
            }
        } catch (ApiException e) {
            answer = envelope(e.code, e.getMessage(), e.result);
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        send(exchange, status, "application/json; charset=utf-8", body);
    }

    /** A PNG of the code drawn in the format, black on white. */
    private static byte[] codePicture(String code, BarcodeFormat format, int width, int height) throws WriterException, IOException {
        if (code == null || code.isEmpty()) {
            throw new IllegalArgumentException("no code");
        }
        BitMatrix matrix = new MultiFormatWriter().encode(code, format, width, height);
        BufferedImage picture = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                picture.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Looks the operation up in the table, checks its required fields and answers it. */
    JSONObject answer(String operation, JSONObject request) {
        String name = operation == null ? "" : operation.replaceFirst("^EasySupport\\.", "");
        Operation op = operations.get(name);
        if (op == null) {
            return envelope(CODE_UNKNOWN_OPERATION, "未知的接口: " + operation, null);
        }
        for (String field : requiredFields.get(name)) {
            Object value = request.get(field);
            if (value == null || value.toString().trim().isEmpty()) {
                return envelope(CODE_BAD_REQUEST, "缺少参数: " + field, null);
            }
        }
        try {
            return envelope(CODE_OK, "", op.answer(request));
        } catch (ApiException e) {
            return envelope(e.code, e.getMessage(), e.result);
        } catch (RuntimeException e) {
            return envelope(CODE_SERVER_ERROR, "服务器错误: " + e, null);
        }
    }

    /**
     * Checks the Sign of a signed request (RequestClient.sign): MD5 over the operation, the fields
     * present at signing sorted by name, and the Timestamp; unsigned names the fields put after.
     */
    static void checkSign(JSONObject request, String operation, String... unsigned) throws ApiException {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, Object> field : request.entrySet()) {
            fields.put(field.getKey(), String.valueOf(field.getValue()));
        }
        fields.keySet().removeAll(Arrays.asList(unsigned));
        String sign = fields.remove("Sign");
        StringBuilder text = new StringBuilder(operation);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().equals("Timestamp")) {
                text.append('&').append(field.getKey()).append('=').append(field.getValue());
            }
        }
        text.append("&Timestamp=").append(fields.get("Timestamp"));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            if (!hex.toString().equals(sign)) {
                throw new ApiException(CODE_REFUSED, "签名不正确");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject envelope(String code, String message, Object result) {
        JSONObject envelope = new JSONObject();
        envelope.put("Code", code);
        envelope.put("Message", message);
        envelope.put("Result", result);
        return envelope;
    }

    private static JSONObject parseJson(String text) throws ApiException {
        if (text == null || text.trim().isEmpty()) {
            return new JSONObject();
        }
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            throw new ApiException(CODE_BAD_REQUEST, "请求数据不是 JSON");
        }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(MallStore.read(in), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Starts the server alone: java easysupport.server.EasySupportServer [port] */
    public static void main(String[] args) throws IOException {
        EasySupportServer server = new EasySupportServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("EasySupport stand-in: apiUrl " + server.apiUrl() + "  liveUrl " + server.liveUrl());
    }
}

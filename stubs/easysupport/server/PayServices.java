package easysupport.server;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the pay services' own servers (Alipay's and WeChat's, not rebuilt here; no part of
 * the app), beside the backend's and shared by the Alipay and WeChat SDK stand-ins: the notice of a paid trade that a pay
 * service posts to the merchant's notify address (trade_status TRADE_SUCCESS for its out_trade_no,
 * posted as the operation PayNotify, the form the stand-in backend reads), and WeChat's prepay
 * orders, which a merchant's backend places with the address its notice goes to. Prepay orders are
 * kept in this JVM (the stand-in backend and the app run in one here).
 */
public final class PayServices {

    /** WeChat's prepay orders: the notify address by prepay id. */
    private static final Map<String, String> prepaid = new ConcurrentHashMap<>();

    private PayServices() {
    }

    /**
     * WeChat's prepay order of a trade, placed by the merchant's backend; its prepay id is the
     * trade number itself (what the app's WxPayProcessor sends as the prepay id).
     */
    public static void prepay(String tradeNo, String notifyUrl) {
        prepaid.put(tradeNo, notifyUrl);
    }

    /** WeChat's notice of a paid prepay order to the address it was placed with (none for an unknown one). */
    public static void paidPrepay(String prepayId) {
        String notifyUrl = prepayId == null ? null : prepaid.get(prepayId);
        if (notifyUrl != null) {
            paid(notifyUrl, prepayId);
        }
    }

    /** The notice of a paid trade, posted to the merchant's notify address. */
    public static void paid(String notifyUrl, String tradeNo) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            String body = "method=PayNotify&trade_status=TRADE_SUCCESS&out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8");
            connection.getOutputStream().write(body.getBytes("UTF-8"));
            // The reply is never read, and each notice is posted once; Alipay and WeChat repeat a
            // notice until the merchant acknowledges it.
            connection.getInputStream().close();
        } catch (IOException e) {
            // the notice is lost, as when the pay service cannot reach the server
        }
    }
}

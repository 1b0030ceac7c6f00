/*
 * Runs an Alipay payment. pay builds a quoted key-value order string from AlipayParams, runs
 * PayTask on a new thread, and posts the parsed result back to the main thread for IPayCallBack.
 * toPayResult maps the resultStatus field of the raw result string to 0, -2 or -1. Each pay call
 * starts its own thread.
 */
package app.zalletix.a15860.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.sylarix.module.common.LogUtil;

/**
 * 支付宝支付：拼订单信息，交给支付宝收银台，结果回调 IPayCallBack（0 成功，-1 失败，-2 取消）
 */
public class AlipayProcessor {

    /**
     * Passed to PayTask, which opens the Alipay checkout from this activity.
     */
    private Activity activity;
    private AlipayParams params;
    /**
     * Receives the mapped result on the main thread.
     */
    private IPayCallBack callBack;

    public AlipayProcessor(Activity activity, AlipayParams params, IPayCallBack callBack) {
        this.activity = activity;
        this.params = params;
        this.callBack = callBack;
    }

    public void pay() {
        // Built on the calling thread before the worker starts.
        final String orderInfo = getOrderInfo();
        // Bound to the main looper, so the callback runs on the UI thread whichever thread called
        // pay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the checkout returns, so it runs off the main thread.
                final String result = new PayTask(activity).pay(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.payCallBack(toPayResult(result));
                    }
                });
            }
        }).start();
    }

    // 支付宝返回 resultStatus：9000 成功，6001 用户取消，其余失败
    static int toPayResult(String result) {
        LogUtil.debug("AlipayProcessor", "result:" + result);
        String status = "";
        // A null result, or one without "resultStatus={", leaves the status empty, which maps to
        // -1.
        int start = result == null ? -1 : result.indexOf("resultStatus={");
        if (start >= 0) {
            // The value starts 14 characters after the match (the length of "resultStatus={") and
            // ends at the next closing brace. For "resultStatus={6001};memo={}", the status is
            // 6001, which gives -2.
            status = result.substring(start + 14, result.indexOf("}", start));
        }
        if ("9000".equals(status)) {
            return 0;
        } else if ("6001".equals(status)) {
            return -2;
        }
        return -1;
    }

    // 订单信息
    private String getOrderInfo() {
        // Each value is wrapped in double quotes and the pairs are joined with &; for example, a
        // totalFee of 0.01 becomes total_fee="0.01".
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"").append(params.getPartner()).append("\"");
        sb.append("&seller_id=\"").append(params.getSeller()).append("\"");
        sb.append("&out_trade_no=\"").append(params.getTradeNo()).append("\"");
        sb.append("&subject=\"").append(params.getSubject()).append("\"");
        sb.append("&body=\"").append(params.getBody()).append("\"");
        sb.append("&total_fee=\"").append(params.getTotalFee()).append("\"");
        sb.append("&notify_url=\"").append(params.getNotifyUrl()).append("\"");
        // Fixed values for service, payment_type, _input_charset and it_b_pay come after the order
        // data.
        sb.append("&service=\"mobile.securitypay.pay\"");
        sb.append("&payment_type=\"1\"");
        sb.append("&_input_charset=\"utf-8\"");
        sb.append("&it_b_pay=\"30m\"");
        // Currency is appended only when it is non-null and non-empty, so orders without one omit
        // the key.
        if (params.getCurrency() != null && params.getCurrency().length() > 0) {
            sb.append("&currency=\"").append(params.getCurrency()).append("\"");
        }
        return sb.toString();
    }

    /**
     * 支付宝支付参数
     */
    public static class AlipayParams {
        private String partner;
        private String seller;
        private String privateKey;
        private String publicKey;
        private String notifyUrl;
        private String tradeNo;
        private String subject;
        private String body;
        /**
         * Kept as text and inserted as given, so the caller decides its formatting, such as 0.01.
         */
        private String totalFee;
        private String orderNo;
        private String currency;
        private String accountType;

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }
    }
}

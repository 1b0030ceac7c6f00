/*
 * Builds a WeChat Pay request from the fields of a PayRequestBuilder, signs it on the device and
 * hands it to the WeChat SDK. pay() is the only entry point, and the builder's values are read
 * when it runs, so every setter must be called first. The IPayCallBack hears the outcome either at
 * once with -1, when the SDK refuses to send, or later through onResp with WeChat's own errCode.
 */
package app.zalletix.a15860.sdk.pay;

import android.app.Activity;

import com.sylarix.module.common.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信支付：按参数签名后交给微信，结果回调 IPayCallBack（0 成功，-1 失败，-2 取消）
 */
public class WxPayProcessor implements IWXAPIEventHandler {

    private Activity activity;
    private PayRequestBuilder builder;
    private IPayCallBack callBack;

    public WxPayProcessor(Activity activity, PayRequestBuilder builder, IPayCallBack callBack) {
        this.activity = activity;
        this.builder = builder;
        this.callBack = callBack;
    }

    public void pay() {
        // The API object is created and registered with the same appId before anything is sent;
        // registerApp must come before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, builder.appId);
        api.registerApp(builder.appId);
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.mchId;
        req.prepayId = builder.outTradeNo;
        req.packageValue = "Sign=WXPay";
        // Hyphens are stripped from a random UUID, which leaves a 32-character hex nonce.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds since the epoch: for example, 1700000000123 ms becomes "1700000000".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The TreeMap sorts keys in String order, so sign() sees appid, noncestr, package,
        // partnerid, prepayid, timestamp. The keys are the lower-case wire names, not the PayReq
        // field names.
        Map<String, String> signParams = new TreeMap<>();
        signParams.put("appid", req.appId);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("package", req.packageValue);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("timestamp", req.timeStamp);
        req.sign = sign(signParams, builder.apiKey);
        // When sendReq returns false the caller gets -1 right away; otherwise the result only
        // comes back through onResp.
        if (!api.sendReq(req, this)) {
            callBack.payCallBack(-1);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.debug("WxPayProcessor", "errCode:" + resp.errCode);
        // WeChat's errCode is passed on unchanged, so the callback's 0 / -1 / -2 meanings depend
        // on the SDK's codes.
        callBack.payCallBack(resp.errCode);
    }

    // 微信签名：参数按名字排序拼接，加上 key，MD5 后转大写
    private static String sign(Map<String, String> params, String apiKey) {
        // The string is built as "appid=…&noncestr=…&…&timestamp=…&key=<apiKey>", with every pair
        // taken in the TreeMap's sorted order.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(apiKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // An MD5 digest is 16 bytes, which gives 32 upper-case hex characters; %02X prints
                // a negative byte such as -1 as "FF".
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any exception here yields an empty signature string, and pay() still sends the
            // request.
            return "";
        }
    }

    /**
     * 微信支付参数
     */
    public static class PayRequestBuilder {
        /**
         * pay() reads appId, apiKey, mchId and outTradeNo directly; mchId becomes partnerId and
         * outTradeNo becomes prepayId.
         */
        private String appId;
        private String apiKey;
        private String mchId;
        private String outTradeNo;
        private String notifyUrl;
        private String body;
        private String subject;
        private String totalFee;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }
    }
}

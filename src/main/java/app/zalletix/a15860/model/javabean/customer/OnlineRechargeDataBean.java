/*
 * Carries the result of placing a top-up order: the order id and number, the price as text, and
 * the parameters the payment step needs, such as app id, merchant and partner ids, seller, key
 * material, currency and notify URL. All thirteen fields are Strings with getters only, so nothing
 * in the class builds or checks them.
 */
package app.zalletix.a15860.model.javabean.customer;

import java.io.Serializable;

/**
 * 在线充值下单的结果：订单号和支付参数（支付参数是加密的）
 */
public class OnlineRechargeDataBean implements Serializable {
    private String orderId;
    private String orderNo;
    /**
     * The price stays a String, so callers convert it themselves before any arithmetic.
     */
    private String orderPriceStr;
    private String accountType;
    private String appid;
    private String apiKey;
    private String merchanId;
    private String parnter;
    private String seller;
    private String privateKey;
    private String publickey;
    private String currency;
    private String notifyUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPriceStr() {
        return orderPriceStr;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAppid() {
        return appid;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getMerchanId() {
        return merchanId;
    }

    public String getParnter() {
        return parnter;
    }

    public String getSeller() {
        return seller;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublickey() {
        return publickey;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }
}

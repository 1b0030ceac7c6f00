/*
 * Holds one money movement as read-only strings: title, type code, amount, time, trade number and
 * order id.
 */
package app.zalletix.a15860.model.javabean.customer;

import java.io.Serializable;

/**
 * 一条资金明细；type 为 0 是收入，其它是支出
 */
public class CapitalSubsidiaryBean implements Serializable {
    private String title;
    private String type;
    private String money;
    private String time;
    private String tradeNo;
    private String orderId;

    public String getTitle() {
        return title;
    }

    /**
     * The type code stays text, so checks against it compare strings such as "0", not numbers.
     */
    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getOrderId() {
        return orderId;
    }
}

/*
 * Holds the result of an online recharge as eight strings: status, the resulting account amount,
 * the recharged and donated amounts, the order number, the pay type with its tips text, and the
 * pay time. Getters and setters pass values through unchanged. Status codes, amounts and the time
 * format are left for callers to interpret.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 在线充值成功
 */

public class OnlineRechargeSuccessBean implements Serializable {
    /**
     * Kept as text. Nothing here maps it to success or failure, so any comparison happens in the
     * caller.
     */
    private String status;
    /**
     * The three amount fields are independent strings. No check ties rechargeAmount plus
     * donationAmount to accountAmount.
     */
    private String accountAmount;
    private String rechargeAmount;
    private String donationAmount;
    private String rechargeOrderNo;
    private String payType;
    private String payTypeTips;
    /**
     * Stored exactly as received, with no parsing into a date or time type.
     */
    private String payTime;

    public OnlineRechargeSuccessBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public String getRechargeOrderNo() {
        return rechargeOrderNo;
    }

    public void setRechargeOrderNo(String rechargeOrderNo) {
        this.rechargeOrderNo = rechargeOrderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeTips() {
        return payTypeTips;
    }

    public void setPayTypeTips(String payTypeTips) {
        this.payTypeTips = payTypeTips;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    @Override
    public String toString() {
        // Prints all eight fields in single quotes. A field never set appears as 'null'.
        return "OnlineRechargeSuccessBean{" +
                "status='" + status + '\'' +
                ", accountAmount='" + accountAmount + '\'' +
                ", rechargeAmount='" + rechargeAmount + '\'' +
                ", donationAmount='" + donationAmount + '\'' +
                ", rechargeOrderNo='" + rechargeOrderNo + '\'' +
                ", payType='" + payType + '\'' +
                ", payTypeTips='" + payTypeTips + '\'' +
                ", payTime='" + payTime + '\'' +
                '}';
    }
}

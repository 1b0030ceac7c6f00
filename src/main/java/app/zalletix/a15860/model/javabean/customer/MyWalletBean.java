/*
 * Holds a customer's wallet summary as plain strings: a business name, a store name, the account
 * amount, four on/off switches for payment and recharge options, and a tips text. Each getter
 * returns its field unchanged and each setter overwrites it, so no parsing or validation happens
 * here. Callers must read the switches and the amount themselves. Being Serializable, the whole
 * object can be written out and read back with Java serialization.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class MyWalletBean implements Serializable {
    private String businessName;
    private String storeName;
    /**
     * The amount is kept as the text it was set to, so any decimal formatting survives. A caller
     * that needs arithmetic must parse it and decide how to treat null or non-numeric text.
     */
    private String accountAmount;
    /**
     * The four isOpen fields are raw strings, not booleans. Nothing in this class compares them
     * with a value, so each caller decides which text means enabled.
     */
    private String isOpenOnlineRecharge;
    private String isOpenScanCodePay;
    private String isOpenRechargeableCard;
    private String isOpenAccountBalancePwdPay;
    /**
     * Plain text with no formatting or length rule applied here.
     */
    private String accountBalanceTips;

    public MyWalletBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public void setIsOpenScanCodePay(String isOpenScanCodePay) {
        this.isOpenScanCodePay = isOpenScanCodePay;
    }

    public String getAccountBalanceTips() {
        return accountBalanceTips;
    }

    public void setAccountBalanceTips(String accountBalanceTips) {
        this.accountBalanceTips = accountBalanceTips;
    }

    public String getIsOpenOnlineRecharge() {
        return isOpenOnlineRecharge;
    }

    public void setIsOpenOnlineRecharge(String isOpenOnlineRecharge) {
        this.isOpenOnlineRecharge = isOpenOnlineRecharge;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public void setIsOpenAccountBalancePwdPay(String isOpenAccountBalancePwdPay) {
        this.isOpenAccountBalancePwdPay = isOpenAccountBalancePwdPay;
    }

    public String getIsOpenRechargeableCard() {
        return isOpenRechargeableCard;
    }

    public void setIsOpenRechargeableCard(String isOpenRechargeableCard) {
        this.isOpenRechargeableCard = isOpenRechargeableCard;
    }

    @Override
    public String toString() {
        // Prints all eight fields, each wrapped in single quotes, in an order that differs from
        // the declarations. A field that was never set prints as 'null' because string
        // concatenation turns null into that word.
        return "MyWalletBean{" +
                "accountAmount='" + accountAmount + '\'' +
                ", storeName='" + storeName + '\'' +
                ", businessName='" + businessName + '\'' +
                ", isOpenAccountBalancePwdPay='" + isOpenAccountBalancePwdPay + '\'' +
                ", isOpenRechargeableCard='" + isOpenRechargeableCard + '\'' +
                ", isOpenOnlineRecharge='" + isOpenOnlineRecharge + '\'' +
                ", isOpenScanCodePay='" + isOpenScanCodePay + '\'' +
                ", accountBalanceTips='" + accountBalanceTips + '\'' +
                '}';
    }
}

/*
 * Gathers what a refund involves: the refund method and its tip text, money amounts, integral
 * values, the Alipay and bank account fields, and the goods and coupons concerned. Money amounts
 * are converted to double and refundMethod to int on read, and accountType is converted to int
 * with -1 as the fallback argument. Integral values, tips and account details come back as stored
 * text. The array and list getters return the stored references.
 */
package app.zalletix.client.model.javabean.order;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class RefundAccountBean implements Serializable, Cloneable {

    private String refundMethod;
    private String refundMethodTips;
    private String refundMoney;
    private String accountAmount;
    private String extraAmount;
    private String returnMoney;
    private String retundByAccountAmountTips;
    private String receiveAccountMoneyTips;
    private String integralTips;
    private String integralNum;
    private String integralAmount;
    private String accountType;
    private String alipayAccount;
    private String alipayRealName;
    private String bankName;
    private String bankCardNo;
    private String bankRealName;
    /**
     * Set and returned by reference with no copy, so an edit a caller makes to the array is
     * visible in this bean.
     */
    private String[] returnCouponList;
    /**
     * Shared the same way as returnCouponList: getItemList returns the list object itself.
     */
    private List<OrderGoodsBean> itemList;

    public RefundAccountBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String[] getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(String[] returnCouponList) {
        this.returnCouponList = returnCouponList;
    }

    public List<OrderGoodsBean> getItemList() {
        return this.itemList;
    }

    public void setItemList(List<OrderGoodsBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * integralNum and integralAmount are both returned as raw strings, unlike refundMoney and the
     * other amounts, which this bean converts to double.
     */
    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getIntegralTips() {
        return integralTips;
    }

    public void setIntegralTips(String integralTips) {
        this.integralTips = integralTips;
    }

    public double getRefundMoney() {
        return NumberUtils.toDouble(refundMoney);
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public double getReturnMoney() {
        return NumberUtils.toDouble(returnMoney);
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    /**
     * Reads the same refundMethod text as getRefundMethod and is true only when it converts to 2;
     * for example, "2" gives true and "1" gives false.
     */
    public boolean isEnableReturnBack() {
        return NumberUtils.toInt(refundMethod) == 2;
    }

    public double getAccountAmount() {
        return NumberUtils.toDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getExtraAmount() {
        return NumberUtils.toDouble(extraAmount);
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    public String getReceiveAccountMoneyTips() {
        return receiveAccountMoneyTips;
    }

    public void setReceiveAccountMoneyTips(String receiveAccountMoneyTips) {
        this.receiveAccountMoneyTips = receiveAccountMoneyTips;
    }

    /**
     * Converted on every call; isEnableReturnBack depends on the same field, so changing how
     * refundMethod is stored affects both methods.
     */
    public int getRefundMethod() {
        return NumberUtils.toInt(refundMethod);
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public String getRefundMethodTips() {
        return refundMethodTips;
    }

    public void setRefundMethodTips(String refundMethodTips) {
        this.refundMethodTips = refundMethodTips;
    }

    public String getRetundByAccountAmountTips() {
        return retundByAccountAmountTips;
    }

    public void setRetundByAccountAmountTips(String retundByAccountAmountTips) {
        this.retundByAccountAmountTips = retundByAccountAmountTips;
    }

    /**
     * Passes -1 as the default argument to NumberUtils.toIntOrDefault, unlike getRefundMethod,
     * which uses plain toInt.
     */
    public int getAccountType() {
        return NumberUtils.toIntOrDefault(-1, accountType);
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public void setAlipayRealName(String alipayRealName) {
        this.alipayRealName = alipayRealName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public void setBankRealName(String bankRealName) {
        this.bankRealName = bankRealName;
    }
}

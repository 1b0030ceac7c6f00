/*
 * Holds the data for the payment-code screen: URLs for the QR code and barcode images, the code
 * string, a tip text and the account balance. Every value is a String returned exactly as set,
 * with no parsing. accountAmount is therefore not converted to a number here, and the class,
 * unlike PaySuccessBean, is not Serializable.
 */
package app.zalletix.a15860.model.javabean.pay;

import com.dodola.rocoo.Hack;

/**
 * @Description ：付款码<br/>
 */
public class ScanPayCodeBean {

    /**
     * 二维码图片URL
     */
    private String qrCodeUrl;

    /**
     * 付款码字符串
     */
    private String paymentCode;

    /**
     * 条形码URL
     */
    private String barCodeUrl;
    /**
     * 付款码提示语
     */
    private String paymentCodeTips;
    /**
     * 账户可用余额
     */
    private String accountAmount;

    /**
     * The if block never runs, because Boolean.FALSE unboxes to false; it only references Hack.
     */
    public ScanPayCodeBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public String getPaymentCodeTips() {
        return paymentCodeTips;
    }

    public void setPaymentCodeTips(String paymentCodeTips) {
        this.paymentCodeTips = paymentCodeTips;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }
}

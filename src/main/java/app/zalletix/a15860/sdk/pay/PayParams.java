/*
 * Holds the text settings for one payment (partner, seller, keys, notify URL, price, title, count
 * and currency) as a plain bean. Only setPrice and getCount do more than store or return a field.
 */
package app.zalletix.a15860.sdk.pay;

import com.sylarix.androidframe.common.number.NumberUtils;

public class PayParams {

    private String partnerId;

    private String seller;

    private String privateKey;

    private String publicKey;
    private String notifyUrl;

    private String price;

    private String title;

    private String count;

    private String currency;

    public PayParams() {
        super();
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getSeller() {
        return seller;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }


    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    /**
     * Trailing zeros are trimmed only when a dot appears after the first character. "12.50"
     * becomes "12.5", and "12.00" becomes "12." and then "12". "120" and ".50" are stored
     * unchanged. A null price throws NullPointerException at indexOf.
     */
    public void setPrice(String price) {
        if (price.indexOf(".") > 0) {// 去掉小数的0位
            price = price.replaceAll("0+?$", "");// 去掉后面无用的零
            price = price.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
        }
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Count is stored as text with no check in the setter, and NumberUtils.toInt parses it again
     * on every call.
     */
    public int getCount() {
        return NumberUtils.toInt(count);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

}

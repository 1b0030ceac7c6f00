/*
 * Holds the details of one SKU option: its id, stock quantity, prices, limits, promotion flag,
 * image and cart counts. Several values arrive as strings and are converted when read: quantity,
 * limitQuantity and isPromotion become ints through NumberUtils, and the three price getters parse
 * to double and format through one "0.00" DecimalFormat. A custom readObject restores that
 * formatter after Java deserialization.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class ProSkuItemInfoBean implements Serializable {
    private String skuId;
    private String quantity;
    /**
     * Starts as "0.00" so getPrice has text to parse before setPrice is called; memberPrice does
     * the same, but groupPrice starts as null.
     */
    private String price = "0.00";
    private String memberPrice = "0.00";
    private String limitQuantity;//限购
    /**
     * Public, unlike the other fields, so it can be assigned directly as well as through
     * setLevelName.
     */
    public String levelName;//等级
    private String isPromotion;//促销 1 是 0否
    private String picUrl;//图片
    /**
     * Transient, so it is rebuilt in readObject after Java deserialization;
     * DecimalFormat is also not thread-safe, so share an instance across threads only with care.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");
    private String groupPrice;
    /**
     * An int here, while ProSkuInfoBean stores a value of the same name as text.
     */
    private int minItemBuyNum;//购买倍数
    private String stockName;
    private int shoppingCartNum;
    private int buyItemNum;//购买数量
    private String promotionLimitQuantity;//普通限购数量


    public ProSkuItemInfoBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Runs when an instance of this class is deserialized. defaultReadObject must come first to
     * restore the non-transient fields; the formatter is rebuilt after it because a transient
     * field comes back null, and every price getter would then throw a NullPointerException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPromotionLimitQuantity() {
        return promotionLimitQuantity;
    }

    public void setPromotionLimitQuantity(String promotionLimitQuantity) {
        this.promotionLimitQuantity = promotionLimitQuantity;
    }

    /**
     * Parsed from the stored text on every call; with "15" the result is 15.
     */
    public int getQuantity() {
        return NumberUtils.toInt(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Parses the text to a double, then formats it with exactly two decimals: "12.5" gives
     * "12.50", and the default "0.00" gives "0.00".
     */
    public String getPrice() {
        return df.format(NumberUtils.toDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Uses the same parse-and-format path as getPrice, applied to memberPrice.
     */
    public String getMemberPrice() {
        return df.format(NumberUtils.toDouble(memberPrice));
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getLimitQuantity() {
        return NumberUtils.toInt(limitQuantity);
    }

    public void setLimitQuantity(String limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Passes 0 as the fallback to toIntOrDefault; by the field note, 1 means a promotion and 0
     * means none.
     */
    public int getIsPromotion() {
        return NumberUtils.toIntOrDefault(0, isPromotion);
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGroupPrice() {
        return df.format(NumberUtils.toDoubleOrDefault(0d, groupPrice));
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public int getMinItemBuyNum() {
        return minItemBuyNum;
    }

    public void setMinItemBuyNum(int minItemBuyNum) {
        this.minItemBuyNum = minItemBuyNum;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public void setBuyItemNum(int buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    /**
     * Prints the raw strings, not the formatted prices, and includes the df object itself;
     * promotionLimitQuantity is left out.
     */
    @Override
    public String toString() {
        return "ProSkuItemInfoBean{" +
                "df=" + df +
                ", skuId='" + skuId + '\'' +
                ", quantity='" + quantity + '\'' +
                ", price='" + price + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", limitQuantity='" + limitQuantity + '\'' +
                ", levelName='" + levelName + '\'' +
                ", isPromotion='" + isPromotion + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", groupPrice='" + groupPrice + '\'' +
                ", minItemBuyNum=" + minItemBuyNum +
                ", stockName='" + stockName + '\'' +
                ", shoppingCartNum=" + shoppingCartNum +
                ", buyItemNum=" + buyItemNum +
                '}';
    }
}

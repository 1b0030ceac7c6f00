/*
 * Holds one cart line for the home page: item, SKU, store and business details, and the reasons a
 * cart entry is flagged as invalid. Every field is stored as the raw String that was set. The
 * price and status getters turn that text into a double or an int each time they are called,
 * through NumberUtils. The stored text itself is never changed. So toString and the String getters
 * show exactly what was set, while getMemberPrice, getPrice and getItemStatus hand callers numbers
 * derived from that text.
 */
package app.zalletix.client.model.javabean.homepage;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

public class AvailableGoodsBean {

    /**
     * Boolean.FALSE unboxes to false, so the print never runs. Its only effect is that the class
     * refers to Hack. No field is set here, so every field stays null until its setter is called.
     */
    public AvailableGoodsBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private String localItemId;

    private String picUrl;

    private String title;

    private String productSKU;

    /**
     * num and itemNum are separate raw strings with no parsing getter. Whatever text was set is
     * returned unchanged, so callers must do any numeric work on them.
     */
    private String num;

    //会员价
    private String memberPrice;

    //原价
    private String price;

    //商品状态
    private String itemStatus;

    //门店id
    private String storeId;


    private String skuId;

    //购物车id
    private String itemCartId;

    //业务号
    private String businessId;

    //业务名称
    private String businessName;

    //业务头像
    private String businessLogo;

    //商品属性
    private String skuProperty;

    private String itemNum;

    /**
     * The invalid-cart type and its tip text are both kept and returned as plain strings. This
     * class does not map the type to the tip; each must be set on its own.
     */
    private String invalidCartType;

    private String invalidCartTypeTips;


    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }


    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }


    /**
     * The text is parsed on every call and nothing is cached. For example, a memberPrice of
     * "12.50" gives 12.5. Setting new text changes the next result.
     */
    public double getMemberPrice() {
        return NumberUtils.toDouble(this.memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public double getPrice() {
        return NumberUtils.toDouble(this.price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Parsed from the stored text on each call. For example, an itemStatus of "1" gives 1. Callers
     * compare against the int, while toString still shows the original string.
     */
    public int getItemStatus() {
        return NumberUtils.toInt(this.itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemCartId() {
        return itemCartId;
    }

    public void setItemCartId(String itemCartId) {
        this.itemCartId = itemCartId;
    }


    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public void setSkuProperty(String skuProperty) {
        this.skuProperty = skuProperty;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getInvalidCartType() {
        return invalidCartType;
    }

    public void setInvalidCartType(String invalidCartType) {
        this.invalidCartType = invalidCartType;
    }

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public void setInvalidCartTypeTips(String invalidCartTypeTips) {
        this.invalidCartTypeTips = invalidCartTypeTips;
    }

    /**
     * Prints the raw stored strings, not the parsed numbers, each wrapped in single quotes. A
     * field that was never set appears as 'null', because Java string concatenation turns null
     * into the text null.
     */
    @Override
    public String toString() {
        return "AvailableGoodsBean{" +
                "localItemId='" + localItemId + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", productSKU='" + productSKU + '\'' +
                ", num='" + num + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", price='" + price + '\'' +
                ", itemStatus='" + itemStatus + '\'' +
                ", storeId='" + storeId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", itemCartId='" + itemCartId + '\'' +
                ", businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", skuProperty='" + skuProperty + '\'' +
                ", itemNum='" + itemNum + '\'' +
                ", invalidCartType='" + invalidCartType + '\'' +
                ", invalidCartTypeTips='" + invalidCartTypeTips + '\'' +
                '}';
    }
}

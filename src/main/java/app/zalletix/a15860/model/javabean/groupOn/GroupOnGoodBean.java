/*
 * Describes one product line inside a group-buy; the list, detail and item beans all share it
 * through their itemList fields. Values are stored as text. On every read, memberPrice and price
 * are parsed to double and itemStatus to int through NumberUtils, while the other fields are
 * returned as stored.
 */
package app.zalletix.a15860.model.javabean.groupOn;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

/**
 *
 * 拼团商品详情
 */
public class GroupOnGoodBean {
    private String itemStatus;
    private String localItemId;
    private String memberPrice;
    /**
     * Quantity stays text; unlike the prices it has no numeric getter.
     */
    private String num;
    private String price;
    private String picUrl;
    private String productSKU;
    private String title;
    private String storeId;

    public GroupOnGoodBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public double getMemberPrice() {
        return NumberUtils.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Parsed to int rather than to double as the status in GroupOnBean is, so item status values
     * come back as whole numbers.
     */
    public int getItemStatus() {
        return NumberUtils.toInt(itemStatus);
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
}

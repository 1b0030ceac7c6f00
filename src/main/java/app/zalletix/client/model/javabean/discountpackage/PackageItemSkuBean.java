/*
 * Serializable record of one sku picked inside a package: the sku and item ids, display text for
 * the sku and how many of it are bought. The no-argument constructor leaves both ids null, while
 * the two-argument one sets them in the order sku id, then item id.
 */
package app.zalletix.client.model.javabean.discountpackage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PackageItemSkuBean implements Serializable {
    /**
     * Starts at -1, below any real quantity, until a count is set.
     */
    private int skuCount=-1;//套餐此款商品购买数量
    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    /**
     * The annotations fix the JSON keys to skuId and itemId, the names used in the list getSkuJson
     * builds.
     */
    @JSONField(name = "skuId")
    private  String skuId;
    @JSONField(name = "itemId")
    private  String itemId;
    private String skuText;

    public String getSkuText() {
        return skuText;
    }

    public void setSkuText(String skuText) {
        this.skuText = skuText;
    }

    public PackageItemSkuBean(){}

    public PackageItemSkuBean(String skuId, String itemId) {
        this.skuId = skuId;
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}

package app.zalletix.client.model.javabean.homepage;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class PromotionGoodsBean implements Serializable {

    private String memberPrice;//会员价
    private String promotionPrice;
    private String hasLike;
    /**
     * Stays "0" until setIsPreSale overwrites it, and getIsPreSale returns the string unparsed.
     */
    private String isPreSale = "0";//是否预售
    private String country;//商品所属国家
    private String flagIconUrl;//国旗
    private String discount;//折扣
    private String picUrl;
    private String itemType;
    private String storeCount;//商品库存数
    private String itemTradeType;//交易流程类型
    private String itemStatus;//商品状态
    private String localItemId;
    private String title;
    private String updateTime;
    private String likeNum;
    private String price;

    public PromotionGoodsBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Transient, so it is not serialized; readObject rebuilds it after deserialization so the
     * price getters below can use it.
     */
    transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * defaultReadObject restores the non-transient fields from the stream and leaves df null. df
     * is then rebuilt so that the price getters do not hit a NullPointerException on a
     * deserialized object.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    /**
     * The pattern "0.00" always gives at least one integer digit and exactly two fraction digits.
     * For example, 12.5 becomes "12.50" and 0.456 becomes "0.46" under DecimalFormat's default
     * HALF_EVEN rounding. The decimal separator follows the default locale.
     */
    public String getPromotionPrice() {
        return df.format(NumberUtils.toDouble(promotionPrice));
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Formatted the same way as getPromotionPrice, so callers always get a string, never the raw
     * text or a double.
     */
    public String getPrice() {
        return df.format(NumberUtils.toDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return df.format(NumberUtils.toDouble(memberPrice));
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getItemType(){
        return itemType;
    }

    public void setItemType(String itemType){
        this.itemType = itemType;
    }

    public String getHasLike(){
        return hasLike;
    }

    public void setHasLike(String hasLike){
        this.hasLike = hasLike;
    }

    public String getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    /**
     * Parses the stored text to an int on every call, while the setter still takes a String; the
     * same holds for the two getters below.
     */
    public int getItemTradeType() {
        return NumberUtils.toInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public int getStoreCount() {
        return NumberUtils.toInt(storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public int getItemStatus() {
        return NumberUtils.toInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }
}

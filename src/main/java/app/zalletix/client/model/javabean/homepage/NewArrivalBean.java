/*
 * Holds one new-arrival entry whose fields are set as strings and turned into numbers only when
 * read. Setters store the given text unchanged. getItemType, getLikeNum, getIsPreSale and
 * getAdvertisementType parse their field to an int through NumberUtils.toInt, and the three price
 * getters parse theirs to a double. Only getMemberPrice and getPrice catch exceptions from that
 * parsing.
 */
package app.zalletix.client.model.javabean.homepage;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class NewArrivalBean implements Serializable {

    private String memberPrice;//会员价

    private String itemType;
    private String picUrl;
    private String localItemId;
    private String title;
    private String likeNum;
    /**
     * The only field stored as an int, so it is set and returned directly, with no string parsing.
     */
    private int hasLike;
    private String isPreSale;// 是否预售
    private String price;
    private String promotionPrice;
    private String content;
    private String linkId;
    private String bannerUrl;
    private String advertisementType;

    public NewArrivalBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The setter takes a String while this getter returns an int, so every value read back goes
     * through NumberUtils.toInt on each call.
     */
    public int getItemType() {
        return NumberUtils.toInt(itemType);
    }

    /**
     * Any exception raised while converting memberPrice is swallowed, and the initial 0.00 is
     * returned, so a caller gets 0.0 instead of a failure.
     */
    public double getMemberPrice() {
        double result=0.00;
        try{
             result=NumberUtils.toDouble(memberPrice);
        }catch (Exception e){

        }
        return result;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setItemType(String itemType){this.itemType = itemType;}

    public double getPromotionPrice() {
        return NumberUtils.toDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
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

    public int getLikeNum() {
        return NumberUtils.toInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public int getIsPreSale() {
        return NumberUtils.toInt(isPreSale);
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAdvertisementType() {
        return NumberUtils.toInt(advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    /**
     * Uses the same guarded conversion as getMemberPrice: if the conversion throws, price_cha
     * keeps its 0.0 starting value and that is returned.
     */
    public double getPrice() {
        double price_cha=0.0;
        try {
            price_cha=NumberUtils.toDouble(price) ;
        } catch (Exception e) {
        }
        return price_cha;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

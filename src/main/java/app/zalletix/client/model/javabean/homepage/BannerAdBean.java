/*
 * Describes one banner advertisement entry. Numeric fields are kept as the raw strings that were
 * set and are parsed only when read. Most int getters pass 0 to NumberUtils.toIntOrDefault, while
 * getWidth uses NumberUtils.toInt, and the prices are read as doubles. isCollect and isPreSale are
 * stored as booleans, so they are never parsed.
 */
package app.zalletix.client.model.javabean.homepage;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 普通Adbanner实体
 */
public class BannerAdBean implements Serializable {
    /**
     * Held as text. getAdvertisementId returns it as an int, but this bean has no String getter
     * for it.
     */
    private String advertisementId;

    private String advertisementTitle;

    private String memo;


    private String bannerUrl;


    private String content;


    //链接类型
    private String advertisementType;

    /**
     * 链接id
     */
    private String linkId;
    /**
     * 广告图宽
     */
    private String width;
    /**
     * 广告图高
     */
    private String height;
    /**
     * 广告图宽度
     */
    private String advertisementWidth;
    /**
     * title is separate from advertisementTitle. Each has its own getter and setter, and setting
     * one does not affect the other.
     */
    private String title;
    //商品类型
    private String itemType;
    //是否收藏
    private boolean isCollect;
    //价格
    private String price;
    //会员价格
    private String memberPrice;
    //是否是预售
    private boolean isPreSale;
    //链接值
    private String linkValue;

    /**
     * Parsed on each call, with 0 passed to toIntOrDefault as the default. For example, "42" gives
     * 42.
     */
    public int getAdvertisementId() {
        return NumberUtils.toIntOrDefault(0, this.advertisementId);
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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


    /**
     * The link type is exposed only as an int parsed from the stored text, with 0 passed as the
     * default. Callers branch on the number, not on the string.
     */
    public int getAdvertisementType() {
        return NumberUtils.toIntOrDefault(0, this.advertisementType);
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

    public int getItemType() {
        return NumberUtils.toIntOrDefault(0, this.itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * isCollect is a primitive boolean, so it starts as false. The setter is named setIsCollect,
     * not setCollect.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public double getPrice() {
        return NumberUtils.toDouble(this.price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getMemberPrice() {
        return NumberUtils.toDouble(this.memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }


    public boolean isPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(boolean isPreSale) {
        this.isPreSale = isPreSale;
    }


    /**
     * The guarded print never runs because Boolean.FALSE is false. It only makes the class refer
     * to Hack.
     */
    public BannerAdBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getAdvertisementTitle() {
        return advertisementTitle;
    }

    public void setAdvertisementTitle(String advertisementTitle) {
        this.advertisementTitle = advertisementTitle;
    }

    /**
     * Height uses toIntOrDefault with 0 as the default, while getWidth below uses toInt. The two
     * dimensions therefore go through different NumberUtils calls.
     */
    public int getHeight() {
        return NumberUtils.toIntOrDefault(0, this.height);
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Width is the one int getter here that calls NumberUtils.toInt instead of toIntOrDefault(0,
     * ...).
     */
    public int getWidth() {
        return NumberUtils.toInt(this.width);
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * advertisementWidth is a separate field from width, and its getter passes 0 as the default to
     * toIntOrDefault.
     */
    public int getAdvertisementWidth() {
        return NumberUtils.toIntOrDefault(0, this.advertisementWidth);
    }

    public void setAdvertisementWidth(String advertisementWidth) {
        this.advertisementWidth = advertisementWidth;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }
}

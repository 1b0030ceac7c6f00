/*
 * Holds one home-page module as a single flat record: layout values, titles, ad picture, icon,
 * distance, counts and display flags. Layout values are stored as strings, and the int getters
 * parse them on every read, so the setters only assign and the parsing happens when a value is
 * used. getItemType lets the multi-item adapter library pick a view type for the module straight
 * from modularType.
 */
package app.zalletix.client.model.javabean.customizedView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 自定义首页模块
 */

public class CustomModularBean implements MultiItemEntity,Serializable {
    private String modularId;//主键
    private String modularType;//模块类型

    private String modularStyle;//样式类型
    private String modularTitle;//标题
    private String modularHeight;//模块高度
    private String modularWidth;//模块宽度
    private String modularScale;// 高/宽 比例
    private String modularDataList;// 数据
    private String modularSubTitle;// 副标题

    private String recordId;
    private String advertisementPicUrl;//广告图地址
    private String advertisementHeight;//广告图高度
    private String modularIcon;//模块icon地址
    private String distance;// 距离
    private int total;//总数
    private int itemTotal;//总数
    private int isShowMore; //是否显示更多
    private int isShowSpace;//是否显示分割栏

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; apart from leaving the fields at
     * their defaults, the constructor's only effect is that its body refers to Hack.class.
     */
    public CustomModularBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getModularId() {
        return NumberUtils.toInt(modularId);
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    /**
     * Parses modularType with NumberUtils.toInt and no explicit fallback, whereas getItemType
     * reads the same field through toIntOrDefault with -1 passed as the default.
     */
    public int getModularType() {
        return NumberUtils.toInt(modularType);
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    /**
     * Style is parsed with -1 passed as the default to toIntOrDefault, unlike height and scale,
     * which use plain toInt.
     */
    public int getModularStyle() {
        return NumberUtils.toIntOrDefault(-1,modularStyle);
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public int getModularHeight() {
        return NumberUtils.toInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    /**
     * Only the integer form of the height-to-width ratio is exposed; no getter returns the raw
     * text.
     */
    public int getModularScale() {
        return NumberUtils.toInt(modularScale);
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(String modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularSubTitle() {
        return modularSubTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Width stays a String here while height is parsed to int, so a caller comparing the two must
     * convert width itself.
     */
    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    /**
     * total and itemTotal are plain ints that are set directly, not parsed from text like the
     * modular* values.
     */
    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * isShowMore and isShowSpace are int flags returned as stored, with no parsing and no
     * fallback.
     */
    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The adapter library calls this to choose the module's view type. The value is derived from
     * modularType on every call, so a change made through setModularType changes the view type the
     * next time the adapter asks.
     */
    @Override
    public int getItemType() {
        return NumberUtils.toIntOrDefault(-1,modularType);
    }

    public int getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(int isShowSpace) {
        this.isShowSpace = isShowSpace;
    }
}

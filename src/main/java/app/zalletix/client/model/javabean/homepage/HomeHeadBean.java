/*
 * Holds the home-page header: store, business and guide details, counters, a check-in points
 * value, the channel icon list, hot store activities and a link id. Ids and counters are stored as
 * strings and turned into ints by their getters through NumberUtils.toInt. Names, logos, distance
 * and address are returned as text. eachLineIconNum is a real int and can be read through two
 * getters.
 */
package app.zalletix.client.model.javabean.homepage;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeHeadBean implements Serializable {
    /**
     * This getter and its setter sit above the field declarations. Their position does not matter,
     * because a Java field is visible throughout its class.
     */
    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    /**
     * Every field in this block except the lists and eachLineIconNum is a String. Those with int
     * getters are parsed each time they are read.
     */
    private String storeAddress;
    private String guiderLogo;
    private String businessId;
    private String businessLogo;
    private String businessName;
    private String guiderId;
    private String storeId;
    private String guiderBack;
    private String guiderNick;
    /**
     * Distance is kept and returned as text, so no unit conversion happens here.
     */
    private String distance;
    private String couponNum;
    private String dynmaicNum;
    private String shopActiveNum;
    private String storeName;

    /**
     * 签到积分数
     */
    private String signPointNum;

    /**
     * 每行显示频道图标的个数
     */
    private int eachLineIconNum;

    /**
     * 门店热门活动
     */
    private ArrayList<ArticleInfoBean> hotStoreActiveList;

    /**
     * 快捷按钮图标列表
     */
    private List<QuickIconBean> iconList;

    /**
     * 链接id
     */
    private String linkId;
    /**
     * The guarded print never runs because Boolean.FALSE is false. It only gives the class a
     * reference to Hack.
     */
    public HomeHeadBean(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the same field as getEachLineIcon further down, so both getters always agree. There
     * is one setter, setEachLineIconNum, for both.
     */
    public int getEachLineIconNum() {
        return eachLineIconNum;
    }


    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * The guide id is parsed on each call, for example "7" gives 7.
     */
    public int getGuiderId() {
        return NumberUtils.toInt(this.guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    /**
     * Here the store id is an int, while AvailableGoodsBean returns its storeId as a String.
     */
    public int getStoreId() {
         return NumberUtils.toInt(this.storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * The coupon count is parsed from text on every call.
     */
    public int getCouponNum() {

        return NumberUtils.toInt(this.couponNum);
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The dynamic count follows the same text-to-int parsing as the other counters. Its setter
     * appears further down.
     */
    public int getDynmaicNum() {
        return NumberUtils.toInt(this.dynmaicNum);
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setDynmaicNum(String dynmaicNum) {
        this.dynmaicNum = dynmaicNum;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public int getShopActiveNum() {
        return NumberUtils.toInt(this.shopActiveNum);
    }

    public void setShopActiveNum(String shopActiveNum) {
        this.shopActiveNum = shopActiveNum;
    }

    /**
     * The check-in points are held as text and read as an int, for example "20" gives 20.
     */
    public int getSignPointNum() {
        return NumberUtils.toInt(this.signPointNum);
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

    /**
     * Typed as the concrete ArrayList, not List, so the setter accepts only an ArrayList.
     */
    public ArrayList<ArticleInfoBean> getHotStoreActiveList() {
        return hotStoreActiveList;
    }

    public void setHotStoreActiveList(ArrayList<ArticleInfoBean> hotStoreActiveList) {
        this.hotStoreActiveList = hotStoreActiveList;
    }

    /**
     * A second accessor for eachLineIconNum. Its value is identical to getEachLineIconNum.
     */
    public int getEachLineIcon() {
        return eachLineIconNum;
    }

    public void setEachLineIconNum(int eachLineIconNum) {
        this.eachLineIconNum = eachLineIconNum;
    }

    /**
     * The quick-icon list is stored and returned by reference. It is null until set.
     */
    public List<QuickIconBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<QuickIconBean> iconList) {
        this.iconList = iconList;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}

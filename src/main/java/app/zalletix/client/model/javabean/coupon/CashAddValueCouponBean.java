/*
 * Extends the cash coupon with the data for a gifted add-on: the gift amount, how many extra
 * coupons are set and already granted, a total value, a thumbnail, a category and a subtitle. It
 * redeclares private subTitle, shareAddValue and totalIncrementCoupon and overrides their
 * accessors, so these values live in this class's fields and writes through them never reach the
 * parent's same-named fields.
 */
package app.zalletix.client.model.javabean.coupon;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

public class CashAddValueCouponBean extends CashCouponBean {
    /**
     * Fixed version id for Java serialization; getSerialversionuid returns the same number
     * statically.
     */
    private static final long serialVersionUID = -4460561323716881826L;
    /**
     * 赠送代金券面额
     */
    private String shareAddValue;
    /**
     * 代金券赠送设置的数量
     */
    private String totalIncrementCoupon;
    /**
     * 代金券已获赠的数量
     */
    private String alreadyIncrementCoupon;
    private String totalIncrementValue;
    /**
     * 缩略图
     */
    private String advisementPic;
    /**
     * 适用类目
     */
    private String applicableCategory;
    /**
     * 副标题
     */
    private String subTitle;

    public CashAddValueCouponBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Overriding both getter and setter keeps reads and writes on this class's field; overriding
     * only one would split them across two fields.
     */
    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String getShareAddValue() {
        return shareAddValue;
    }

    @Override
    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    @Override
    public int getTotalIncrementCoupon() {
        // Parsed with toInt, whereas the parent's version uses toIntOrDefault with 0, so this
        // class does not pass that explicit default.
        return NumberUtils.toInt(totalIncrementCoupon);
    }

    @Override
    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public int getAlreadyIncrementCoupon() {
        return NumberUtils.toInt(alreadyIncrementCoupon);
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public int getTotalIncrementValue() {
        return NumberUtils.toInt(totalIncrementValue);
    }

    public void setTotalIncrementValue(String totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAdvisementPic() {
        return advisementPic;
    }

    public void setAdvisementPic(String advisementPic) {
        this.advisementPic = advisementPic;
    }

    public String getApplicableCategory() {
        return applicableCategory;
    }

    public void setApplicableCategory(String applicableCategory) {
        this.applicableCategory = applicableCategory;
    }

    @Override
    public String toString() {
        // Lists only this class's seven fields, not the parent's; the last three are wrapped in
        // single quotes and the first four are printed bare.
        return "CashAddValueCouponBean{" +
                "shareAddValue=" + shareAddValue +
                ", totalIncrementCoupon=" + totalIncrementCoupon +
                ", alreadyIncrementCoupon=" + alreadyIncrementCoupon +
                ", totalIncrementValue=" + totalIncrementValue +
                ", advisementPic='" + advisementPic + '\'' +
                ", applicableCategory='" + applicableCategory + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }
}

/*
 * Holds one coupon row for a product detail list: a coupon name, a type code kept as text, an
 * availability flag, and either a list of cash coupons or a single cash coupon. It implements
 * MultiItemEntity so that a multi-type adapter can call getItemType to choose a layout, and
 * Serializable so the whole row can be passed on.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import app.zalletix.client.model.javabean.coupon.CashCouponBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class ProDetailCouponBean implements MultiItemEntity, Serializable {
    private String couponName;
    private String couponType;
    /**
     * Starts at 1, so a bean on which setCouponAvailable is never called reports 1.
     */
    private int couponAvailable = 1;
    private List<CashCouponBean> list;
    private int itemType;
    private CashCouponBean cashCouponBean;

    public ProDetailCouponBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * The setter stores the raw string, and this getter converts it with NumberUtils.toInt on
     * every call, so the two accessors have different types.
     */
    public int getCouponType() {
        return NumberUtils.toInt(couponType);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getCouponAvailable() {
        return couponAvailable;
    }

    public void setCouponAvailable(int couponAvailable) {
        this.couponAvailable = couponAvailable;
    }

    public List<CashCouponBean> getList() {
        return list;
    }

    public void setList(List<CashCouponBean> list) {
        this.list = list;
    }

    /**
     * Returns whatever setItemType stored, which is 0 until it is set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CashCouponBean getCashCouponBean() {
        return cashCouponBean;
    }

    public void setCashCouponBean(CashCouponBean cashCouponBean) {
        this.cashCouponBean = cashCouponBean;
    }
}

/*
 * Holds transient cart-screen state as plain get/set properties with no logic: ids queued for
 * deletion, delivery amounts, the chosen delivery scheme and its position, address and edit flags,
 * and a region code. The class is Serializable, so serializing it succeeds only if a non-null
 * DeliveryTypeBean is itself serializable.
 */
package app.zalletix.client.view.shoppingcart;

import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;

import java.io.Serializable;

/**
 * 购物车的临时状态数据
 */
public class TempBean implements Serializable {
    /**
     * Null until set.
     */
    private String deleteItemCartIds;//用以存储清除商品分类时商品的ID串
    /**
     * Both amounts default to 0.0 until set, which reads the same as an explicit zero.
     */
    private double mMinDeliveryAmount;
    private double mMaxFreeDeliveryAmount;
    /**
     * Null until set; getDeliveryTypeBean returns the same reference that was stored.
     */
    private DeliveryTypeBean mDeliveryTypeBean;//暂存配送方案详情数据
    /**
     * Defaults to 0 until set, which can't be told apart from a real first position.
     */
    private int mDeliveryTypePosition;//暂存配送方案位置
    /**
     * Each boolean flag starts false until its setter is called.
     */
    private boolean mHasAddressContains;
    private boolean mEditStatus;
    private boolean mHasChangeAddress;
    private boolean mIsCrossBorderBusiness;
    /**
     * Null until set.
     */
    private String regionCode;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getDeleteItemCartIds() {
        return deleteItemCartIds;
    }

    public void setDeleteItemCartIds(String deleteItemCartIds) {
        this.deleteItemCartIds = deleteItemCartIds;
    }

    public double getMinDeliveryAmount() {
        return mMinDeliveryAmount;
    }

    public void setMinDeliveryAmount(double minDeliveryAmount) {
        mMinDeliveryAmount = minDeliveryAmount;
    }

    public double getMaxFreeDeliveryAmount() {
        return mMaxFreeDeliveryAmount;
    }

    public void setMaxFreeDeliveryAmount(double maxFreeDeliveryAmount) {
        mMaxFreeDeliveryAmount = maxFreeDeliveryAmount;
    }

    public DeliveryTypeBean getDeliveryTypeBean() {
        return mDeliveryTypeBean;
    }

    public void setDeliveryTypeBean(DeliveryTypeBean deliveryTypeBean) {
        mDeliveryTypeBean = deliveryTypeBean;
    }

    public int getDeliveryTypePosition() {
        return mDeliveryTypePosition;
    }

    public void setDeliveryTypePosition(int deliveryTypePosition) {
        mDeliveryTypePosition = deliveryTypePosition;
    }

    public boolean isHasAddressContains() {
        return mHasAddressContains;
    }

    public void setHasAddressContains(boolean hasAddressContains) {
        mHasAddressContains = hasAddressContains;
    }

    public boolean isEditStatus() {
        return mEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        mEditStatus = editStatus;
    }

    public boolean isHasChangeAddress() {
        return mHasChangeAddress;
    }

    public void setHasChangeAddress(boolean hasChangeAddress) {
        mHasChangeAddress = hasChangeAddress;
    }

    public boolean isCrossBorderBusiness() {
        return mIsCrossBorderBusiness;
    }

    /**
     * The setter drops the Is prefix of the field, while the getter is isCrossBorderBusiness.
     */
    public void setCrossBorderBusiness(boolean crossBorderBusiness) {
        mIsCrossBorderBusiness = crossBorderBusiness;
    }
}

/*
 * Describes one branch store with ids, name, address, area code, city, coordinates, distance,
 * phone numbers, banner, pictures and a sale activity text. Unlike most beans here, every field
 * has a setter, so instances can be built by client code as well as filled from received data.
 */
package app.zalletix.a15860.model.javabean.found;

import java.io.Serializable;

/**
 * 一家门店（分店）
 */
public class SubbranchInfoBean implements Serializable {
    private String storeId;
    private String storeNo;
    private String storeName;
    private String tmallShopId;
    private String address;
    private String areaCode;
    private String city;
    /**
     * Latitude and longitude are stored as strings, so they need parsing before any map or
     * distance use.
     */
    private String lat;
    private String lng;
    /**
     * Distance is display text, not a number.
     */
    private String distance;
    private String telephone;
    private String mobilePhone;
    private String bannerUrl;
    private String[] picUrl;
    /**
     * Free text for a sale activity; no format is enforced.
     */
    private String saleActivity;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Area code, telephone and mobile phone have setters but no getters in this class.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String[] getPicUrl() {
        return picUrl;
    }

    /**
     * Stores the given array reference itself; later changes to that array by the caller show
     * through getPicUrl.
     */
    public void setPicUrl(String[] picUrl) {
        this.picUrl = picUrl;
    }

    public String getSaleActivity() {
        return saleActivity;
    }

    public void setSaleActivity(String saleActivity) {
        this.saleActivity = saleActivity;
    }
}

/*
 * Holds one delivery address: receiver contact, province, city and region names with their codes,
 * street detail, coordinates, identity-card details and several flags, nearly all kept as the text
 * it was set with. Most getters hand back that text unchanged. Latitude, longitude and the
 * cross-border flag are instead parsed to numbers on every read, so reading never alters what is
 * stored. compareTo orders addresses by the parsed isDefault value, larger first. Because the
 * class is Serializable, every field, including the identity-card ones, is written out when an
 * instance is serialized.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class AddressBean implements Serializable, Comparable<AddressBean> {
    private String deliveryId;
    private String receiverName;
    private String receiverMobile;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String regionName;
    private String regionCode;
    private String detailAdress;
    /**
     * Stored as text; getIsDefault returns it raw, while compareTo parses it with
     * NumberUtils.toInt before comparing.
     */
    private String isDefault;
    /**
     * Latitude and longitude stay as the strings given to the setters; parsing to double happens
     * only inside the getters.
     */
    private String latitude;
    private String longitude;
    private String locationAdress;
    /**
     * Set as a string but read back through getIsCrossBorderBusiness as an int.
     */
    private String isCrossBorderBusiness;
    private String realName;
    private String cardNo ;
    private String cardPositivePic;
    private String cardNativePic;
    /**
     * The one primitive field here: it starts at 0 on a new bean and is set and read directly as
     * an int, with no parsing.
     */
    private int isSelected ;

    /**
     * 在不在配送范围内
     */
    private String inRange;

    /**
     * 地址类型
     */
    private String  addressType;

    public AddressBean() {
        // Boolean.FALSE unboxes to false, so the print never runs and the constructor has no
        // effect at runtime beyond naming Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getInRange() {
        return inRange;
    }

    public void setInRange(String inRange) {
        this.inRange = inRange;
    }
    /**
     * Returns the int exactly as set, unlike the string flags, which are returned raw or parsed.
     */
    public int getIsSelected() {
        return isSelected;
    }

    public String getLocationAdress(){
        return  locationAdress;
    }
    public void setLocationAdress(String locationAdress){
        this.locationAdress=locationAdress;
    }
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    /**
     * Parses the stored string on each call and leaves the field untouched, so toString still
     * shows the original text, not this double.
     */
    public double getLatitude() {
        return NumberUtils.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Same per-call parse as getLatitude, applied to the longitude text.
     */
    public double getLongitude() {
        return NumberUtils.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Returns the raw flag text; use compareTo, or parse it yourself, when a numeric comparison is
     * needed.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * The getter returns an int while the setter takes a String, so code that reads this flag
     * compares numbers, not text.
     */
    public int getIsCrossBorderBusiness() {
        return NumberUtils.toInt(isCrossBorderBusiness);
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    /**
     * Sorts in descending order of the parsed isDefault: the other bean's value minus this bean's
     * value. Example: this "0" and obj "1" gives 1 - 0 = 1, which is positive, so this bean sorts
     * after obj. Only isDefault is compared, so two addresses with equal flags return 0, and a
     * stable sort such as Collections.sort keeps them in their input order.
     */
    @Override
    public int compareTo(AddressBean obj) {
        return NumberUtils.toInt(obj.isDefault) - NumberUtils.toInt(isDefault);
    }

    @Override
    public String toString() {
        return "AddressBean{" +
                "deliveryId='" + deliveryId + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", detailAdress='" + detailAdress + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", locationAdress='" + locationAdress + '\'' +
                ", isCrossBorderBusiness='" + isCrossBorderBusiness + '\'' +
                ", realName='" + realName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardPositivePic='" + cardPositivePic + '\'' +
                ", cardNativePic='" + cardNativePic + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}

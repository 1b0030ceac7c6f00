package app.zalletix.a15860.model.javabean.shoppingCart;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;
import java.util.List;

/**
 * 配送方式：购物车的配送信息（当前地址、门店、次日达区域、可选的配送方式），也是商品详情里一种支持的配送方式
 */
public class DeliveryTypeBean implements Serializable {
    private String deliveryTypeId;
    private String deliveryTypeName;
    private String deliveryBusinessType;
    private String isNextDayDelivery;
    private List<DeliveryTypeItemBean> deliveryTypeList;
    private String deliveryTips;
    private String deliveryId;
    private String customerDeliveryId;
    private String isSetDefaultAddress;
    private String isSetLocationAddress;
    private String withoutDefaultAdressTips;
    private String locationAdress;
    private String latitude;
    private String longitude;
    private String lat;
    private String lng;
    private String customerLocationAddress;
    private String customerLatitude;
    private String customerLongitude;
    private String storeId;
    private String storeName;
    private String storePickTips;
    private String isCrossStorePick;
    private List<CityDeliveryBean> cityDeliveryList;
    private String nextDayServiceTips;
    private String nextDayDeliveryId;
    private String nextDayIsRange;
    private String nextDayIsSetDefaultAddress;
    private String nextDayProvinceName;
    private String nextDayCityName;
    private String nextDayRegionName;
    private String nextDayRegionCode;
    private String nextDayCustomerDeliveryId;
    private String nextDayIsCustomerRange;
    private String nextDayIsSetCustomerAddress;
    private String nextDayCustomerProvinceName;
    private String nextDayCustomerCityName;
    private String nextDayCustomerRegionName;
    private String nextDayCustomerRegionCode;
    private String nextDayMinDeliveryAmount;
    private String nextDayMaxFreeDeliveryAmount;

    public int getDeliveryTypeId() {
        return NumberUtils.toInt(deliveryTypeId);
    }

    public void setDeliveryTypeId(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public String getDeliveryBusinessType() {
        return deliveryBusinessType;
    }

    public void setDeliveryBusinessType(String deliveryBusinessType) {
        this.deliveryBusinessType = deliveryBusinessType;
    }

    public void setIsNextDayDelivery(String isNextDayDelivery) {
        this.isNextDayDelivery = isNextDayDelivery;
    }

    public List<DeliveryTypeItemBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeItemBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public void setDeliveryTips(String deliveryTips) {
        this.deliveryTips = deliveryTips;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getCustomerDeliveryId() {
        return customerDeliveryId;
    }

    public void setCustomerDeliveryId(String customerDeliveryId) {
        this.customerDeliveryId = customerDeliveryId;
    }

    public String getIsSetDefaultAddress() {
        return isSetDefaultAddress;
    }

    public void setIsSetDefaultAddress(String isSetDefaultAddress) {
        this.isSetDefaultAddress = isSetDefaultAddress;
    }

    public String getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public void setIsSetLocationAddress(String isSetLocationAddress) {
        this.isSetLocationAddress = isSetLocationAddress;
    }

    public String getWithoutDefaultAdressTips() {
        return withoutDefaultAdressTips;
    }

    public void setWithoutDefaultAdressTips(String withoutDefaultAdressTips) {
        this.withoutDefaultAdressTips = withoutDefaultAdressTips;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public String getCustomerLocationAddress() {
        return customerLocationAddress;
    }

    public void setCustomerLocationAddress(String customerLocationAddress) {
        this.customerLocationAddress = customerLocationAddress;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.customerLongitude = customerLongitude;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePickTips() {
        return storePickTips;
    }

    public void setStorePickTips(String storePickTips) {
        this.storePickTips = storePickTips;
    }

    public String getIsCrossStorePick() {
        return isCrossStorePick;
    }

    public void setIsCrossStorePick(String isCrossStorePick) {
        this.isCrossStorePick = isCrossStorePick;
    }

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public void setNextDayServiceTips(String nextDayServiceTips) {
        this.nextDayServiceTips = nextDayServiceTips;
    }

    public String getNextDayDeliveryId() {
        return nextDayDeliveryId;
    }

    public void setNextDayDeliveryId(String nextDayDeliveryId) {
        this.nextDayDeliveryId = nextDayDeliveryId;
    }

    public String getNextDayIsRange() {
        return nextDayIsRange;
    }

    public void setNextDayIsRange(String nextDayIsRange) {
        this.nextDayIsRange = nextDayIsRange;
    }

    public String getNextDayIsSetDefaultAddress() {
        return nextDayIsSetDefaultAddress;
    }

    public void setNextDayIsSetDefaultAddress(String nextDayIsSetDefaultAddress) {
        this.nextDayIsSetDefaultAddress = nextDayIsSetDefaultAddress;
    }

    public String getNextDayProvinceName() {
        return nextDayProvinceName;
    }

    public void setNextDayProvinceName(String nextDayProvinceName) {
        this.nextDayProvinceName = nextDayProvinceName;
    }

    public String getNextDayCityName() {
        return nextDayCityName;
    }

    public void setNextDayCityName(String nextDayCityName) {
        this.nextDayCityName = nextDayCityName;
    }

    public String getNextDayRegionName() {
        return nextDayRegionName;
    }

    public void setNextDayRegionName(String nextDayRegionName) {
        this.nextDayRegionName = nextDayRegionName;
    }

    public String getNextDayRegionCode() {
        return nextDayRegionCode;
    }

    public void setNextDayRegionCode(String nextDayRegionCode) {
        this.nextDayRegionCode = nextDayRegionCode;
    }

    public String getNextDayCustomerDeliveryId() {
        return nextDayCustomerDeliveryId;
    }

    public void setNextDayCustomerDeliveryId(String nextDayCustomerDeliveryId) {
        this.nextDayCustomerDeliveryId = nextDayCustomerDeliveryId;
    }

    public String getNextDayIsCustomerRange() {
        return nextDayIsCustomerRange;
    }

    public void setNextDayIsCustomerRange(String nextDayIsCustomerRange) {
        this.nextDayIsCustomerRange = nextDayIsCustomerRange;
    }

    public String getNextDayIsSetCustomerAddress() {
        return nextDayIsSetCustomerAddress;
    }

    public void setNextDayIsSetCustomerAddress(String nextDayIsSetCustomerAddress) {
        this.nextDayIsSetCustomerAddress = nextDayIsSetCustomerAddress;
    }

    public String getNextDayCustomerProvinceName() {
        return nextDayCustomerProvinceName;
    }

    public void setNextDayCustomerProvinceName(String nextDayCustomerProvinceName) {
        this.nextDayCustomerProvinceName = nextDayCustomerProvinceName;
    }

    public String getNextDayCustomerCityName() {
        return nextDayCustomerCityName;
    }

    public void setNextDayCustomerCityName(String nextDayCustomerCityName) {
        this.nextDayCustomerCityName = nextDayCustomerCityName;
    }

    public String getNextDayCustomerRegionName() {
        return nextDayCustomerRegionName;
    }

    public void setNextDayCustomerRegionName(String nextDayCustomerRegionName) {
        this.nextDayCustomerRegionName = nextDayCustomerRegionName;
    }

    public String getNextDayCustomerRegionCode() {
        return nextDayCustomerRegionCode;
    }

    public void setNextDayCustomerRegionCode(String nextDayCustomerRegionCode) {
        this.nextDayCustomerRegionCode = nextDayCustomerRegionCode;
    }

    public String getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public void setNextDayMinDeliveryAmount(String nextDayMinDeliveryAmount) {
        this.nextDayMinDeliveryAmount = nextDayMinDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public void setNextDayMaxFreeDeliveryAmount(String nextDayMaxFreeDeliveryAmount) {
        this.nextDayMaxFreeDeliveryAmount = nextDayMaxFreeDeliveryAmount;
    }

    public boolean isNextDayDelivery() {
        return "1".equals(isNextDayDelivery);
    }

    /**
     * 购物车可选的一种配送方式；check 是客户端的选中状态
     */
    public static class DeliveryTypeItemBean implements Serializable {
        private String deliveryTypeId;
        private String deliveryTypeName;
        private String deliveryBusinessType;
        private boolean check;

        public String getDeliveryTypeId() {
            return deliveryTypeId;
        }

        public void setDeliveryTypeId(String deliveryTypeId) {
            this.deliveryTypeId = deliveryTypeId;
        }

        public String getDeliveryTypeName() {
            return deliveryTypeName;
        }

        public void setDeliveryTypeName(String deliveryTypeName) {
            this.deliveryTypeName = deliveryTypeName;
        }

        public String getDeliveryBusinessType() {
            return deliveryBusinessType;
        }

        public void setDeliveryBusinessType(String deliveryBusinessType) {
            this.deliveryBusinessType = deliveryBusinessType;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * 一个同城配送区域：起送价、包邮金额和区域边界
     */
    public static class CityDeliveryBean implements Serializable {
        private String minDeliveryAmount;
        private String maxFreeDeliveryAmount;
        private List<DeliveryAreaLocation> deliveryAreaLocationList;

        public String getMinDeliveryAmount() {
            return minDeliveryAmount;
        }

        public void setMinDeliveryAmount(String minDeliveryAmount) {
            this.minDeliveryAmount = minDeliveryAmount;
        }

        public String getMaxFreeDeliveryAmount() {
            return maxFreeDeliveryAmount;
        }

        public void setMaxFreeDeliveryAmount(String maxFreeDeliveryAmount) {
            this.maxFreeDeliveryAmount = maxFreeDeliveryAmount;
        }

        public List<DeliveryAreaLocation> getDeliveryAreaLocationList() {
            return deliveryAreaLocationList;
        }

        public void setDeliveryAreaLocationList(List<DeliveryAreaLocation> deliveryAreaLocationList) {
            this.deliveryAreaLocationList = deliveryAreaLocationList;
        }

        /**
         * 区域边界上的一个点
         */
        public static class DeliveryAreaLocation implements Serializable {
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}

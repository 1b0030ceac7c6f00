/*
 * Describes delivery choices in one object: the selected type, the list of types to pick from,
 * address and coordinate data, the pickup store, city delivery zones and two parallel sets of
 * next-day fields, one plain and one with Customer in its names. Every outer field is a String or
 * a list; only getDeliveryTypeId converts to int and isNextDayDelivery turns a flag into a
 * boolean. The outer class has no setters, so instances are filled by deserialization or
 * reflection, and only the item selection flag can change afterwards.
 */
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
    /**
     * Flag stored as text and read only through isNextDayDelivery; there is no plain getter for
     * it.
     */
    private String isNextDayDelivery;
    private List<DeliveryTypeItemBean> deliveryTypeList;
    private String deliveryTips;
    private String deliveryId;
    private String customerDeliveryId;
    /**
     * The is-prefixed fields here are String flags with plain getters, so callers compare their
     * text themselves.
     */
    private String isSetDefaultAddress;
    private String isSetLocationAddress;
    private String withoutDefaultAdressTips;
    private String locationAdress;
    /**
     * Three coordinate pairs exist: latitude/longitude, lat/lng and
     * customerLatitude/customerLongitude. Each is a separate String field with its own getter;
     * none is derived from another.
     */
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
    /**
     * Delivery zones for city delivery; the getter returns this list itself.
     */
    private List<CityDeliveryBean> cityDeliveryList;
    private String nextDayServiceTips;
    private String nextDayDeliveryId;
    private String nextDayIsRange;
    /**
     * Next-day fields come in two parallel groups, nextDay and nextDayCustomer, each with its own
     * delivery id, range flag, address flag and province, city and district names and codes.
     */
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
    /**
     * Minimum order and free-delivery amounts are strings; convert before comparing with a cart
     * total.
     */
    private String nextDayMinDeliveryAmount;
    private String nextDayMaxFreeDeliveryAmount;

    /**
     * Converts the stored text with NumberUtils.toInt, while DeliveryTypeItemBean keeps its own
     * deliveryTypeId as a String, so matching the two needs a conversion on one side.
     */
    public int getDeliveryTypeId() {
        return NumberUtils.toInt(deliveryTypeId);
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public String getDeliveryBusinessType() {
        return deliveryBusinessType;
    }

    public List<DeliveryTypeItemBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getCustomerDeliveryId() {
        return customerDeliveryId;
    }

    public String getIsSetDefaultAddress() {
        return isSetDefaultAddress;
    }

    public String getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public String getWithoutDefaultAdressTips() {
        return withoutDefaultAdressTips;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getCustomerLocationAddress() {
        return customerLocationAddress;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePickTips() {
        return storePickTips;
    }

    public String getIsCrossStorePick() {
        return isCrossStorePick;
    }

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public String getNextDayDeliveryId() {
        return nextDayDeliveryId;
    }

    public String getNextDayIsRange() {
        return nextDayIsRange;
    }

    public String getNextDayIsSetDefaultAddress() {
        return nextDayIsSetDefaultAddress;
    }

    public String getNextDayProvinceName() {
        return nextDayProvinceName;
    }

    public String getNextDayCityName() {
        return nextDayCityName;
    }

    public String getNextDayRegionName() {
        return nextDayRegionName;
    }

    public String getNextDayRegionCode() {
        return nextDayRegionCode;
    }

    public String getNextDayCustomerDeliveryId() {
        return nextDayCustomerDeliveryId;
    }

    public String getNextDayIsCustomerRange() {
        return nextDayIsCustomerRange;
    }

    public String getNextDayIsSetCustomerAddress() {
        return nextDayIsSetCustomerAddress;
    }

    public String getNextDayCustomerProvinceName() {
        return nextDayCustomerProvinceName;
    }

    public String getNextDayCustomerCityName() {
        return nextDayCustomerCityName;
    }

    public String getNextDayCustomerRegionName() {
        return nextDayCustomerRegionName;
    }

    public String getNextDayCustomerRegionCode() {
        return nextDayCustomerRegionCode;
    }

    public String getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    /**
     * Returns true only when the flag is exactly "1"; null, "0", " 1" or "true" all give false,
     * and a null field causes no exception because the literal is the receiver of equals.
     */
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
        /**
         * Selection flag and the only field of the item with a setter; it starts false unless set.
         */
        private boolean check;

        public String getDeliveryTypeId() {
            return deliveryTypeId;
        }

        public String getDeliveryTypeName() {
            return deliveryTypeName;
        }

        public String getDeliveryBusinessType() {
            return deliveryBusinessType;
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
        /**
         * Same zone shape as SpeedinessBean.CityDelivery but with a free-delivery threshold in
         * place of a delivery fee; the two types are distinct and not interchangeable.
         */
        private String minDeliveryAmount;
        private String maxFreeDeliveryAmount;
        /**
         * Boundary points in list order; the getter returns the list itself.
         */
        private List<DeliveryAreaLocation> deliveryAreaLocationList;

        public String getMinDeliveryAmount() {
            return minDeliveryAmount;
        }

        public String getMaxFreeDeliveryAmount() {
            return maxFreeDeliveryAmount;
        }

        public List<DeliveryAreaLocation> getDeliveryAreaLocationList() {
            return deliveryAreaLocationList;
        }

        /**
         * 区域边界上的一个点
         */
        public static class DeliveryAreaLocation implements Serializable {
            /**
             * Coordinates are strings; parse them before any geometry.
             */
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}

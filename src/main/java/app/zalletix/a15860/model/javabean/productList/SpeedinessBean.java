/*
 * Holds the quick-delivery area page: a total count, delivery zones and goods. Each zone carries a
 * minimum order amount, a fee and a list of boundary points; the point type is a sibling nested
 * class, not nested inside the zone.
 */
package app.zalletix.a15860.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * 快送专区：配送范围和商品
 */
public class SpeedinessBean implements Serializable {
    private int total;
    private List<CityDelivery> cityDeliveryList;
    private List<TakeAwayGoodsBean> itemList;

    public int getTotal() {
        return total;
    }

    public List<CityDelivery> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public List<TakeAwayGoodsBean> getItemList() {
        return itemList;
    }

    /**
     * 一个配送区域：起送价、配送费和区域边界
     */
    public static class CityDelivery implements Serializable {
        /**
         * Amounts are strings, so comparing a cart total with the minimum requires parsing first.
         */
        private String minDeliveryAmount;
        private String deliveryFee;
        private List<Location> deliveryAreaLocationList;

        public String getMinDeliveryAmount() {
            return minDeliveryAmount;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public List<Location> getDeliveryAreaLocationList() {
            return deliveryAreaLocationList;
        }
    }

    /**
     * 区域边界上的一个点
     */
    public static class Location implements Serializable {
        /**
         * Coordinates are strings and have to be parsed before any point-in-area test.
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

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

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CityDelivery> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDelivery> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public List<TakeAwayGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<TakeAwayGoodsBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * 一个配送区域：起送价、配送费和区域边界
     */
    public static class CityDelivery implements Serializable {
        private String minDeliveryAmount;
        private String deliveryFee;
        private List<Location> deliveryAreaLocationList;

        public String getMinDeliveryAmount() {
            return minDeliveryAmount;
        }

        public void setMinDeliveryAmount(String minDeliveryAmount) {
            this.minDeliveryAmount = minDeliveryAmount;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public List<Location> getDeliveryAreaLocationList() {
            return deliveryAreaLocationList;
        }

        public void setDeliveryAreaLocationList(List<Location> deliveryAreaLocationList) {
            this.deliveryAreaLocationList = deliveryAreaLocationList;
        }
    }

    /**
     * 区域边界上的一个点
     */
    public static class Location implements Serializable {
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

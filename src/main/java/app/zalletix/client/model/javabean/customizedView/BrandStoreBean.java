package app.zalletix.client.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌街模块：标题、图标和品牌列表
 */
public class BrandStoreBean implements Serializable {
    private String modularTitle;
    private String modularIcon;
    private String modularType;
    private String modularStyle;
    private List<BrandStoreModular> modularDataList;

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public List<BrandStoreModular> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<BrandStoreModular> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * 品牌街里的一家门店
     */
    public static class BrandStoreModular implements Serializable {
        private String storeId;
        private String storeName;
        private String tmallShopId;
        private String bannerUrl;
        private String address;
        private String city;
        private String lat;
        private String lng;
        private String distance;
        private String telephone;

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

        public String getTmallShopId() {
            return tmallShopId;
        }

        public void setTmallShopId(String tmallShopId) {
            this.tmallShopId = tmallShopId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}

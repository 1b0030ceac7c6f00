/*
 * Read-only holder for a brand street module: the module title, icon, type and style as strings,
 * plus a list of stores. Each nested store entry carries its id, name, shop id, banner, address,
 * city, coordinates, distance and phone, all as strings, so callers parse lat, lng and distance
 * themselves.
 */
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

    public String getModularIcon() {
        return modularIcon;
    }

    public String getModularType() {
        return modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public List<BrandStoreModular> getModularDataList() {
        // Null when no list was set; no default empty list is provided.
        return modularDataList;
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

        public String getStoreName() {
            return storeName;
        }

        public String getTmallShopId() {
            return tmallShopId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        /**
         * Distance arrives as ready text; nothing here computes it from lat and lng.
         */
        public String getDistance() {
            return distance;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}

/*
 * Serves only as a container for the nested StoreData type; the outer class declares no fields of
 * its own.
 */
package app.zalletix.a15860.model.javabean.found;

import java.io.Serializable;

/**
 * 发现页
 */
public class NewFoundPageBean implements Serializable {

    /**
     * 发现页的一家门店
     */
    public static class StoreData implements Serializable {
        /**
         * StoreData is static, so it is created without any outer page instance; its four fields
         * are read-only strings.
         */
        private String storeName;
        private String address;
        private String bannerUrl;
        private String distance;

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getDistance() {
            return distance;
        }
    }
}

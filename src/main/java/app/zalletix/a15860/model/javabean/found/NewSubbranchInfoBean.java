/*
 * Gathers a store detail page in one object: a total count, a quick-delivery entry described by a
 * flag, title and alias, the store's own data, and a list of its news items. The two nested types
 * are static and read-only, and the outer bean only hands out references to them.
 */
package app.zalletix.a15860.model.javabean.found;

import java.io.Serializable;
import java.util.List;

/**
 * 门店详情：门店信息、快送入口和门店资讯
 */
public class NewSubbranchInfoBean implements Serializable {
    /**
     * The count is kept as text; compare it as a number only after converting.
     */
    private String total;
    /**
     * The show flag is a String, not a boolean, so deciding visibility means comparing its text.
     */
    private String isShowQuickDelivery;
    private String quickDeliveryTitle;
    private String quickDeliveryAlias;
    private TmallShopStoreModel tmallShopStoreModel;
    private List<ItemWikipediaModel> itemWikipediaModels;

    public String getTotal() {
        return total;
    }

    public String getIsShowQuickDelivery() {
        return isShowQuickDelivery;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public String getQuickDeliveryAlias() {
        return quickDeliveryAlias;
    }

    public TmallShopStoreModel getTmallShopStoreModel() {
        return tmallShopStoreModel;
    }

    public List<ItemWikipediaModel> getItemWikipediaModels() {
        return itemWikipediaModels;
    }

    /**
     * 门店信息
     */
    public static class TmallShopStoreModel implements Serializable {
        private String storeName;
        private String address;
        /**
         * Coordinates stay as strings and have to be parsed before use with any map or distance
         * code.
         */
        private String lat;
        private String lng;
        private String storeExplain;
        /**
         * Phone numbers for the store; the getter returns this list itself, so changes by a caller
         * show in the bean.
         */
        private List<String> mobileList;

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getStoreExplain() {
            return storeExplain;
        }

        public List<String> getMobileList() {
            return mobileList;
        }
    }

    /**
     * 门店的一条资讯/活动
     */
    public static class ItemWikipediaModel implements Serializable {
        private String itemWikipediaId;
        private String itemWikipediaTitle;
        private String itemWikipediaUrl;
        private String startTime;
        private String endTime;

        public String getItemWikipediaId() {
            return itemWikipediaId;
        }

        public String getItemWikipediaTitle() {
            return itemWikipediaTitle;
        }

        public String getItemWikipediaUrl() {
            return itemWikipediaUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}

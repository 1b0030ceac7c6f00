package app.zalletix.a15860.model.javabean.found;

import java.io.Serializable;
import java.util.List;

/**
 * 门店详情：门店信息、快送入口和门店资讯
 */
public class NewSubbranchInfoBean implements Serializable {
    private String total;
    private String isShowQuickDelivery;
    private String quickDeliveryTitle;
    private String quickDeliveryAlias;
    private TmallShopStoreModel tmallShopStoreModel;
    private List<ItemWikipediaModel> itemWikipediaModels;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIsShowQuickDelivery() {
        return isShowQuickDelivery;
    }

    public void setIsShowQuickDelivery(String isShowQuickDelivery) {
        this.isShowQuickDelivery = isShowQuickDelivery;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public void setQuickDeliveryTitle(String quickDeliveryTitle) {
        this.quickDeliveryTitle = quickDeliveryTitle;
    }

    public String getQuickDeliveryAlias() {
        return quickDeliveryAlias;
    }

    public void setQuickDeliveryAlias(String quickDeliveryAlias) {
        this.quickDeliveryAlias = quickDeliveryAlias;
    }

    public TmallShopStoreModel getTmallShopStoreModel() {
        return tmallShopStoreModel;
    }

    public void setTmallShopStoreModel(TmallShopStoreModel tmallShopStoreModel) {
        this.tmallShopStoreModel = tmallShopStoreModel;
    }

    public List<ItemWikipediaModel> getItemWikipediaModels() {
        return itemWikipediaModels;
    }

    public void setItemWikipediaModels(List<ItemWikipediaModel> itemWikipediaModels) {
        this.itemWikipediaModels = itemWikipediaModels;
    }

    /**
     * 门店信息
     */
    public static class TmallShopStoreModel implements Serializable {
        private String storeName;
        private String address;
        private String lat;
        private String lng;
        private String storeExplain;
        private List<String> mobileList;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getStoreExplain() {
            return storeExplain;
        }

        public void setStoreExplain(String storeExplain) {
            this.storeExplain = storeExplain;
        }

        public List<String> getMobileList() {
            return mobileList;
        }

        public void setMobileList(List<String> mobileList) {
            this.mobileList = mobileList;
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

        public void setItemWikipediaId(String itemWikipediaId) {
            this.itemWikipediaId = itemWikipediaId;
        }

        public String getItemWikipediaTitle() {
            return itemWikipediaTitle;
        }

        public void setItemWikipediaTitle(String itemWikipediaTitle) {
            this.itemWikipediaTitle = itemWikipediaTitle;
        }

        public String getItemWikipediaUrl() {
            return itemWikipediaUrl;
        }

        public void setItemWikipediaUrl(String itemWikipediaUrl) {
            this.itemWikipediaUrl = itemWikipediaUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

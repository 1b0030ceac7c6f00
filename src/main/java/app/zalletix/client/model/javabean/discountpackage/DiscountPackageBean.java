package app.zalletix.client.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠套餐：套餐里的商品和最多可买的套数
 */
public class DiscountPackageBean implements Serializable {
    private String maxPackageNum;
    private List<PackageItem> packageItemList;

    public String getMaxPackageNum() {
        return maxPackageNum;
    }

    public void setMaxPackageNum(String maxPackageNum) {
        this.maxPackageNum = maxPackageNum;
    }

    public List<PackageItem> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(List<PackageItem> packageItemList) {
        this.packageItemList = packageItemList;
    }

    /**
     * 套餐里的一件商品；isHasSku 为 1 时要选规格
     */
    public static class PackageItem implements Serializable {
        private String localItemId;
        private String skuId;
        private String skuInfo;
        private String title;
        private String picUrl;
        private String price;
        private int itemNum;
        private String storeCount;
        private int isHasSku;

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuInfo() {
            return skuInfo;
        }

        public void setSkuInfo(String skuInfo) {
            this.skuInfo = skuInfo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public int getIsHasSku() {
            return isHasSku;
        }

        public void setIsHasSku(int isHasSku) {
            this.isHasSku = isHasSku;
        }

        public boolean isHasSku() {
            return isHasSku == 1;
        }
    }
}

/*
 * Read-only holder for a discount package: the maximum number of packages as a string and the list
 * of items in it. Each nested item carries its ids, SKU text, title, picture, price and stock as
 * strings, and its quantity and SKU flag as ints.
 */
package app.zalletix.client.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠套餐：套餐里的商品和最多可买的套数
 */
public class DiscountPackageBean implements Serializable {
    /**
     * Kept as text and not parsed here.
     */
    private String maxPackageNum;
    private List<PackageItem> packageItemList;

    public String getMaxPackageNum() {
        return maxPackageNum;
    }

    public List<PackageItem> getPackageItemList() {
        return packageItemList;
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

        public String getSkuId() {
            return skuId;
        }

        public String getSkuInfo() {
            return skuInfo;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public int getItemNum() {
            return itemNum;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public int getIsHasSku() {
            return isHasSku;
        }

        /**
         * Only exactly 1 returns true; 0, 2 or any other value returns false.
         */
        public boolean isHasSku() {
            return isHasSku == 1;
        }
    }
}

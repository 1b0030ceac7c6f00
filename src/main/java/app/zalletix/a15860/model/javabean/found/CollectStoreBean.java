/*
 * Describes a store the user has collected: its ids, shop name and logo, city, distance and
 * picture URLs, all read-only.
 */
package app.zalletix.a15860.model.javabean.found;

import java.io.Serializable;

/**
 * 收藏的门店
 */
public class CollectStoreBean implements Serializable {
    private String storeId;
    private String tmallShopId;
    private String tmallShopName;
    private String tmallShopLogo;
    private String city;
    private String distance;
    private String[] picUrlList;

    public String getStoreId() {
        return storeId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public String getCity() {
        return city;
    }

    /**
     * Distance arrives as display text; no unit or number conversion happens here.
     */
    public String getDistance() {
        return distance;
    }

    /**
     * Returns the stored array itself, which is null if it was never filled.
     */
    public String[] getPicUrlList() {
        return picUrlList;
    }
}

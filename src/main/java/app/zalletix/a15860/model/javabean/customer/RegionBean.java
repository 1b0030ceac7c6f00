/*
 * Models one district entry of the local address data by int id, text code and name, all
 * read-only.
 */
package app.zalletix.a15860.model.javabean.customer;

import java.io.Serializable;

/**
 * 一个区县（本地地址库）
 */
public class RegionBean implements Serializable {
    private int regionId;
    private String regionCode;
    private String regionName;

    public int getRegionId() {
        return regionId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }
}

/*
 * Serializable description of one recommended store: shop identity and display text, a city and
 * address, a distance, and its local items both as URL strings and as RecommondStoreGoodsBean
 * entries. Store id and distance are kept as strings and converted on every read, so callers see
 * numbers while the setters accept raw text. Arrays are stored and returned by reference.
 */
package app.zalletix.a15860.model.javabean.found;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class RecommendStoreBean implements Serializable {
    private String storeId;
    private String tmallShopName;
    private String tmallShopLogo;
    private String tmallShopSignature;
    private String tmallShopId;
    /**
     * localItemUrl and localItemList are set separately; nothing here keeps their lengths or order
     * in step.
     */
    private String[] localItemUrl;
    private RecommondStoreGoodsBean[] localItemList;
    private String distance;
    private String city;
    private String address;

    public RecommendStoreBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Parses storeId through NumberUtils.toInt on each call; what text that is not a whole number
     * yields is decided by that utility.
     */
    public int getStoreId() {
        return NumberUtils.toInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopSignature() {
        return tmallShopSignature;
    }

    public void setTmallShopSignature(String tmallShopSignature) {
        this.tmallShopSignature = tmallShopSignature;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String[] getLocalItemUrl() {
        return localItemUrl;
    }

    public void setLocalItemUrl(String[] localItemUrl) {
        this.localItemUrl = localItemUrl;
    }

    public RecommondStoreGoodsBean[] getLocalItemList() {
        return localItemList;
    }

    public void setLocalItemList(RecommondStoreGoodsBean[] localItemList) {
        this.localItemList = localItemList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getDistance() {
        return NumberUtils.toDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

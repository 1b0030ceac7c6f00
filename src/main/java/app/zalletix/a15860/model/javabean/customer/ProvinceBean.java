/*
 * Models one province entry of the local address data with its numeric id, text code, name and
 * list of cities.
 */
package app.zalletix.a15860.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * 一个省和它的城市（本地地址库）
 */
public class ProvinceBean implements Serializable {
    private int provinceId;
    private String provinceCode;
    private String provinceName;
    private List<CityBean> cityList;

    /**
     * The id is an int and the code a String, so the two are not interchangeable when matching
     * entries.
     */
    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}

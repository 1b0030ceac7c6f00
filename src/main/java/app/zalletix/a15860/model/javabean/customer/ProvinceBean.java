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

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}

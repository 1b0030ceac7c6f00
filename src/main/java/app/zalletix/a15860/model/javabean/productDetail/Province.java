/*
 * Represents a province with an id, a code and a name for an address selector. Its setters return
 * this, so calls can be chained. getCityName, which CityInterface requires, returns the province
 * name, so any code reading a CityInterface gets provinceName.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.customView.addressselector.CityInterface;

/**
 * 省份
 */

public class Province implements CityInterface {
    private int provinceId;

    private String provinceCode;

    private String provinceName;


    public Province() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * Returns this, so a chain such as new
     * Province().setProvinceId(1).setProvinceCode(code).setProvinceName(name) builds a province in
     * one expression.
     */
    public Province setProvinceId(int provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public Province setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Province setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    @Override
    public String toString() {
        return "Province{" +
                "provinceId=" + provinceId +
                ", provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                '}';
    }

    /**
     * Reuses provinceName, since this class has no separate city-name field.
     */
    @Override
    public String getCityName() {
        return provinceName;
    }
}

/*
 * One city record holding an id, code, name, phone area code and the list of regions under it. The
 * id is parsed to an int on read, and every other value is returned exactly as stored.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    private String cityId;
    private String cityCode;
    private String cityName;
	private String phoneAreaCode;

	public CityBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Reads regionList, which is declared further down; in Java the position of a field in the
	 * class does not matter.
	 */
	public List<RegionBean> getRegionList() {
		return regionList;
	}

	public String getPhoneAreaCode() {
		return phoneAreaCode;
	}

	public void setPhoneAreaCode(String phoneAreaCode) {
		this.phoneAreaCode = phoneAreaCode;
	}

	public void setRegionList(List<RegionBean> regionList) {
		this.regionList = regionList;
	}

	/**
	 * Null until setRegionList is called; the list set there is held by reference, not copied.
	 */
	private List<RegionBean> regionList;

    /**
     * The id is set as text but returned as an int through NumberUtils.toInt.
     */
    public int getCityId() {
        return NumberUtils.toInt(cityId);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }


    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "cityId=" + cityId +
                ", cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                ", regionList=" + regionList +
                '}';
    }


}

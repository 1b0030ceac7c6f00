/*
 * Mutable holder for one location result: longitude and latitude as doubles, plus country,
 * province, city, cityCode, address and poiName as strings. Each field is written only by its own
 * setter, without checks, and stays 0.0 or null until set. Only the coordinates, city and address
 * have getters.
 */
package welrevio.amapcenter;

/**
 * 单次定位得到的位置信息，由OnceLocationBusiness交给LocationInfoListener
 */
public class LocationInfo {
	/** 经度 */
	private double longitude;
	/** 纬度 */
	private double latitude;
	private String country;
	private String province;
	private String city;
	private String cityCode;
	private String address;
	private String poiName;

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}
}

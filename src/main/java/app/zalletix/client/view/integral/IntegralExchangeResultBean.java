/*
 * Holds the available, earned and spent point counts and an exchange code, all as strings, with
 * getters, setters and a toString that lists all four. It is Serializable, so it can be passed in
 * an Intent or Bundle.
 */
package app.zalletix.client.view.integral;

import java.io.Serializable;

public class IntegralExchangeResultBean implements Serializable{
	

	private String availablePoint;//积分总数
	private String totalPoint;//获取积分
	private String expandPoint;//支出积分
	private String exchageCode;//兑换码
	
	
	public String getAvailablePoint() {
		return availablePoint;
	}
	public void setAvailablePoint(String availablePoint) {
		this.availablePoint = availablePoint;
	}
	public String getTotalPoint() {
		return totalPoint;
	}
	public void setTotalPoint(String totalPoint) {
		this.totalPoint = totalPoint;
	}
	public String getExpandPoint() {
		return expandPoint;
	}
	public void setExpandPoint(String expandPoint) {
		this.expandPoint = expandPoint;
	}
	public String getExchageCode() {
		return exchageCode;
	}
	public void setExchageCode(String exchageCode) {
		this.exchageCode = exchageCode;
	}
	/**
	 * Each value is wrapped in single quotes, so a null field prints as 'null'.
	 */
	@Override
	public String toString() {
		return "IntegralExchangeResultBean{" +
				"availablePoint='" + availablePoint + '\'' +
				", totalPoint='" + totalPoint + '\'' +
				", expandPoint='" + expandPoint + '\'' +
				", exchageCode='" + exchageCode + '\'' +
				'}';
	}
}

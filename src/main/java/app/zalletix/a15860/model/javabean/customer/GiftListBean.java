/*
 * Combines a customer's point total, growth value and VIP level data with an array of GiftBean
 * packages. The numeric fields are kept as text and parsed to int by their getters on each read,
 * while the level name and the package array are returned as stored.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class GiftListBean implements Serializable {
	/**
	 * Point total stored as text; getTotalPointNum returns it as an int.
	 */
	private String totalPointNum;
	private String currentGrowthValue;//当前成长值
	private String currentVIPLevel;//当前VIPLevel
	private String currentVIPLevelName;//当前VIPLevel名称
	private String totalVIPLevel;//所拥有的VIPLevel

	public GiftListBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Parses on each call, leaving the stored string untouched.
	 */
	public int getTotalPointNum() {
		return NumberUtils.toInt(totalPointNum);
	}

	public void setTotalPointNum(String totalPointNum) {
		this.totalPointNum = totalPointNum;
	}

	public int getCurrentGrowthValue() {
		return NumberUtils.toInt(currentGrowthValue);
	}

	public void setCurrentGrowthValue(String currentGrowthValue) {
		this.currentGrowthValue = currentGrowthValue;
	}

	public int getCurrentVIPLevel() {
		return NumberUtils.toInt(currentVIPLevel);
	}

	public void setCurrentVIPLevel(String currentVIPLevel) {
		this.currentVIPLevel = currentVIPLevel;
	}

	public String getCurrentVIPLevelName() {
		return currentVIPLevelName;
	}

	public void setCurrentVIPLevelName(String currentVIPLevelName) {
		this.currentVIPLevelName = currentVIPLevelName;
	}

	public int getTotalVIPLevel() {
		return NumberUtils.toInt(totalVIPLevel);
	}

	public void setTotalVIPLevel(String totalVIPLevel) {
		this.totalVIPLevel = totalVIPLevel;
	}

	/**
	 * Returns the held array itself, which is null until setPackageList is called.
	 */
	public GiftBean[] getPackageList() {
		return packageList;
	}

	public void setPackageList(GiftBean[] packageList) {
		this.packageList = packageList;
	}

	/**
	 * Declared after the methods that use it, which Java allows for fields.
	 */
	private GiftBean[] packageList;//	礼包列表
}

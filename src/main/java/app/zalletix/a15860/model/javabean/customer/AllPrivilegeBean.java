/*
 * Describes one VIP level: its name, level number, the consumption points and growth value that
 * reach it, an update flag, an image address and the privileges that level carries. Numeric values
 * are kept as strings and parsed in their getters, so the setters take text and the getters return
 * ints.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class AllPrivilegeBean implements Serializable {
	private String privilegeVIPLevelName;//	等级名称
	private String privilegeVIPLevel;//	所拥有的VIPLevel
	private String reachConsumptionPoint;//	达到的消费积分
	private String reachGrowthValue;//	达到的成长值
	private String isEnabledUpdate;//	vip等级是否可更新
	private String picUrl;//	图片地址
	private CurrentPrivilegeBean[] privilegeList;//	当前VIPLevel所拥有的权益

	/**
	 * The Boolean.FALSE branch never runs, so constructing a bean only leaves every field null.
	 */
	public AllPrivilegeBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Parses the update flag to an int on each read, so callers test it as a number.
	 */
	public int getIsEnabledUpdate() {
		return NumberUtils.toInt(isEnabledUpdate);
	}

	public void setIsEnabledUpdate(String isEnabledUpdate) {
		this.isEnabledUpdate = isEnabledUpdate;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPrivilegeVIPLevelName() {
		return privilegeVIPLevelName;
	}

	public void setPrivilegeVIPLevelName(String privilegeVIPLevelName) {
		this.privilegeVIPLevelName = privilegeVIPLevelName;
	}

	public int getPrivilegeVIPLevel() {
		return NumberUtils.toInt(privilegeVIPLevel);
	}

	public void setPrivilegeVIPLevel(String privilegeVIPLevel) {
		this.privilegeVIPLevel = privilegeVIPLevel;
	}

	/**
	 * Parses the text as a double and then casts it to int, which drops any fraction toward zero:
	 * "1500.8" becomes 1500. The other numeric getters here call toInt directly.
	 */
	public int getReachConsumptionPoint() {
		return (int) NumberUtils.toDouble(reachConsumptionPoint);
	}

	public void setReachConsumptionPoint(String reachConsumptionPoint) {
		this.reachConsumptionPoint = reachConsumptionPoint;
	}

	public int getReachGrowthValue() {
		return NumberUtils.toInt(reachGrowthValue);
	}

	public void setReachGrowthValue(String reachGrowthValue) {
		this.reachGrowthValue = reachGrowthValue;
	}

	/**
	 * Returns the stored array itself rather than a copy, so changes to its elements are seen
	 * through this bean. It is null until the setter is called.
	 */
	public CurrentPrivilegeBean[] getPrivilegeList() {
		return privilegeList;
	}

	public void setPrivilegeList(CurrentPrivilegeBean[] privilegeList) {
		this.privilegeList = privilegeList;
	}

	@Override
	public String toString() {
		// String concatenation of an array yields its type and hash code, not its elements, so
		// this output does not show the individual privileges.
		return "AllPrivilegeBean [privilegeVIPLevel=" + privilegeVIPLevel
				+ ", privilegeList=" + privilegeList + "]";
	}
	

}

/*
 * Holds a customer's VIP standing: current and total growth values, the current level and its
 * name, the total level, the point count, the privileges of the current level and the list of
 * every level as AllPrivilegeBean entries. Numbers arrive as strings, and each numeric getter
 * parses its field to an int on every call, so the setters take text and the getters return ints.
 * Both arrays are stored and returned by reference, not copied.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class CustomerPrivilegeBean implements Serializable {

	private String currentGrowthValue;//当前成长值
	private String totalGrowthValue;//累计成长值
	private String currentVIPLevel;//当前VIPLevel
	private String currentVIPLevelName;//当前VIPLevel名称
	private String totalVIPLevel;//所拥有的VIPLevel
	private String totalPointNum;//拥有的T点
	private CurrentPrivilegeBean[] currentPrivilegeList;//当前VIPLevel所拥有的权益
	/**
	 * Each entry carries its own level number, thresholds and privilege array, read through
	 * AllPrivilegeBean's parsing getters.
	 */
	private AllPrivilegeBean[] allPrivilegeList;//VIP级别权益列表

	public CustomerPrivilegeBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getCurrentVIPLevelName() {
		return currentVIPLevelName;
	}

	public void setCurrentVIPLevelName(String currentVIPLevelName) {
		this.currentVIPLevelName = currentVIPLevelName;
	}

	/**
	 * Parsed on every call; the string set by setCurrentGrowthValue is never changed.
	 */
	public int getCurrentGrowthValue() {
		return NumberUtils.toInt(currentGrowthValue);
	}
	public int getCurrentVIPLevel() {
		return NumberUtils.toInt(currentVIPLevel);
	}

	public void setCurrentVIPLevel(String currentVIPLevel) {
		this.currentVIPLevel = currentVIPLevel;
	}

	public int getTotalVIPLevel() {
		return NumberUtils.toInt(totalVIPLevel);
	}

	public void setTotalVIPLevel(String totalVIPLevel) {
		this.totalVIPLevel = totalVIPLevel;
	}

	public int getTotalPointNum() {
		return NumberUtils.toInt(totalPointNum);
	}

	public void setTotalPointNum(String totalPointNum) {
		this.totalPointNum = totalPointNum;
	}

	/**
	 * Returns the held array itself; null until set.
	 */
	public CurrentPrivilegeBean[] getCurrentPrivilegeList() {
		return currentPrivilegeList;
	}

	public void setCurrentPrivilegeList(CurrentPrivilegeBean[] currentPrivilegeList) {
		this.currentPrivilegeList = currentPrivilegeList;
	}

	public void setCurrentGrowthValue(String currentGrowthValue) {
		this.currentGrowthValue = currentGrowthValue;
	}

	public int getTotalGrowthValue() {
		return NumberUtils.toInt(totalGrowthValue);
	}

	public void setTotalGrowthValue(String totalGrowthValue) {
		this.totalGrowthValue = totalGrowthValue;
	}

	public AllPrivilegeBean[] getAllPrivilegeList() {
		return allPrivilegeList;
	}

	public void setAllPrivilegeList(AllPrivilegeBean[] allPrivilegeList) {
		this.allPrivilegeList = allPrivilegeList;
	}

	@Override
	public String toString() {
		return "CustomerPrivilegeBean [currentGrowthValue=" + currentGrowthValue + ", totalGrowthValue="
				+ totalGrowthValue + ", currentVIPLevel=" + currentVIPLevel + ", totalVIPLevel=" + totalVIPLevel
				+ ", currentPrivilegeList=" + currentPrivilegeList + ", allPrivilegeList="
				+ allPrivilegeList + "]";
	}
	
	
}

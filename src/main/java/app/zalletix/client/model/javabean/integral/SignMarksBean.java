/*
 * Describes one sign-in mark: its type, data type, point reward, title and date, all stored as
 * Strings. Unlike the other integral beans, it does not implement Serializable.
 */
package app.zalletix.client.model.javabean.integral;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

public class SignMarksBean {
	private String signType;
	private String dataType;
	private String signPointNum;
	/**
	 * Starts as an empty string, so getSignTitle returns "" instead of null unless a caller sets
	 * null.
	 */
	private String signTitle ="";
	private String signPointDate;
	public SignMarksBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public int getSignType() {
		return NumberUtils.toInt(signType);
	}
	public void setSignType(String signType) {
		this.signType = signType;
	}
	/**
	 * Passes 0 as the fallback to toIntOrDefault, as getSignPointNum also does, whereas
	 * getSignType uses plain toInt.
	 */
	public int getDataType() {
		return NumberUtils.toIntOrDefault(0,dataType);
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public int getSignPointNum() {
		return NumberUtils.toIntOrDefault(0,signPointNum);
	}
	public void setSignPointNum(String signPointNum) {
		this.signPointNum = signPointNum;
	}
	public String getSignTitle() {
		return signTitle;
	}
	public void setSignTitle(String signTitle) {
		this.signTitle = signTitle;
	}
    public String getSignPointDate() {
        return signPointDate;
    }

    public void setSignPointDate(String signPointDate) {
        this.signPointDate = signPointDate;
    }
}

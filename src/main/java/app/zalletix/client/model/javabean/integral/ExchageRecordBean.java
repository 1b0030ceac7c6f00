/*
 * Holds one record of a points exchange, with every value kept as a String. The setters store the
 * text unchanged. The getters for method, terminal, point count, exchange type and status convert
 * that text to an int through NumberUtils.toInt on every call. Title, creation time, codes and
 * URLs come back exactly as stored.
 */
package app.zalletix.client.model.javabean.integral;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class ExchageRecordBean implements Serializable {
	
	private String title;
	private String created;
	private String pointNum;
	private String recordId;
	private String exchangeType;
	private String exchageCode;
	private String exchageStatus;
	
	private String qrCodeUrl;//用于二维码显示的字符串
	private String barCodeUrl;//条形码会出现的串
	private String picUrl;//图片的链接地址
	private String exchageMethod;//兑换方式
	private String useCouponTerminal;//用券终端1:实体店或快店，2:商城
	public ExchageRecordBean() {
		super();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	/**
	 * Returns an int although the setter takes a String, so the getter and setter types differ.
	 * The result for null or non-numeric text is decided by NumberUtils.toInt.
	 */
	public int getExchageMethod() {
		return NumberUtils.toInt(exchageMethod);
	}
	public void setExchageMethod(String exchageMethod) {
		this.exchageMethod = exchageMethod;
	}
	public int getUseCouponTerminal() {
		return NumberUtils.toInt(useCouponTerminal);
	}
	public void setUseCouponTerminal(String useCouponTerminal) {
		this.useCouponTerminal = useCouponTerminal;
	}
	public String getBarCodeUrl() {
		return barCodeUrl;
	}
	public void setBarCodeUrl(String barCodeUrl) {
		this.barCodeUrl = barCodeUrl;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getQrCodeUrl() {
		return qrCodeUrl;
	}
	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	/**
	 * Parsed again on every call; nothing caches the int, and toString shows the raw pointNum text
	 * instead.
	 */
	public int getPointNum() {
		return NumberUtils.toInt(pointNum);
	}
	public void setPointNum(String pointNum) {
		this.pointNum = pointNum;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public int getExchangeType() {
		return NumberUtils.toInt(exchangeType);
	}
	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}
	public String getExchageCode() {
		return exchageCode;
	}
	public void setExchageCode(String exchageCode) {
		this.exchageCode = exchageCode;
	}
	public int getExchageStatus() {
		return NumberUtils.toInt(exchageStatus);
	}
	public void setExchageStatus(String exchageStatus) {
		this.exchageStatus = exchageStatus;
	}
	@Override
	public String toString() {
		// Prints the stored strings, not the parsed ints, so a status that getExchageStatus reads
		// as 2 appears here exactly as it was set.
		return "ExchageRecordBean [title=" + title + ", created=" + created
				+ ", pointNum=" + pointNum + ", recordId=" + recordId
				+ ", exchangeType=" + exchangeType + ", exchageCode="
				+ exchageCode + ", exchageStatus=" + exchageStatus
				+ ", qrCodeUrl=" + qrCodeUrl + ", barCodeUrl=" + barCodeUrl
				+ ", picUrl=" + picUrl + ", exchageMethod=" + exchageMethod
				+ ", useCouponTerminal=" + useCouponTerminal + "]";
	}

}

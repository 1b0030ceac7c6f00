/*
 * Describes one item that can be bought with points: picture, title, stock, point cost, value,
 * gift type and, for coupons, the coupon id. Stock, cost, price and type are kept as Strings and
 * are not parsed here, so callers convert them. useCouponTerminal and exchageMethod are stored as
 * ints directly.
 */
package app.zalletix.client.model.javabean.integral;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 积分可兑换的商品
 */
public class IntegralExchangeBean implements Serializable {
	private String recordId;
	private String picUrl;
	private String title;
	private String surplusNum;//剩余量，即库存数量
	private String exchagePointNum;//兑换所需的积分数量
	private String price;//商品价值
	private String exchageType;//兑换的礼品的类型：1：优惠券/红包，2：实物，
	private String couponId;//若兑换的是优惠券，会给出券的id，可以用于详情的查询。
	/**
	 * Stored as an int here, unlike ExchageRecordBean, which keeps the same value as a String and
	 * parses it in its getter.
	 */
	private int useCouponTerminal;
	private int exchageMethod;
	public IntegralExchangeBean() {
		// Never runs, since Boolean.FALSE unboxes to false; the line only names Hack.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public String getCouponId() {
		return couponId;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSurplusNum() {
		return surplusNum;
	}
	public void setSurplusNum(String surplusNum) {
		this.surplusNum = surplusNum;
	}
	public String getExchagePointNum() {
		return exchagePointNum;
	}
	public void setExchagePointNum(String exchagePointNum) {
		this.exchagePointNum = exchagePointNum;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getExchageType() {
		return exchageType;
	}
	public void setExchageType(String exchageType) {
		this.exchageType = exchageType;
	}
	@Override
	public String toString() {
		// Prints only the String fields; useCouponTerminal and exchageMethod are not included.
		return "IntegralExchangeBean [recordId=" + recordId + ", picUrl="
				+ picUrl + ", title=" + title + ", surplusNum=" + surplusNum
				+ ", exchagePointNum=" + exchagePointNum + ", price=" + price
				+ ", exchageType=" + exchageType + ", couponId=" + couponId
				+ "]";
	}
	public int getUseCouponTerminal() {
		return useCouponTerminal;
	}
	public void setUseCouponTerminal(int useCouponTerminal) {
		this.useCouponTerminal = useCouponTerminal;
	}
	public int getExchageMethod() {
		return exchageMethod;
	}
	public void setExchageMethod(int exchageMethod) {
		this.exchageMethod = exchageMethod;
	}

}

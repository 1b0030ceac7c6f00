/*
 * Describes one goods line of an offline order, storing values as strings and converting prices
 * and counts on read with NumberUtils. The price-text getters format the converted double through
 * a shared DecimalFormat and prefix the yen sign. The formatter is transient, so readObject
 * rebuilds it after deserialization. getPicPath rewrites the stored picture path each time it is
 * called.
 */
package app.zalletix.client.model.javabean.order;

import app.zalletix.cache.core.App;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class OrderOffLineGoodsBean implements Serializable {

	private String itemOrderId;
	private String title;
	private String localItemId;
	private String productSKU;
	private String productPrice;
	private String originalPrice;
	private String num;
	private String itemNum;
	private String picPath;
	private String storeId;
	private String discountTag;
	/**
	 * Marked transient, so it is not written out, and it stays null after deserialization until
	 * readObject assigns a new one.
	 */
	private transient DecimalFormat df = new DecimalFormat("0.00");

	public OrderOffLineGoodsBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Restores the default fields first, then recreates df; field initializers do not run on
	 * deserialization, so without this the price-text getters would throw NullPointerException.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		df = new DecimalFormat("0.00");
	}

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public double getOriginalPrice() {
		return NumberUtils.toDouble(originalPrice);
	}

	/**
	 * Formats with the pattern 0.00 after conversion; for example, an originalPrice that converts
	 * to 12.5 yields "¥12.50".
	 */
	public String getOriginalPriceText() {
		return "¥" + df.format(getOriginalPrice());
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getItemOrderId() {
		return itemOrderId;
	}

	public void setItemOrderId(String itemOrderId) {
		this.itemOrderId = itemOrderId;
	}

	/**
	 * Stores the result of ImageUrlUtils.getSizedUrl back into picPath before returning it, so
	 * each call changes the field, and the next call passes that earlier result rather than the
	 * value given to setPicPath.
	 */
	public String getPicPath(int i) {
		this.picPath = ImageUrlUtils.getSizedUrl(App.getContext(),picPath,i);
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public void setProductSKU(String productSKU) {
		this.productSKU = productSKU;
	}

	public double getProductPrice() {
		return NumberUtils.toDouble(productPrice);
	}

	public String getProductPriceText() {
		return "¥" + df.format(getProductPrice());
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public int getNum() {
		return NumberUtils.toInt(num);
	}
	public void setNum(String num) {
		this.num = num;
	}

	public String getStoreId() {
		return storeId;
	}

	/**
	 * Reads the same storeId text as getStoreId, converted through NumberUtils.toInt.
	 */
	public int getStoreIdInInt() {
		return NumberUtils.toInt(storeId);
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getDiscountTag() {
		return discountTag;
	}

	public void setDiscountTag(String discountTag) {
		this.discountTag = discountTag;
	}

}

package app.zalletix.client.model.javabean.order;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class OrderGoodsBean implements Serializable {

	/**
	 * All of these are declared as String, and the matching getter decides whether a caller sees
	 * text or a converted number; for example, getNum returns int while getTitle returns the
	 * stored text.
	 */
	private String picPath,title,localItemId,itemOrderId,productSKU,productPrice,num,seletedNum,returnNum,refundMoney;
	private String originalPrice,itemType,promotionId,storeId,isFreeShipping,discountTag,fullReduceAccout,avgFullReduceAccout;
	/**
	 * Both fees start as "0.00", so their getters convert that text rather than a null reference
	 * when no setter has been called.
	 */
	private String couponDiscountFee = "0.00",avgCouponDiscountFee = "0.00";

	/**
	 * Starts false on every new instance and, not being transient, is serialized along with the
	 * string fields.
	 */
	private boolean isChecked = false;

	public OrderGoodsBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public double getRefundMoney() {
		return NumberUtils.toDoubleOrDefault(-1.0, refundMoney);
	}

	public void setRefundMoney(String refundMoney) {
		this.refundMoney = refundMoney;
	}

	public boolean getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getDiscountTag() {
		return discountTag;
	}
	public void setDiscountTag(String discountTag) {
		this.discountTag = discountTag;
	}
	public int getIsFreeShipping() {
		return NumberUtils.toInt(isFreeShipping);
	}
	public void setIsFreeShipping(String isFreeShipping) {
		this.isFreeShipping = isFreeShipping;
	}
	public int getStoreId() {
		return NumberUtils.toInt(storeId);
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public int getPromotionId() {
		return NumberUtils.toInt(promotionId);
	}
	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}
	public int getItemType() {
		return NumberUtils.toInt(itemType);
	}
	/**
	 * seletedNum is a count separate from num and returnNum, and each is converted on its own.
	 */
	public int getSeletedNum() {
		return NumberUtils.toInt(seletedNum);
	}

	public void setSeletedNum(String seletedNum) {
		this.seletedNum = seletedNum;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public double getOriginalPrice() {
		return NumberUtils.toDouble(originalPrice);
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

	public int getReturnNum() {
		return NumberUtils.toInt(returnNum);
	}

	public void setReturnNum(String returnNum) {
		this.returnNum = returnNum;
	}

	public String getPicPath() {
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

	/**
	 * Returns originalPrice as stored, whereas getOriginalPrice converts the same field to double.
	 */
	public String getOriginalPriceString() {
		return originalPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public double getFullReduceAccout() {
		return NumberUtils.toDouble(fullReduceAccout);
	}

	public void setFullReduceAccout(String fullReduceAccout) {
		this.fullReduceAccout = fullReduceAccout;
	}

	public double getAvgFullReduceAccout() {
		return NumberUtils.toDouble(avgFullReduceAccout);
	}

	public void setAvgFullReduceAccout(String avgFullReduceAccout) {
		this.avgFullReduceAccout = avgFullReduceAccout;
	}

	public int getNum() {
		return NumberUtils.toInt(num);
	}
	public void setNum(String num) {
		this.num = num;
	}

	public double getCouponDiscountFee() {
		return NumberUtils.toDouble(couponDiscountFee);
	}

	public void setCouponDiscountFee(String couponDiscountFee) {
		this.couponDiscountFee = couponDiscountFee;
	}

	public double getAvgCouponDiscountFee() {
		return NumberUtils.toDouble(avgCouponDiscountFee);
	}

	public void setAvgCouponDiscountFee(String avgCouponDiscountFee) {
		this.avgCouponDiscountFee = avgCouponDiscountFee;
	}

	/**
	 * Lists only part of the fields: refundMoney, itemType, promotionId, storeId, isFreeShipping,
	 * discountTag, fullReduceAccout, avgFullReduceAccout and isChecked are left out.
	 */
	@Override
	public String toString() {
		return "OrderGoodsBean [picPath=" + picPath + ", title=" + title + ", localItemId=" + localItemId + ", itemOrderId=" + itemOrderId + ", productSKU=" + productSKU + ", productPrice=" + productPrice
				+ ", originalPrice=" + originalPrice + ", num=" + num + ", seletedNum=" + seletedNum + ", returnNum=" + returnNum + ", couponDiscountFee=" + couponDiscountFee + ", avgCouponDiscountFee="
				+ avgCouponDiscountFee + "]";
	}

}

/*
 * Holds one take-away product as strings and converts them on each read. Prices become doubles and
 * two-decimal text, and status, count and stock become ints. The pre-sale and SKU flags become
 * booleans that are true only for the value 1. The bean is Serializable, and priceFormat rebuilds
 * the transient price format on demand so the text getters keep working on a deserialized copy.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

public class TakeAwayGoodsBean implements Serializable {

	public static final int GOODS_STATUS_SALE = 0; // 上架

	public static final int GOODS_STATUS_UNSALE = 1; // 下架

	public static final int GOODS_STATUS_SALE_OUT = 2; // 售罄

	/**
	 * The DecimalFormat is transient, so it is null after Java deserialization. The price text
	 * getters create it again when needed.
	 */
	private transient DecimalFormat df = new DecimalFormat("0.00");

	private String discount;

	// 商品主图
	private String picUrl;

	// 商品ID
	private String localItemId;

	// 主标题
	private String title;

	// 价格
	private String price;

	// 会员价
	private String memberPrice;

	// 状态
	private String itemStatus;

	private String itemNum;

	// 0-否 1-预售
	private String isPreSale;

	// 0-无SKU 1-有SKU
	private String isHasSku;

	// 商品库存
	private String storeCount;

	//SKUId
	private String skuId;

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPriceText() {
		return priceFormat().format(getPrice());
	}

	/**
	 * Every price text getter reads the format through here rather than through df directly, so a
	 * null left by deserialization is replaced before use.
	 */
	private DecimalFormat priceFormat() {
		if (df == null) {
			df = new DecimalFormat("0.00");
		}
		return df;
	}

	public double getPrice() {
		return NumberUtils.toDouble(price);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMemberPriceText() {
		return priceFormat().format(getMemberPrice());
	}

	public double getMemberPrice() {
		return NumberUtils.toDouble(memberPrice);
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	public int getItemStatus() {
		return NumberUtils.toInt(itemStatus);
	}

	public void setItemStatus(String itemStatus) {
		this.itemStatus = itemStatus;
	}

	public int getItemNum() {
		return NumberUtils.toInt(itemNum);
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public boolean isPreSale() {
		return NumberUtils.toInt(isPreSale) == 1;
	}

	public void setIsPreSale(String isPreSale) {
		this.isPreSale = isPreSale;
	}

	public boolean isHasSku() {
		return NumberUtils.toInt(isHasSku) == 1;
	}

	public void setIsHasSku(String isHasSku) {
		this.isHasSku = isHasSku;
	}

	public int getStoreCount() {
		return NumberUtils.toInt(storeCount);
	}

	public void setStoreCount(String storeCount) {
		this.storeCount = storeCount;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
}

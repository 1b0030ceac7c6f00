/*
 * Holds one goods item's fields as strings and converts them on the way out: numeric getters parse
 * the stored text with NumberUtils into int or double, while setters store the raw strings
 * unchanged. The promotion price is the one value offered both as a two-decimal display string,
 * through this bean's own formatter, and as a double. Price itself sits in the inherited price
 * field and is reached through overridden accessors. Recommend and publish are the only plain
 * boolean fields, and isPreSale is the only value whose setter takes an int.
 */
package app.zalletix.client.model.javabean;

import com.dodola.rocoo.Hack;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.text.DecimalFormat;

/**
 * 商品bean
 */
public class GoodsBean extends BaseBean implements MvpView {
	/**
	 * Summary, sale count and pre-sale flag start as null, unlike the text fields below that start
	 * as an empty string.
	 */
	private String summary;
	private String saleNum;
	private String isPreSale;

	/**
	 * Formats a double with exactly two decimals, e.g. 12.5 becomes "12.50" and 3.456 becomes
	 * "3.46"; the decimal separator follows the default locale, and transient keeps the formatter
	 * out of Java-serialized state.
	 */
	private transient DecimalFormat df = new DecimalFormat("0.00");
	// 商品名称
	private String goodsName = "";
	private String nick = "";
	private String goodsDeS = "";
	private String localItemId = "";
	private String tmallShopId = "";

	// 促销价格
	private String promotionPrice = "0.0";
	// 佣金
	private String commission = "0.00";
	// 折扣
	private String discount;
	// 最新时间
	private String updateTime;
	// 销售价格
	private String salesPrice = "0.00";
	// 会员专享价
	private String memberPrice = "0.00";
	// 是否含有喜欢
	private String hasLike;
	// 喜欢数量
	private String likeNum;
	//上下架
	private String itemStatus;
	private String itemTradeType;
	private String storeId;
	private String tmallShopName = "";
	// 产品类型
	private String itemType;
	
	// 是否推荐
	private boolean recommend;
	// 是否上架
	private boolean publish;
	// 商品状态
	private String flag;
	// 库存数量
	private String stockNum;

	/**
	 * Boolean.FALSE unboxes to false, so the print never runs; the branch only keeps a use of the
	 * Hack class in the constructor.
	 */
	public GoodsBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	/**
	 * Parses the stored status text with NumberUtils.toInt on every call; each int getter in this
	 * class works the same way, so setters never check their input.
	 */
	public int getItemStatus() {
		return NumberUtils.toInt(itemStatus);
	}
	public void setItemStatus(String itemStatus) {
		this.itemStatus = itemStatus;
	}
	public int getItemTradeType() {
		return NumberUtils.toInt(itemTradeType);
	}
	public void setItemTradeType(String itemTradeType) {
		this.itemTradeType = itemTradeType;
	}
	public int getStoreId() {
		return NumberUtils.toInt(storeId);
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public double getMemberPrice() {
		return NumberUtils.toDouble(memberPrice);
	}
	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

    public int getHasLike() {
        return NumberUtils.toInt(hasLike);
    }

	public int getItemType() {
		return NumberUtils.toInt(itemType);
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setHasLike(String hasLike) {
		this.hasLike = hasLike;
	}

    public int getLikeNum() {
		return NumberUtils.toInt(likeNum);
	}

	public void setLikeNum(String likeNum) {
		this.likeNum = likeNum;
	}

	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}

	public double getSalesPrice() {
		return NumberUtils.toDouble(salesPrice);
	}
	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFlag() {
		return NumberUtils.toInt(flag);
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	// 促销价
	public String getPromotionPrice() {
		// Parses and then reformats, so the default "0.0" comes back as "0.00" and "19.9" as
		// "19.90".
		return df.format(NumberUtils.toDouble(promotionPrice));
	}
	/**
	 * Same parsed value without formatting, for arithmetic rather than text.
	 */
	public double getPromotionPriceInDouble() {
		return NumberUtils.toDouble(promotionPrice);
	}

	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public int getStockNum() {
		return NumberUtils.toInt(stockNum);
	}
	public void setStockNum(String stockNum) {
		this.stockNum = stockNum;
	}
	
	public double getCommission() {
		return NumberUtils.toDouble(commission);
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public boolean getRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDeS() {
		return goodsDeS;
	}
	public void setGoodsDeS(String goodsDeS) {
		this.goodsDeS = goodsDeS;
	}

	public String getLocalItemId() {
		return localItemId;
	}
	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getTmallShopId() {
		return tmallShopId;
	}

	public void setTmallShopId(String tmallShopId) {
		this.tmallShopId = tmallShopId;
	}

    @Override
    public double getPrice() {
        // Reads the price field inherited from BaseBean and parses it as a double, like the other
        // price getters here.
        return NumberUtils.toDouble(price);
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isPublish() {
		return publish;
	}

	public void setPublish(boolean publish) {
		this.publish = publish;
	}

	public String getTmallShopName() {
		return tmallShopName;
	}

	public void setTmallShopName(String tmallShopName) {
		this.tmallShopName = tmallShopName;
	}

	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public int getSaleNum() {
		return NumberUtils.toInt(saleNum);
	}
	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

    public int getIsPreSale() {
        return NumberUtils.toInt(isPreSale);
    }

    public void setIsPreSale(int preSale) {
        // Stores the int as its decimal text, e.g. 1 becomes "1", so getIsPreSale parses it back
        // to the same number.
        isPreSale = String.valueOf(preSale);
    }
}

/*
 * Describes one product's purchasable state: its SKU property tree (skuProps), the combinations
 * that map to SKU ids (ppathIdMap) and per-SKU item details (itemInfoList). It also holds price,
 * stock, promotion, group-buy, cross-border, limit and delivery data. It extends LitePal's
 * DataSupport so instances can be saved to and loaded from the local database, and implements
 * Serializable so they can be passed between screens. Most accessors are plain; getMinItemBuyNum
 * converts its stored text to an int when read.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The save and query methods that LitePal uses for persistence come from DataSupport, not from
 * this class.
 */
public class ProSkuInfoBean extends DataSupport implements Serializable {
    /**
     * The three arrays are public and also exposed by getters and setters; both routes read and
     * write the same array reference, with no copy made.
     */
    public ProPpathIdMapBean ppathIdMap[];
    public ProSkuPropsBean skuProps[];
    public ProSkuItemInfoBean itemInfoList[];
    private String localItemId;
    private String stockTypeName;
    private String title;
    private String picUrl;
    /**
     * Defaults to the empty string, while the other price strings start as null, so a check for no
     * member price must handle both.
     */
    private String memberPrice = "";
    private String groupPrice;
    private String price;//原价
    /**
     * Stored as an int, whereas otherStockCount and theNextDayStockCount are strings that callers
     * must parse themselves.
     */
    private int storeCount;//库存数量
    private int isPreSale;//是否可以添加预售：0不可以，!=0可以
    private String groupActivityId;//拼团活动ID
    private String maxCrossBorderProductAmount;//跨境购商品最大购买金额
    private int isCrossBorderProduct;//1 跨境购 0非跨境购
    private String stockName;
    private int isPromotion;//促销 1 是 0否
    private String levelName;//会员等级
    private int limitQuantity;
    /**
     * Stored as text but read back as an int by getMinItemBuyNum, which is why the setter takes a
     * String.
     */
    private String minItemBuyNum;//购买倍数
    private int point;//积分
    private int shoppingCartNum;
    private int buyItemNum;//购买数量
    private int itemStatus;//商品上下架状态 0下架 1上架
    private int groupLimitQuantity;//商品的最大限购数量
    private String promotionLimitQuantityTips;//普通限购文字描述
    private String promotionLimitQuantity;//普通限购数量
    private String nextDayAddress;//次日达地址
    /**
     * Public as well as reachable through getDeliveryTypeList; the getter hands back this same
     * list.
     */
    public List<DeliveryTypeBean> deliveryTypeList;//配送方式详细信息

    /**
     * Read and written only through its accessors; toString leaves it out.
     */
    private String regionCode;
    private String otherStockCount;        //普通仓库存数量
    private String theNextDayStockCount;   //同城次日达普通仓库存数量

    public ProSkuInfoBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the array itself, so writing one of its elements changes this bean.
     */
    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public String getTheNextDayStockCount() {
        return theNextDayStockCount;
    }

    public void setTheNextDayStockCount(String theNextDayStockCount) {
        this.theNextDayStockCount = theNextDayStockCount;
    }

    public String getOtherStockCount() {
        return otherStockCount;
    }

    public void setOtherStockCount(String otherStockCount) {
        this.otherStockCount = otherStockCount;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }


    public String getNextDayAddress() {
        return nextDayAddress;
    }

    public void setNextDayAddress(String nextDayAddress) {
        this.nextDayAddress = nextDayAddress;
    }

    public String getPromotionLimitQuantity() {
        return promotionLimitQuantity;
    }

    public void setPromotionLimitQuantity(String promotionLimitQuantity) {
        this.promotionLimitQuantity = promotionLimitQuantity;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getGroupLimitQuantity() {
        return groupLimitQuantity;
    }

    public void setGroupLimitQuantity(int groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public void setBuyItemNum(int buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    /**
     * Converts the stored text on each call and passes 0 as the fallback to
     * NumberUtils.toIntOrDefault; for the text "2" the result is 2.
     */
    public int getMinItemBuyNum() {
        return NumberUtils.toIntOrDefault(0, minItemBuyNum);
    }

    public void setMinItemBuyNum(String minItemBuyNum) {
        this.minItemBuyNum = minItemBuyNum;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns "" rather than null when never set, because of the field's initializer.
     */
    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    /**
     * Returns the stored text without formatting, whereas ProSkuItemInfoBean.getPrice formats to
     * two decimals.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * The int default is 0, which by the field note means pre-sale cannot be added until a
     * non-zero value is set.
     */
    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getMaxCrossBorderProductAmount() {
        return maxCrossBorderProductAmount;
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    public int getIsCrossBorderProduct() {
        // 1 marks a cross-border product and 0 not; maxCrossBorderProductAmount is kept beside it
        // as unparsed text.
        return isCrossBorderProduct;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }


    /**
     * Prints array contents through Arrays.toString rather than array identities, and covers every
     * field except regionCode, otherStockCount and theNextDayStockCount; minItemBuyNum appears as
     * its raw text.
     */
    @Override
    public String toString() {
        return "ProSkuInfoBean{" +
                "skuProps=" + Arrays.toString(skuProps) +
                ", ppathIdMap=" + Arrays.toString(ppathIdMap) +
                ", itemInfoList=" + Arrays.toString(itemInfoList) +
                ", stockTypeName='" + stockTypeName + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", title='" + title + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", groupPrice='" + groupPrice + '\'' +
                ", price='" + price + '\'' +
                ", storeCount=" + storeCount +
                ", isPreSale=" + isPreSale +
                ", groupActivityId='" + groupActivityId + '\'' +
                ", maxCrossBorderProductAmount='" + maxCrossBorderProductAmount + '\'' +
                ", isCrossBorderProduct=" + isCrossBorderProduct +
                ", stockName='" + stockName + '\'' +
                ", isPromotion=" + isPromotion +
                ", levelName='" + levelName + '\'' +
                ", limitQuantity=" + limitQuantity +
                ", minItemBuyNum='" + minItemBuyNum + '\'' +
                ", point=" + point +
                ", shoppingCartNum=" + shoppingCartNum +
                ", buyItemNum=" + buyItemNum +
                ", itemStatus=" + itemStatus +
                ", groupLimitQuantity=" + groupLimitQuantity +
                ", promotionLimitQuantityTips='" + promotionLimitQuantityTips + '\'' +
                ", promotionLimitQuantity='" + promotionLimitQuantity + '\'' +
                ", nextDayAddress='" + nextDayAddress + '\'' +
                ", deliveryTypeList=" + deliveryTypeList +
                '}';
    }

    /**
     * The accessors for point sit after toString, away from its field, but toString already
     * includes point.
     */
    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}

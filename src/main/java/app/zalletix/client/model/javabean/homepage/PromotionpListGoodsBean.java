/*
 * Describes a promotion module: header data such as ids, times, status and business details, plus
 * two product lists. itemList holds PromotionGoodsBean objects and modularDataList holds the inner
 * PromotionpItemBean. Most fields are stored as the strings they are set to. getPromotionStatus,
 * getItemTotal and getIsShowMore parse their fields to int through NumberUtils.toInt, and two
 * display flags are true ints that start at 1. PromotionpItemBean returns even its prices as raw
 * strings, whereas PromotionGoodsBean formats prices to two decimals, so prices read from the two
 * lists come back in different forms.
 */
package app.zalletix.client.model.javabean.homepage;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class PromotionpListGoodsBean implements Serializable {

    private String promotionId;
    private String modularTtitle;
    /**
     * serverTime, startTime and endTime are held as unparsed strings; this class does no time
     * arithmetic with them.
     */
    private String serverTime;
    private String startTime;
    private String endTime;
    private String picUrl;
    private String promotionStatus;
    private String promotionName;
    private String promotionTag;
    private String promotionStatusInfo;
    private String itemTotal;
    private String isShowMore;
    private String businessLogo;
    private String businessName;
    private String businessId;
    private String storeId;
    /**
     * Kept as a string; nothing in this class converts it to a size.
     */
    private String advertisementHeight;//广告的高度
    private String promotionTips;//优惠活动提示

    public PromotionpListGoodsBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }


    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * Both lists are declared after several accessors. They are stored and returned by reference,
     * with no copy and no null check.
     */
    private List<PromotionGoodsBean> itemList;
    private List<PromotionpItemBean> modularDataList;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getModularTtitle() {
        return modularTtitle;
    }

    public void setModularTtitle(String modularTtitle) {
        this.modularTtitle = modularTtitle;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Parses the stored text on every call, so the int result depends on NumberUtils.toInt; the
     * setter still takes a String.
     */
    public int getPromotionStatus() {
        return NumberUtils.toInt(promotionStatus);
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public void setPromotionStatusInfo(String promotionStatusInfo) {
        this.promotionStatusInfo = promotionStatusInfo;
    }

    /**
     * Also parsed on each call. The count comes from this field alone, not from the size of either
     * list.
     */
    public int getItemTotal() {
        return NumberUtils.toInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    public int getIsShowMore() {
        return NumberUtils.toInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public List<PromotionpItemBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<PromotionpItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Prints the header fields and then modularDataList before itemList, each element through its
     * own toString. It leaves out isShowShoppingCart and isShowPromotionTime, so those two flags
     * never appear in this output.
     */
    @Override
    public String toString() {
        return "PromotionpListGoodsBean{" +
                "promotionId='" + promotionId + '\'' +
                ", modularTtitle='" + modularTtitle + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", promotionStatus='" + promotionStatus + '\'' +
                ", promotionName='" + promotionName + '\'' +
                ", promotionTag='" + promotionTag + '\'' +
                ", promotionStatusInfo='" + promotionStatusInfo + '\'' +
                ", itemTotal='" + itemTotal + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessId='" + businessId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", advertisementHeight='" + advertisementHeight + '\'' +
                ", promotionTips='" + promotionTips + '\'' +
                ", modularDataList=" + modularDataList +
                ", itemList=" + itemList +
                '}';
    }

    /**
     * As a non-static inner class, each item can only be created through an enclosing
     * PromotionpListGoodsBean. Serializing an item with Java serialization also writes that whole
     * enclosing bean, both lists included.
     */
    public class PromotionpItemBean implements Serializable {
        private String picUrl;
        private String localItemId;
        private String title;
        private String price;
        private String likeNum;
        private String memberPrice;//会员价
        private String hasLike;
        private String isPreSale;//是否预售
        private String country;//商品所属国家
        private String flagIconUrl;//国旗
        private String discount;//折扣
        private String itemTradeType;
        private String itemStatus;
        public PromotionpItemBean() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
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

        /**
         * Returns the price text exactly as set, with no parsing and no two-decimal formatting;
         * getMemberPrice below behaves the same way.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getHasLike(){
            return hasLike;
        }

        public void setHasLike(String hasLike){
            this.hasLike = hasLike;
        }

        public String getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(String isPreSale) {
            this.isPreSale = isPreSale;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getFlagIconUrl() {
            return flagIconUrl;
        }

        public void setFlagIconUrl(String flagIconUrl) {
            this.flagIconUrl = flagIconUrl;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
        /**
         * Returned as a string here, whereas PromotionGoodsBean parses the same-named field to an
         * int.
         */
        public String getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }
        public String getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        /**
         * Prints every field in quotes; a null field appears as the text null inside the quotes.
         */
        @Override
        public String toString() {
            return "PromotionpItemBean{" +
                    "picUrl='" + picUrl + '\'' +
                    ", localItemId='" + localItemId + '\'' +
                    ", title='" + title + '\'' +
                    ", price='" + price + '\'' +
                    ", likeNum='" + likeNum + '\'' +
                    ", memberPrice='" + memberPrice + '\'' +
                    ", hasLike='" + hasLike + '\'' +
                    ", isPreSale='" + isPreSale + '\'' +
                    ", country='" + country + '\'' +
                    ", flagIconUrl='" + flagIconUrl + '\'' +
                    ", discount='" + discount + '\'' +
                    ", itemTradeType='" + itemTradeType + '\'' +
                    ", itemStatus='" + itemStatus + '\'' +
                    '}';
        }
    }
    /**
     * The initializer sets it to 1, so a bean created with new reads as 1 until
     * setIsShowShoppingCart changes it. Java deserialization skips this initializer and uses the
     * value stored in the stream instead.
     */
    private int isShowShoppingCart = 1;//活动页是否显示购物车

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    /**
     * Starts at 1 under the same rule as isShowShoppingCart: the default applies only to objects
     * built with new.
     */
    private int isShowPromotionTime = 1;//活动页是否显示活动时间
    public int getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public void setIsShowPromotionTime(int isShowPromotionTime) {
        this.isShowPromotionTime = isShowPromotionTime;
    }
}

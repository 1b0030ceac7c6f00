/*
 * Describes one promotion module: the module's layout settings, the promotion's identity, times,
 * status and picture, the shop it belongs to, and two item lists. Most values are stored as raw
 * strings; only the status, the item total and the display flags have getters that parse to int,
 * and the times stay text. The inner PromotionpItemBean is the entry type of modularDataList and
 * implements MultiItemEntity, so the adapter library can render entries with different layouts by
 * the itemType fixed at construction. itemList holds PromotionGoodsBean entries separately, and
 * nothing in this class moves data between the two lists.
 */
package app.zalletix.client.model.javabean.customizedView;

import app.zalletix.client.model.javabean.homepage.PromotionGoodsBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its item class, this class is not a MultiItemEntity itself; only PromotionpItemBean uses
 * the MultiItemEntity import.
 */
public class PromotionpBean implements Serializable {
    private String modularId;//主键
    private String modularType;//模块类型
    private String modularStyle;//样式类型
    private String modularHeight;//模块高度
    private String modularScale;// 高/宽 比例
    private String recordId;

    private String modularWidth;//模块宽度
    private String modularIcon;//标题icon地址

    private String promotionId;//活动id
    private String modularTitle;//标题
    /**
     * serverTime, startTime and endTime are kept as strings and never parsed here, so any time
     * comparison, such as whether the promotion has started, has to be done outside this class.
     */
    private String serverTime;//当前时间
    private String startTime;//活动开始时间
    private String endTime;//活动结束时间
    private String picUrl;//活动图片地址
    /**
     * Stored as text and parsed to int by getPromotionStatus. promotionStatusInfo holds separate
     * display text, and this class does not tie it to the status number.
     */
    private String promotionStatus;//活动状态
    private String promotionName;//活动名称
    private String promotionTag;//活动标签
    private String promotionStatusInfo;//促销状态文字
    private String itemTotal;//商品总数
    private String isShowMore;//是否显示更多
    /**
     * The shop identity (logo, name, business id) and the store id are plain strings, returned
     * unchanged.
     */
    private String businessLogo;//门店logo图片url
    private String businessName;//门店名称
    private String businessId;//门店id
    private String storeId;//商城id
    /**
     * advertisementHeight is text. modularHeight is also a String here, not an int as in
     * CustomModularBean.
     */
    private String advertisementHeight;//广告图高度

    /**
     * Both display flags are strings turned into int on read, but they are parsed differently: the
     * cart flag passes 0 as the default to toIntOrDefault, while the time flag uses plain toInt.
     */
    private String isShowShoppingCart;//是否显示购物车

    private String isShowPromotionTime;// 是否显示活动时间

    /**
     * Boolean.FALSE unboxes to false, so the print never runs and the constructor leaves every
     * field null.
     */
    public PromotionpBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Parses the stored text and passes 0 as the fallback value to toIntOrDefault.
     */
    public int getIsShowShoppingCart() {
        return NumberUtils.toIntOrDefault(0,isShowShoppingCart);
    }

    public void setIsShowShoppingCart(String isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public int getIsShowPromotionTime() {
        return NumberUtils.toInt(isShowPromotionTime);
    }

    public void setIsShowPromotionTime(String isShowPromotionTime) {
        this.isShowPromotionTime = isShowPromotionTime;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to the PromotionpBean
     * that created it. It can only be built as outerBean.new PromotionpItemBean(type), and Java
     * serialization of an item also writes that enclosing bean.
     */
    public class PromotionpItemBean  implements MultiItemEntity,Serializable{
        private String picUrl;//图片url
        private String localItemId;//单品id
        private String title;//标题
        private String price;//售价
        /**
         * likeNum and hasLike are kept as text with no parsing, unlike isPreSale and itemStatus.
         */
        private String likeNum;//单品喜欢度
        private String memberPrice;//会员价
        private String hasLike;//是否喜欢

        private String isPreSale;//是否预售商品
        private String country;//国家
        private String flagIconUrl;// 国旗
        private String discount;   //折扣
        private String itemTradeType;//商品交易类型

        private String itemStatus;// 商品状态

        /**
         * Set once in the constructor and has no setter, so an item's view type cannot change
         * after creation.
         */
        private int itemType;

        /**
         * The caller picks the view type here. For example, bean.new PromotionpItemBean(2) makes
         * getItemType return 2 for the whole life of that item.
         */
        public PromotionpItemBean(int itemType) {
            this.itemType = itemType;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * The multi-item adapter reads this to choose the entry's layout. Unlike in
         * CustomModularBean, the type comes from the constructor argument, not from a parsed
         * string.
         */
        @Override
        public int getItemType() {
            return itemType;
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

        public String getHasLike() {
            return hasLike;
        }

        public void setHasLike(String hasLike) {
            this.hasLike = hasLike;
        }

        /**
         * Parses on each call while the setter takes a String, so the types differ; getItemStatus
         * below works the same way.
         */
        public int getIsPreSale() {
            return NumberUtils.toInt(isPreSale);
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

        public String getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public int getItemStatus() {
            return NumberUtils.toInt(itemStatus);
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        /**
         * Lists every field except itemType, so two items with different view types can print
         * identically.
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
     * Entries are inner-class instances, each bound to the PromotionpBean it was created from,
     * which need not be this one.
     */
    private List<PromotionpItemBean> modularDataList;

    /**
     * A separate list of PromotionGoodsBean. The accessors for the two lists are independent, and
     * neither list is derived from the other.
     */
    private List<PromotionGoodsBean> itemList;


    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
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

    /**
     * Returns an int although setPromotionStatus takes a String, so copying one bean's status into
     * another needs String.valueOf.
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
     * Parses itemTotal on each call. The value is independent of the sizes of modularDataList and
     * itemList, and this class never checks it against them.
     */
    public int getItemTotal() {
        return NumberUtils.toInt( itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    public int getIsShowMore() {
        return NumberUtils.toInt( isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Both list accessors return and store references as given, with no copy and no null check.
     */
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
     * Covers the module and promotion fields and both lists, but not isShowShoppingCart or
     * isShowPromotionTime. The lists print through List.toString, so each item's toString output
     * is nested inside.
     */
    @Override
    public String toString() {
        return "PromotionpBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", recordId='" + recordId + '\'' +
                ", modularWidth='" + modularWidth + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", promotionId='" + promotionId + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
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
                ", modularDataList=" + modularDataList +
                ", itemList=" + itemList +
                '}';
    }
}

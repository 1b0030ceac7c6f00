/*
 * Describes one home-page goods module: its id, type, style, size, title and ad link, the display
 * flags, and a list of ModularData items. The module fields are stored as strings. Some getters
 * parse them to int through NumberUtils, while others, such as modularHeight, modularScale,
 * advertisementType, linkId and linkValue, return the text unchanged. ModularData is a non-static
 * inner class, so every item belongs to an enclosing HomeGoodsModulesBean instance, and Java
 * creates it with outer.new ModularData(). Both classes implement Serializable.
 */
package app.zalletix.client.model.javabean.homepage;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsModulesBean implements  Serializable {
    /**
     * 模块id
     */
    private String modularId;
    /**
     * 模块类型
     */

    private String modularType;
    /**
     * 模块样式
     */

    private String modularStyle;
    /**
     * 模块高度
     */
    private String modularHeight;
    /**
     * 模块比例
     */
    private String modularScale;
    /**
     * 标题图标
     */

    private String modularIcon;
    /**
     * 标题
     */

    private String modularTitle;
    /**
     * 广告图片
     */

    private String advertisementPicUrl;
    /**
     * 链接类型
     */

    private String advertisementType;
    /**
     * 链接id
     */

    private String linkId;
    /**
     * 链接值
     */
    private String linkValue;
    /**
     * 是否显示购物车
     */
    private String isShowShoppingCart;
    /**
     * 广告图高度
     */
    private String advertisementHeight;

    /**
     * 数据商品总数
     */
    private String itemTotal;
    /**
     * 是否显示更多
     */
    private String isShowMore;


    /**
     * Items shown inside this module. The list is stored and returned by reference, and itemTotal
     * is a separate parsed count, not its size.
     */
    private List<ModularData> modularDataList;

    /**
     * The guarded print never runs because Boolean.FALSE is false. It only gives the class a
     * reference to Hack.
     */
    public HomeGoodsModulesBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    /**
     * Returned as the raw String here, whereas BannerAdBean parses its advertisementType to int.
     * Callers of this bean compare text.
     */
    public String getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }
    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }


    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }
    /**
     * This is the only flag in the outer class read with toIntOrDefault and a default of 0.
     * isShowMore uses plain toInt.
     */
    public int getIsShowShoppingCart() {
        return NumberUtils.toIntOrDefault(0,this.isShowShoppingCart);
    }

    public void setIsShowShoppingCart(String isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    /**
     * The advertisement height is parsed to int on each call, for example "180" gives 180.
     * modularHeight, by contrast, stays a string.
     */
    public int getAdvertisementHeight() {
        return NumberUtils.toInt(this.advertisementHeight);
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    /**
     * The module id is held as text but exposed as an int.
     */
    public int getModularId() {
        return NumberUtils.toInt(this.modularId);
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    /**
     * Type and style are both parsed to int, so callers switch on numbers while the stored values
     * stay textual.
     */
    public int getModularType() {
        return NumberUtils.toInt(this.modularType);
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public int getModularStyle() {
        return NumberUtils.toInt(this.modularStyle);
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    /**
     * Height is handed back unparsed. Any conversion is up to the caller.
     */
    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    /**
     * Scale is returned as the raw string. No ratio is computed here.
     */
    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    /**
     * The declared item count is parsed from text. It is not derived from modularDataList.
     */
    public int getItemTotal() {
        return NumberUtils.toInt(this.itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * The show-more flag is an int parsed from text, for example "1" gives 1.
     */
    public int getIsShowMore() {
        return NumberUtils.toInt(this.isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * modularId is printed without quotes and the other fields with quotes. advertisementType,
     * linkId, linkValue, isShowShoppingCart and advertisementHeight are left out, so they never
     * appear in this output.
     */
    @Override
    public String toString() {
        return "HomeGoodsModulesBean{" +
                "modularId=" + modularId +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", advertisementPicUrl='" + advertisementPicUrl + '\'' +
                ", itemTotal='" + itemTotal + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }
    /**
     * Because this inner class is not static, each instance keeps a reference to its enclosing
     * HomeGoodsModulesBean. Serializing an item therefore also writes that enclosing bean.
     */
    public class ModularData implements Serializable {
        /**
         * The discount has no parsing getter and is passed through as text.
         */
        private String discount;

        private String picUrl;

        /**
         * Stored as text, but getLocalItemId returns it as an int.
         */
        private String localItemId;
        private String title;
        /**
         * 商品价格
         */
        private String price;
        /**
         * 喜欢数
         */
        private String likeNum;
        /**
         * 会员价格
         */
        private String memberPrice;

        private String itemType;
        /**
         * 是否已经喜欢商品
         */
        private String hasLike;

        /**
         * The pre-sale flag is text parsed to int by getIsPreSale, whereas BannerAdBean keeps its
         * pre-sale flag as a boolean.
         */
        private String isPreSale;
        /**
         * 国家
         */
        private String country;
        /**
         * 国旗
         */
        private String flagIconUrl;
        /**
         * The trade type is stored as text and read as an int.
         */
        private String itemTradeType;
        /**
         * 商品状态
         */
        private String itemStatus;

        /**
         * The guarded print never runs because Boolean.FALSE is false. It only makes the inner
         * class refer to Hack.
         */
        public ModularData() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        public int getItemStatus() {
            return NumberUtils.toInt(itemStatus);
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }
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
        /**
         * The id is parsed on each call, for example "1001" gives 1001.
         */
        public int getLocalItemId() {
            return NumberUtils.toInt(this.localItemId);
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
         * The prices are converted to double on each read, for example "9.90" gives 9.9.
         */
        public double getPrice() {
            return NumberUtils.toDouble(this.price);
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * The like count stays a String, unlike the other counts in this package, which are parsed
         * to int.
         */
        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public double getMemberPrice() {
            return NumberUtils.toDouble(this.memberPrice);
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public int getItemType() {
            return NumberUtils.toInt(this.itemType);
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        /**
         * Whether the item is liked is read as an int parsed from text, not as a boolean.
         */
        public int getHasLike() {
            return NumberUtils.toInt(this.hasLike);
        }

        public void setHasLike(String hasLike) {
            this.hasLike = hasLike;
        }

        public int getIsPreSale() {
            return NumberUtils.toInt(this.isPreSale);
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

        public int getItemTradeType() {
            return NumberUtils.toInt(this.itemTradeType);
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        /**
         * localItemId is printed without quotes and itemStatus is omitted. The other fields appear
         * as raw quoted strings, with null shown as 'null'.
         */
        @Override
        public String toString() {
            return "ModularData{" +
                    "picUrl='" + picUrl + '\'' +
                    ", localItemId=" + localItemId +
                    ", title='" + title + '\'' +
                    ", price='" + price + '\'' +
                    ", likeNum='" + likeNum + '\'' +
                    ", memberPrice='" + memberPrice + '\'' +
                    ", itemType='" + itemType + '\'' +
                    ", hasLike='" + hasLike + '\'' +
                    ", isPreSale='" + isPreSale + '\'' +
                    ", country='" + country + '\'' +
                    ", flagIconUrl='" + flagIconUrl + '\'' +
                    ", itemTradeType='" + itemTradeType + '\'' +
                    ", discount='" + discount + '\'' +
                    '}';
        }

    }
}

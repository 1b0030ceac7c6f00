/*
 * Models a custom page template. The outer bean carries a module's identity, layout and title
 * settings as raw strings, and the nested CustomData and modularItemData classes describe a module
 * and the entries inside it. CustomData owns a list of modularItemData, and that class has fields
 * for both goods and spacing. Nothing here parses or validates values, and every getter returns
 * exactly what was set, null included. Both nested classes are static and Serializable, so they
 * can be built and serialized on their own without an enclosing CustomPageBean.
 */
package app.zalletix.client.model.javabean.customizedView;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义模板bean
 */

public class CustomPageBean implements Serializable {
    /**
     * Unlike CustomModularBean, this bean keeps every value as a String, flags included, and
     * exposes it unconverted.
     */
    private String modularTtitle;//标题
    private String modularIcon;//标题图标
    private String isShowMore;//是否显示更多

    private String modularId;//主键
    private String modularType;//模块类型
    private String modularStyle;//样式类型
    private String modularHeight;//模块高度
    private String modularScale;// 高/宽 比例
    private String recordId;
    private String modularWidth;//模块宽度

    /**
     * As in the other beans, Boolean.FALSE unboxes to false, so the print never runs and the body
     * only refers to Hack.class.
     */
    public CustomPageBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getModularTtitle() {
        return modularTtitle;
    }

    public void setModularTtitle(String modularTtitle) {
        this.modularTtitle = modularTtitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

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

    /**
     * Prints the identity and layout fields first and the title, icon and show-more flag last,
     * regardless of declaration order. A null value prints as the word null inside quotes.
     * CustomData is not a field of this class, so it never appears in the output.
     */
    @Override
    public String toString() {
        return "CustomPageBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", recordId='" + recordId + '\'' +
                ", modularWidth='" + modularWidth + '\'' +
                ", modularTtitle='" + modularTtitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                '}';
    }

    /**
     * 自定义页面的一个模块：类型、样式、标题、广告图和模块内的商品（或间距）列表。
     */
    public static class CustomData implements Serializable {
        /**
         * Mirrors the outer bean's module settings and adds the ad picture, the item total and the
         * entry list, all again as raw strings.
         */
        private String modularId;
        private String modularType;
        private String modularStyle;
        private String modularTitle;
        private String modularIcon;
        private String isShowMore;
        private String itemTotal;
        private String advertisementPicUrl;
        private String advertisementHeight;
        /**
         * Serializing a CustomData also writes each list element, which works because
         * modularItemData is Serializable. A null list stays null rather than becoming empty.
         */
        private List<modularItemData> modularDataList;

        public String getModularId() {
            return modularId;
        }

        public void setModularId(String modularId) {
            this.modularId = modularId;
        }

        /**
         * Returns text, so a caller comparing it with the int from
         * CustomModularBean.getModularType must parse it first.
         */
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

        public String getModularTitle() {
            return modularTitle;
        }

        public void setModularTitle(String modularTitle) {
            this.modularTitle = modularTitle;
        }

        public String getModularIcon() {
            return modularIcon;
        }

        public void setModularIcon(String modularIcon) {
            this.modularIcon = modularIcon;
        }

        public String getIsShowMore() {
            return isShowMore;
        }

        public void setIsShowMore(String isShowMore) {
            this.isShowMore = isShowMore;
        }

        /**
         * itemTotal is a String here, but the getters in CustomModularBean and InfoBean return an
         * int.
         */
        public String getItemTotal() {
            return itemTotal;
        }

        public void setItemTotal(String itemTotal) {
            this.itemTotal = itemTotal;
        }

        public String getAdvertisementPicUrl() {
            return advertisementPicUrl;
        }

        public void setAdvertisementPicUrl(String advertisementPicUrl) {
            this.advertisementPicUrl = advertisementPicUrl;
        }

        public String getAdvertisementHeight() {
            return advertisementHeight;
        }

        public void setAdvertisementHeight(String advertisementHeight) {
            this.advertisementHeight = advertisementHeight;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to the list show up
         * in this bean.
         */
        public List<modularItemData> getModularDataList() {
            return modularDataList;
        }

        /**
         * Stores the given list as it is, with no copy and no null check.
         */
        public void setModularDataList(List<modularItemData> modularDataList) {
            this.modularDataList = modularDataList;
        }

        /**
         * 模块内的一项：商品（价格、折扣、预售、贸易类型、状态）或自定义间距（高度、颜色）。
         */
        public static class modularItemData implements Serializable {
            /**
             * Goods fields (id through status) and spacing fields (height, color) share one class.
             * Any field that is not set stays null, because the class has no constructor or
             * defaults.
             */
            private String localItemId;
            private String title;
            private String picUrl;
            /**
             * Prices and discount are text, so no rounding or currency formatting is done here.
             */
            private String price;
            private String memberPrice;
            private String discount;
            /**
             * isPreSale, itemTradeType and itemStatus stay strings here, while PromotionpItemBean
             * parses isPreSale and itemStatus to int.
             */
            private String isPreSale;
            private String itemTradeType;
            private String itemStatus;
            /**
             * The same pair of fields as SpaceItemBean, stored the same way as unparsed strings.
             */
            private String spacingHeight;
            private String spacingColor;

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

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getIsPreSale() {
                return isPreSale;
            }

            public void setIsPreSale(String isPreSale) {
                this.isPreSale = isPreSale;
            }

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

            public String getSpacingHeight() {
                return spacingHeight;
            }

            public void setSpacingHeight(String spacingHeight) {
                this.spacingHeight = spacingHeight;
            }

            public String getSpacingColor() {
                return spacingColor;
            }

            public void setSpacingColor(String spacingColor) {
                this.spacingColor = spacingColor;
            }
        }
    }
}

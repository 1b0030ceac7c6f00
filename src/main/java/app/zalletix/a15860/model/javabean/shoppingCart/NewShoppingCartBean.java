/*
 * Holds a shopping cart response as a tree: trade-type groups at the top, activity groups inside
 * each group, and cart items inside each activity group, plus the total item count. Every level
 * implements Serializable, so the whole tree can be written with Java serialization as one object
 * graph. The top group level also implements MultiItemEntity, which lets a multi-type list adapter
 * pick a row layout from getItemType. Selection is stored separately at each level: as a boolean
 * on groups and on activity groups, and as a "1"/"0" string on items. Nothing in these classes
 * keeps the levels consistent with each other.
 */
package app.zalletix.a15860.model.javabean.shoppingCart;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车：按商家分组的购物车列表和商品件数
 */
public class NewShoppingCartBean implements Serializable {
    /**
     * The item count is kept as text, so callers must parse it before doing arithmetic.
     */
    private String cartNum;
    private String isCrossBorderBusiness;
    /**
     * Not initialized here, so it stays null until something fills it.
     */
    private List<ShoppingCartBean> shoppingCartList;

    public String getCartNum() {
        return cartNum;
    }

    public void setCartNum(String cartNum) {
        this.cartNum = cartNum;
    }

    public String getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public List<ShoppingCartBean> getShoppingCartList() {
        return shoppingCartList;
    }

    /**
     * 一种贸易类型（跨境、普通、失效等）的购物车分组和它的金额
     */
    public static class ShoppingCartBean implements Serializable, MultiItemEntity {
        /**
         * Compared as a string in getItemType; only "4" and "5" give view type 2.
         */
        private String cartItemTradeType;
        private String cartItemTradeTypeTitle;
        /**
         * Amounts are display strings, not numbers, and totalAmount is not computed here from
         * itemTotalAmount and taxAmount.
         */
        private String itemTotalAmount;
        private String taxAmount;
        private String totalAmount;
        private String taxTips;
        private String buyMultiItemTips;
        /**
         * Group-level selection has no setter, so it keeps the value the bean was built with.
         */
        private boolean itemSelected;
        private List<CartActivityItemBean> cartActivityItemList;

        public String getCartItemTradeType() {
            return cartItemTradeType;
        }

        public String getCartItemTradeTypeTitle() {
            return cartItemTradeTypeTitle;
        }

        public String getItemTotalAmount() {
            return itemTotalAmount;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTaxTips() {
            return taxTips;
        }

        public String getBuyMultiItemTips() {
            return buyMultiItemTips;
        }

        public boolean isItemSelected() {
            return itemSelected;
        }

        public List<CartActivityItemBean> getCartActivityItemList() {
            return cartActivityItemList;
        }

        /**
         * 购物车列表的视图类型：1 正常商品组，2 失效商品组（贸易类型 4、5）
         */
        @Override
        public int getItemType() {
            // Putting the literal first makes a null trade type fall through to 1. For example,
            // "5" gives 2 and "1" gives 1.
            return "4".equals(cartItemTradeType) || "5".equals(cartItemTradeType) ? 2 : 1;
        }

        /**
         * 一组同活动（满减等）的商品
         */
        public static class CartActivityItemBean implements Serializable {
            private String cartActivityItemType;
            private String cartActivityItemTypeId;
            private String cartActivityItemSubTitle;
            /**
             * The setter changes only this flag, not the isSelected value of any item in
             * cartItemList.
             */
            private boolean itemSelected;
            private List<CartItemBean> cartItemList;

            public String getCartActivityItemType() {
                return cartActivityItemType;
            }

            public String getCartActivityItemTypeId() {
                return cartActivityItemTypeId;
            }

            public String getCartActivityItemSubTitle() {
                return cartActivityItemSubTitle;
            }

            public void setItemSelected(boolean itemSelected) {
                this.itemSelected = itemSelected;
            }

            public List<CartItemBean> getCartItemList() {
                return cartItemList;
            }

            /**
             * 购物车里的一件商品；isSelected 以 "1"/"0" 存
             */
            public static class CartItemBean implements Serializable {
                private String itemCartId;
                private String localItemId;
                private String title;
                private String picUrl;
                private String skuProperty;
                /**
                 * The price and the quantity fields below are strings, so checks against
                 * limitItemNum, minItemBuyNum and storeCount need parsing first.
                 */
                private String memberPrice;
                private String itemNum;
                private String buyItemNum;
                private String limitItemNum;
                private String minItemBuyNum;
                private String storeCount;
                /**
                 * Flag fields such as this one and isPromotion are plain strings with no boolean
                 * getter, unlike isSelected.
                 */
                private String isOverLimitItemNum;
                private String isPromotion;
                private String promotionLimitQuantityTips;
                private String invalidCartTypeTips;
                private String isSelected;

                public String getItemCartId() {
                    return itemCartId;
                }

                public String getLocalItemId() {
                    return localItemId;
                }

                public String getTitle() {
                    return title;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getSkuProperty() {
                    return skuProperty;
                }

                public String getMemberPrice() {
                    return memberPrice;
                }

                public String getItemNum() {
                    return itemNum;
                }

                public String getBuyItemNum() {
                    return buyItemNum;
                }

                public String getLimitItemNum() {
                    return limitItemNum;
                }

                public String getMinItemBuyNum() {
                    return minItemBuyNum;
                }

                public String getStoreCount() {
                    return storeCount;
                }

                public String getIsOverLimitItemNum() {
                    return isOverLimitItemNum;
                }

                public String getIsPromotion() {
                    return isPromotion;
                }

                public String getPromotionLimitQuantityTips() {
                    return promotionLimitQuantityTips;
                }

                public String getInvalidCartTypeTips() {
                    return invalidCartTypeTips;
                }

                /**
                 * Callers pass "1" or "0". Any other value, such as "true", reads back as
                 * unselected.
                 */
                public void setIsSelected(String isSelected) {
                    this.isSelected = isSelected;
                }

                public boolean getIsSelected() {
                    // Putting the literal first makes null read as false rather than throwing.
                    return "1".equals(isSelected);
                }
            }
        }
    }
}

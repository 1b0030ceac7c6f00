package app.zalletix.a15860.model.javabean.shoppingCart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车：按商家分组的购物车列表和商品件数
 */
public class NewShoppingCartBean implements Serializable {
    private String cartNum;
    private String isCrossBorderBusiness;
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

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public List<ShoppingCartBean> getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(List<ShoppingCartBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    /**
     * 一种贸易类型（跨境、普通、失效等）的购物车分组和它的金额
     */
    public static class ShoppingCartBean implements Serializable {
        private String cartItemTradeType;
        private String cartItemTradeTypeTitle;
        private String itemTotalAmount;
        private String taxAmount;
        private String totalAmount;
        private String taxTips;
        private String buyMultiItemTips;
        private boolean itemSelected;
        private List<CartActivityItemBean> cartActivityItemList;

        public String getCartItemTradeType() {
            return cartItemTradeType;
        }

        public void setCartItemTradeType(String cartItemTradeType) {
            this.cartItemTradeType = cartItemTradeType;
        }

        public String getCartItemTradeTypeTitle() {
            return cartItemTradeTypeTitle;
        }

        public void setCartItemTradeTypeTitle(String cartItemTradeTypeTitle) {
            this.cartItemTradeTypeTitle = cartItemTradeTypeTitle;
        }

        public String getItemTotalAmount() {
            return itemTotalAmount;
        }

        public void setItemTotalAmount(String itemTotalAmount) {
            this.itemTotalAmount = itemTotalAmount;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public void setTaxAmount(String taxAmount) {
            this.taxAmount = taxAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTaxTips() {
            return taxTips;
        }

        public void setTaxTips(String taxTips) {
            this.taxTips = taxTips;
        }

        public String getBuyMultiItemTips() {
            return buyMultiItemTips;
        }

        public void setBuyMultiItemTips(String buyMultiItemTips) {
            this.buyMultiItemTips = buyMultiItemTips;
        }

        public boolean isItemSelected() {
            return itemSelected;
        }

        public void setItemSelected(boolean itemSelected) {
            this.itemSelected = itemSelected;
        }

        public List<CartActivityItemBean> getCartActivityItemList() {
            return cartActivityItemList;
        }

        public void setCartActivityItemList(List<CartActivityItemBean> cartActivityItemList) {
            this.cartActivityItemList = cartActivityItemList;
        }

        /**
         * 一组同活动（满减等）的商品
         */
        public static class CartActivityItemBean implements Serializable {
            private String cartActivityItemType;
            private String cartActivityItemTypeId;
            private String cartActivityItemSubTitle;
            private boolean itemSelected;
            private List<CartItemBean> cartItemList;

            public String getCartActivityItemType() {
                return cartActivityItemType;
            }

            public void setCartActivityItemType(String cartActivityItemType) {
                this.cartActivityItemType = cartActivityItemType;
            }

            public String getCartActivityItemTypeId() {
                return cartActivityItemTypeId;
            }

            public void setCartActivityItemTypeId(String cartActivityItemTypeId) {
                this.cartActivityItemTypeId = cartActivityItemTypeId;
            }

            public String getCartActivityItemSubTitle() {
                return cartActivityItemSubTitle;
            }

            public void setCartActivityItemSubTitle(String cartActivityItemSubTitle) {
                this.cartActivityItemSubTitle = cartActivityItemSubTitle;
            }

            public void setItemSelected(boolean itemSelected) {
                this.itemSelected = itemSelected;
            }

            public List<CartItemBean> getCartItemList() {
                return cartItemList;
            }

            public void setCartItemList(List<CartItemBean> cartItemList) {
                this.cartItemList = cartItemList;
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
                private String memberPrice;
                private String itemNum;
                private String buyItemNum;
                private String limitItemNum;
                private String minItemBuyNum;
                private String storeCount;
                private String isOverLimitItemNum;
                private String isPromotion;
                private String promotionLimitQuantityTips;
                private String invalidCartTypeTips;
                private String isSelected;

                public String getItemCartId() {
                    return itemCartId;
                }

                public void setItemCartId(String itemCartId) {
                    this.itemCartId = itemCartId;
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

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getSkuProperty() {
                    return skuProperty;
                }

                public void setSkuProperty(String skuProperty) {
                    this.skuProperty = skuProperty;
                }

                public String getMemberPrice() {
                    return memberPrice;
                }

                public void setMemberPrice(String memberPrice) {
                    this.memberPrice = memberPrice;
                }

                public String getItemNum() {
                    return itemNum;
                }

                public void setItemNum(String itemNum) {
                    this.itemNum = itemNum;
                }

                public String getBuyItemNum() {
                    return buyItemNum;
                }

                public void setBuyItemNum(String buyItemNum) {
                    this.buyItemNum = buyItemNum;
                }

                public String getLimitItemNum() {
                    return limitItemNum;
                }

                public void setLimitItemNum(String limitItemNum) {
                    this.limitItemNum = limitItemNum;
                }

                public String getMinItemBuyNum() {
                    return minItemBuyNum;
                }

                public void setMinItemBuyNum(String minItemBuyNum) {
                    this.minItemBuyNum = minItemBuyNum;
                }

                public String getStoreCount() {
                    return storeCount;
                }

                public void setStoreCount(String storeCount) {
                    this.storeCount = storeCount;
                }

                public String getIsOverLimitItemNum() {
                    return isOverLimitItemNum;
                }

                public void setIsOverLimitItemNum(String isOverLimitItemNum) {
                    this.isOverLimitItemNum = isOverLimitItemNum;
                }

                public String getIsPromotion() {
                    return isPromotion;
                }

                public void setIsPromotion(String isPromotion) {
                    this.isPromotion = isPromotion;
                }

                public String getPromotionLimitQuantityTips() {
                    return promotionLimitQuantityTips;
                }

                public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
                    this.promotionLimitQuantityTips = promotionLimitQuantityTips;
                }

                public String getInvalidCartTypeTips() {
                    return invalidCartTypeTips;
                }

                public void setInvalidCartTypeTips(String invalidCartTypeTips) {
                    this.invalidCartTypeTips = invalidCartTypeTips;
                }

                public void setIsSelected(String isSelected) {
                    this.isSelected = isSelected;
                }

                public boolean getIsSelected() {
                    return "1".equals(isSelected);
                }
            }
        }
    }
}

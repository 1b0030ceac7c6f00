/*
 * Carries the cart totals returned for a calculation: item count, amounts with and without tax, a
 * trade type and a tips text, plus the priced items as an array. Only the count and the trade type
 * are parsed into ints. The three amounts come back as the raw strings that were set.
 */
package app.zalletix.a15860.model.javabean.shoppingCart;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 类说明：购物车返回信息
 */
public class ShoppingCartCalculateBean implements Serializable {

    //itemNum": 购物车商品总件数
    private String itemNum;

    //itemTotalAmount" : 商品总金额（不包括税费）
    private String itemTotalAmount;

    //taxAmount" : 税费
    private String taxAmount;

    //totalAmount" : 应付金额（包括税费）
    private String totalAmount;

    //itemTradeType" : 购物车交易类型-int
    private String itemTradeType;

    //buyMultiItemTips" : 购物车交易类型名称（如跨境和非跨境混合交易提示）(提交订单按钮显示信息)
    private String buyMultiItemTips;

    private ShoppingCartGoodsInfoBean[] cartItemList;

    /**
     * Passes 0 as the fallback to NumberUtils.toIntOrDefault, while getItemTradeType uses plain
     * toInt without one.
     */
    public int getItemNum() {
        return NumberUtils.toIntOrDefault(0,itemNum);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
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

    public int getItemTradeType() {
        return NumberUtils.toInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public String getBuyMultiItemTips() {
        return buyMultiItemTips;
    }

    public void setBuyMultiItemTips(String buyMultiItemTips) {
        this.buyMultiItemTips = buyMultiItemTips;
    }

    /**
     * Returns the stored array itself, so writes into it change this bean.
     */
    public ShoppingCartGoodsInfoBean[] getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(ShoppingCartGoodsInfoBean[] cartItemList) {
        this.cartItemList = cartItemList;
    }
}

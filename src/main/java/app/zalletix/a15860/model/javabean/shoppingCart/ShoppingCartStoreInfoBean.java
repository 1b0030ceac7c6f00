/*
 * Holds one store's group in the cart: item count, trade type, amounts, tax and tips texts, its
 * items, and a checked flag for selection. Amounts are kept as strings and returned as two-decimal
 * text through a shared DecimalFormat. Because that field is transient, readObject rebuilds it
 * after Java deserialization.
 */
package app.zalletix.a15860.model.javabean.shoppingCart;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class ShoppingCartStoreInfoBean implements Serializable {

    private String itemTotalNum;

    // 0跨境电商清关1非跨境电商清关
    private String cartItemTradeType;

    private String itemTotalAmount;

    private String taxAmount;

    private String totalAmount;

    private String taxTips;

    private String cartItemTradeTypeTitle;

    private String buyMultiItemTips;

    private List<ShoppingCartGoodsInfoBean> cartItemList;

    /**
     * This format is transient, so it is recreated after deserialization in readObject.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");
    /**
     * 是否选择
     */
    private boolean isChecked = false;

    /**
     * defaultReadObject must come first to restore the non-transient fields from the stream. The
     * format is then created again; without it, df would be null and every amount getter would
     * throw NullPointerException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    public List<ShoppingCartGoodsInfoBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<ShoppingCartGoodsInfoBean> cartItemList) {
        this.cartItemList = cartItemList;
    }

    /**
     * The accessor pair is named getIsChecked and setIsChecked. The flag starts false and, not
     * being transient, is kept through serialization.
     */
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        this.isChecked = checked;
    }

    /**
     * Falls back to 0 through toIntOrDefault, while getCartItemTradeType uses plain toInt.
     */
    public int getItemTotalNum() {
        return NumberUtils.toIntOrDefault(0,itemTotalNum);
    }

    public void setItemTotalNum(String itemTotalNum) {
        this.itemTotalNum = itemTotalNum;
    }

    public int getCartItemTradeType() {
        return NumberUtils.toInt(cartItemTradeType);
    }

    public void setCartItemTradeType(String cartItemTradeType) {
        this.cartItemTradeType = cartItemTradeType;
    }

    /**
     * Parses the stored string and formats it with two decimals, so "25" gives "25.00" and "7.5"
     * gives "7.50". The tax and total getters below do the same.
     */
    public String getItemTotalAmount() {
        return df.format(NumberUtils.toDouble(itemTotalAmount));
    }

    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    public String getTaxAmount() {
        return df.format(NumberUtils.toDouble(taxAmount));
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTotalAmount() {
        return df.format(NumberUtils.toDouble(totalAmount));
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCartItemTradeTypeTitle() {
        return cartItemTradeTypeTitle;
    }

    public void setCartItemTradeTypeTitle(String cartItemTradeTypeTitle) {
        this.cartItemTradeTypeTitle = cartItemTradeTypeTitle;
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

}

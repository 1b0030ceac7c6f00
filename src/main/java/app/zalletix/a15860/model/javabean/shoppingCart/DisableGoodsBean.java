/*
 * Wraps a list of cart items typed as AvailableGoodsBean. The getter and setter hand over the list
 * reference itself without copying, and toString prints the list's own string form.
 */
package app.zalletix.a15860.model.javabean.shoppingCart;

import app.zalletix.client.model.javabean.homepage.AvailableGoodsBean;

import java.io.Serializable;
import java.util.List;

public class DisableGoodsBean implements Serializable {
    private List<AvailableGoodsBean> cartItemList;

    public List<AvailableGoodsBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<AvailableGoodsBean> cartItemList) {
        this.cartItemList = cartItemList;
    }

    @Override
    public String toString() {
        return "DisableGoodsBean{" +
                "cartItemList=" + cartItemList +
                '}';
    }
}

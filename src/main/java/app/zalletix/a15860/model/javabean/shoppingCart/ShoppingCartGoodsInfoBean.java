package app.zalletix.a15860.model.javabean.shoppingCart;

import java.io.Serializable;

/**
 * 购物车结算里的一件商品
 */
public class ShoppingCartGoodsInfoBean implements Serializable {
}

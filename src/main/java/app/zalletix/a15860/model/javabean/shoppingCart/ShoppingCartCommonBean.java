/*
 * Serializable pair of a delivery type and a cart bean, with m-prefixed fields behind unprefixed
 * accessors. Default serialization of this bean also writes both referenced objects, so when set
 * they must be Serializable too.
 */
package app.zalletix.a15860.model.javabean.shoppingCart;

import java.io.Serializable;

public class ShoppingCartCommonBean implements Serializable {
    private DeliveryTypeBean mDeliveryTypeBean;
    private NewShoppingCartBean mNewShoppingCartBean;

    public DeliveryTypeBean getDeliveryTypeBean() {
        return mDeliveryTypeBean;
    }

    public void setDeliveryTypeBean(DeliveryTypeBean mDeliveryTypeBean) {
        this.mDeliveryTypeBean = mDeliveryTypeBean;
    }

    public NewShoppingCartBean getNewShoppingCartBean() {
        return mNewShoppingCartBean;
    }

    public void setNewShoppingCartBean(NewShoppingCartBean mNewShoppingCartBean) {
        this.mNewShoppingCartBean = mNewShoppingCartBean;
    }
}

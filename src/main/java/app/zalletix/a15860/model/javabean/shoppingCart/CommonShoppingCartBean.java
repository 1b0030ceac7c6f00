/*
 * Pairs a cart bean with the id of the chosen delivery type. toString prints the nested cart
 * through its own toString and puts the delivery id in quotes, so an unset id shows as 'null'.
 */
package app.zalletix.a15860.model.javabean.shoppingCart;

public class CommonShoppingCartBean {
    private NewShoppingCartBean newShoppingCartBean;
    private String deliveryTypeId;

    public NewShoppingCartBean getNewShoppingCartBean() {
        return newShoppingCartBean;
    }

    public void setNewShoppingCartBean(NewShoppingCartBean newShoppingCartBean) {
        this.newShoppingCartBean = newShoppingCartBean;
    }

    public String getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    @Override
    public String toString() {
        return "CommonShoppingCartBean{" +
                "newShoppingCartBean=" + newShoppingCartBean +
                ", deliveryTypeId='" + deliveryTypeId + '\'' +
                '}';
    }
}

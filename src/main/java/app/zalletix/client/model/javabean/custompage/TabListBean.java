/*
 * Serializable bean describing one tab of a custom page: its name, picture url and picture width,
 * template id, delivery type id and a flag for showing the shopping cart. Every value, including
 * the width and the flag, is stored and returned as a raw string with no conversion, so callers
 * must parse these values and handle null themselves.
 */
package app.zalletix.client.model.javabean.custompage;

import java.io.Serializable;

/***
 * 自定义页面Tab实体
 */
public class TabListBean implements Serializable {

    private String tabPicUrl;
    private String tabName;
    /**
     * Kept as a string; nothing here checks that it is numeric.
     */
    private String picWidth;
    private String templateId;
    private String deliveryTypeId;
    /**
     * A string flag rather than a boolean; the values it may take are decided by whoever reads it,
     * not by this class.
     */
    private String isShowShoppingCart;

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(String isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public String getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public String getTabPicUrl() {
        return tabPicUrl;
    }

    public void setTabPicUrl(String tabPicUrl) {
        this.tabPicUrl = tabPicUrl;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(String picWidth) {
        this.picWidth = picWidth;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

}

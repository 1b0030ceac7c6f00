/*
 * Ties one SKU id to a selection flag, its property-combination mapping and its item details, so a
 * view can track which SKU is chosen. The accessor names differ from the field names (setSelected,
 * getProPpathIdMap, getProSkuItemInfo) and must be used as they stand.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import com.dodola.rocoo.Hack;

/**
 * @描述 商品的sku信息bean
 */
public class ProSkuIdInfoBean {
    private boolean isSelected;
    private String skuId;
    private ProPpathIdMapBean proPpathIdMapBean;
    private ProSkuItemInfoBean proSkuItemInfoBean;

    public ProSkuIdInfoBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The field is named isSelected, but the setter is setSelected and the getter isSelected,
     * following boolean bean naming.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }


    public ProPpathIdMapBean getProPpathIdMap() {
        return proPpathIdMapBean;
    }

    /**
     * The parameter is named proPropsBean, but its value is stored in the proPpathIdMapBean field.
     */
    public void setProPpathIdMap(ProPpathIdMapBean proPropsBean) {
        this.proPpathIdMapBean = proPropsBean;
    }

    public ProSkuItemInfoBean getProSkuItemInfo() {
        return proSkuItemInfoBean;
    }

    public void setProSkuItemInfo(ProSkuItemInfoBean proSkuItemInfoBean) {
        this.proSkuItemInfoBean = proSkuItemInfoBean;
    }
}

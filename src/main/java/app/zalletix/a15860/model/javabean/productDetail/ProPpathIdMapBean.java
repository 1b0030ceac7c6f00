/*
 * Pairs a SKU id with the string that encodes its combination of property values, so that a chosen
 * combination can be matched to a SKU id.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * Sku 类型值组合 对应sku id
 */
public class ProPpathIdMapBean implements Serializable {
    private String skuId;
    /**
     * This class only stores the combination string; it never splits or compares it.
     */
    private String skuPropsGroup;

    public ProPpathIdMapBean() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuPropsGroup() {
        return skuPropsGroup;
    }

    public void setSkuPropsGroup(String skuPropsGroup) {
        this.skuPropsGroup = skuPropsGroup;
    }

    /**
     * Both strings are wrapped in quotes, so a null prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ProPpathIdMapBean{" +
                "skuId='" + skuId + '\'' +
                ", skuPropsGroup='" + skuPropsGroup + '\'' +
                '}';
    }
}

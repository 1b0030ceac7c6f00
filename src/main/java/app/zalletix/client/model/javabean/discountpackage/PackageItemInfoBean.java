/*
 * Wrapper that puts the selected sku list under the JSON key ItemInfo, with a capital I, when
 * serialized with fastjson.
 */
package app.zalletix.client.model.javabean.discountpackage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PackageItemInfoBean implements Serializable {

    /**
     * The name is given on both field and getter so fastjson writes ItemInfo and not a name
     * derived from the getter.
     */
    @JSONField(name = "ItemInfo")
    private List<PackageItemSkuBean> ItemInfo;

    @JSONField(name = "ItemInfo")
    public List<PackageItemSkuBean> getItemInfo(){
        return ItemInfo;
    }


    public void setItemInfo(List<PackageItemSkuBean> itemInfo) {
        ItemInfo = itemInfo;
    }
}

/*
 * One parcel of an order that ships in several parcels, with its id, display name and the order
 * goods packed in it.
 */
package app.zalletix.client.model.javabean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 多包裹订单的一个包裹
 */
public class MultiPackageBean implements Serializable {
    private String packageId;
    private String packageName;
    private List<OrderGoodsBean> itemList;

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<OrderGoodsBean> getItemList() {
        return itemList;
    }
}

package app.zalletix.client.model.javabean;

import java.io.Serializable;

/**
 * 商品可售的一家门店
 */
public class StoreBean implements Serializable {
}

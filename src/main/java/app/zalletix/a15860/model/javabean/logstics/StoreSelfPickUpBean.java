/*
 * Names one store available for self pickup by its id and name, both read-only strings.
 */
package app.zalletix.a15860.model.javabean.logstics;

import java.io.Serializable;

/**
 * 可自提的一家门店
 */
public class StoreSelfPickUpBean implements Serializable {
    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}

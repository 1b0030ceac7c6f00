/*
 * Wraps the supplier list of the supplier area; each nested supplier holds an id, name and logo as
 * read-only strings.
 */
package app.zalletix.a15860.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商专区的供应商列表
 */
public class GoodsSupplierBean implements Serializable {
    private List<GoodsSubSupplier> supplierList;

    /**
     * Returns the list itself, which stays null if the data had no supplier list.
     */
    public List<GoodsSubSupplier> getSupplierList() {
        return supplierList;
    }

    /**
     * 一个供应商
     */
    public static class GoodsSubSupplier implements Serializable {
        private String supplierId;
        private String supplierName;
        private String supplierLogo;

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierLogo() {
            return supplierLogo;
        }
    }
}

/*
 * Declares the SKU-info contract that the other two contracts extend: the presenter asks with
 * customer, barcode, store and SKU ids, the work reports through a ResponseHandler, and the view
 * gets a ProSkuInfoBean.
 */
package app.zalletix.a15860.contract.productDetail;

import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.module.common.ResponseHandler;

public class ProductSkuContract {

    public interface Work {

        void getItemSkuInfo(String customer_id, String store_id, String typeFlag, String itemSku, ResponseHandler handler);

    }

    public interface Presenter {
        void getItemSkuInfo(String customer_id, String barCode, String store_id, String itemSku);
    }


    public interface View {
        void itemSkuInfo(ProSkuInfoBean proSkuInfoBean);
    }
}

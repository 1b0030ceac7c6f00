/*
 * Forwards a product list request and a product detail request to the shared EasySupportApi
 * instance, and is itself reached through a lazily created singleton. The list request passes its
 * arguments straight through. The detail request packs its arguments into a string map keyed by
 * the field names the server reads. Neither method returns anything; results arrive only through
 * the supplied ResponseHandler.
 */
package app.zalletix.a15860.model.modelWork.productList.produceArea;

import app.zalletix.a15860.api.EasySupportApi;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class ProduceAreaModel {

    private static ProduceAreaModel instance;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ProduceAreaModel getInstance() {
        if (instance == null)
            instance = new ProduceAreaModel();

        return instance;
    }

    private ProduceAreaModel() {
        // The condition unboxes to false, so the print never runs; the block only references the
        // Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取产地代购商品列表
     */
    public void requestProductList(String customerId, String storeId, String categoryId, String brandId,
                                   String sortType, String pageIndex, String pageSize, String keyword, ResponseHandler responseHandler) {
        EasySupportApi.getInstance().getQuickDeliveryItemList(customerId, storeId, categoryId, brandId, sortType, pageIndex, pageSize, keyword, responseHandler);
    }

    /**
     * 产地代购商品详情
     */
    public void requestProductListByLocation(String customerId, String itemId, String itemType, String storeId,
                                             String longitude, String latitude, ResponseHandler responseHandler) {
        // The keys are the exact field names the detail request sends. A null argument is stored
        // as a null value, since HashMap accepts nulls.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", customerId);
        params.put("ItemId", itemId);
        params.put("ItemType", itemType);
        params.put("StoreId", storeId);
        params.put("Longitude", longitude);
        params.put("Latitude", latitude);

        EasySupportApi.getInstance().getNewItemDetail(params, responseHandler);
    }
}

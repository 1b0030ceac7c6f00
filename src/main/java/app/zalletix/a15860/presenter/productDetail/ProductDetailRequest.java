/*
 * Package-private wrapper that forwards product-detail requests to the EasySupportApi singleton.
 * Each method passes its arguments through unchanged with the caller's ResponseHandler, so parsing
 * and error handling stay with the caller.
 */
package app.zalletix.a15860.presenter.productDetail;

import app.zalletix.a15860.api.EasySupportApi;

import com.sylarix.module.common.ResponseHandler;

class ProductDetailRequest {
    
    void requestItemCouponList(String userId, String storeId, String itemId,
                               ResponseHandler responseHandler) {
        EasySupportApi.getInstance().getItemCouponList(userId, storeId,itemId,  responseHandler);
    }

    /**
     * Forwards the current coordinates with the item, SKU and region codes; in the API call the
     * store id sits before the coordinates, so argument order must match getUpdateItemDetail.
     */
    void requestUpdateItemDetail(String customerId, String storeId, double currentLat, double currentLon,
                                 String itemId, String skuId, String regionCode,
                                 ResponseHandler responseHandler) {
        EasySupportApi.getInstance().getUpdateItemDetail(customerId,
                storeId,currentLat, currentLon, itemId, skuId, regionCode, responseHandler);
    }

    /**
     * Customer ids are int here and in requestItemLiveInfo, unlike the String ids taken by the
     * coupon and update-detail requests.
     */
    void requestDeleteDeliveryDetail(int customerId, String deliveryId, ResponseHandler responseHandler) {
        EasySupportApi.getInstance().deleteDeliveryDetail(customerId, deliveryId, responseHandler);
    }

    void requestItemLiveInfo(int customerId, String itemId, ResponseHandler responseHandler) {
        EasySupportApi.getInstance().getItemLiveInfo(customerId, itemId, responseHandler);
    }

    void requestItemEvaluationInfo(int itemCommentType, String skuId, ResponseHandler responseHandler) {
        EasySupportApi.getInstance().getItemEvaluationInfo(itemCommentType, skuId, responseHandler);
    }
}

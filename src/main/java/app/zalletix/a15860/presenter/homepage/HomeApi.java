/*
 * Forwards three home-page requests to the EasySupportApi singleton. Each argument and the
 * caller's ResponseHandler are passed through unchanged, and the class holds no state.
 */
package app.zalletix.a15860.presenter.homepage;

import app.zalletix.a15860.api.EasySupportApi;

import com.sylarix.module.common.ResponseHandler;

/**
 * 描述：首页api
 */

class HomeApi {

    void requestIsNewHome(int storeId, ResponseHandler responseHandler) {
        EasySupportApi.getInstance().getIsNewHome(storeId, responseHandler);
    }

    /**
     * Longitude comes before latitude here, matching getUpdateCustomerHome.
     */
    void requestNearbyStores(int storeId, String customerId, int tabTypeId, double targetLng, double targetLat,
                             ResponseHandler responseHandler) {
        EasySupportApi.getInstance().getUpdateCustomerHome(storeId, customerId, tabTypeId, targetLng, targetLat,
                responseHandler);
    }

    void requestHomeTemplate(int storeId, String customerId, int tabTypeId, int pageIndex, int pageSize,
                             ResponseHandler responseHandler) {
        EasySupportApi.getInstance().getUpdateCustomerInfoHome(storeId, customerId, tabTypeId, pageIndex, pageSize,
                responseHandler);
    }
}

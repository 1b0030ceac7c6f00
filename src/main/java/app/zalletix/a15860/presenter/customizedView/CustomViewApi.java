/*
 * Forwards custom-page data requests to the shared EasySupportApi instance; results reach the
 * caller only through the supplied ResponseHandler.
 */
package app.zalletix.a15860.presenter.customizedView;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.ResponseHandler;

import app.zalletix.a15860.api.EasySupportApi;

public class CustomViewApi {

    public CustomViewApi() {
        // 引用Hack类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    void loadLocationData(int type, double lon, double lat, int page, int limit, String policyId, ResponseHandler response) {

    }

    public void requestCustomData(int shopId, String storeId, double lon, double lat, String policyId, int page, int limit, ResponseHandler response) {
        // Concatenating with "" turns the id and coordinates into strings, e.g. shopId 12 becomes
        // "12".
        EasySupportApi.getInstance().getCustomerHome(shopId + "", storeId, lon + "", lat + "", policyId, page, limit, response);
    }
}

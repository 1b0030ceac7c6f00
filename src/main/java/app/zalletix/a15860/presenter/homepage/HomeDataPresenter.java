/*
 * Issues the home page's data requests and reports every result to one MainDataContract callback.
 * Each load method sends its request through HomeApi or CustomViewApi with a ResponseHandler built
 * on the context cast to Activity. The new-home flag is cached and then sent to isNewHome. Other
 * successful responses go to requestCallback with a fixed tag naming the request: -1 for nearby
 * stores, 0 for the home template and 1 for customized data. Non-success responses go to
 * requestError. setDataCallback must be called before any load, because the handlers call
 * dataCallback directly.
 */
package app.zalletix.a15860.presenter.homepage;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15860.presenter.customizedView.CustomViewApi;
import app.zalletix.client.utils.AppCache;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

/**
 * 描述：首页的数据获取
 */

public class HomeDataPresenter {

    private Context context;

    private MainDataContract dataCallback;

    private HomeApi homeApi;

    private CustomViewApi customizedPresenter;

    /**
     * The context must be an Activity, because every load method casts it to one when building its
     * handler.
     */
    public HomeDataPresenter(Context context) {
        this.context = context;
        homeApi = new HomeApi();
        customizedPresenter = new CustomViewApi();
    }

    public void setDataCallback(MainDataContract mainInterface) {
        this.dataCallback = mainInterface;
    }

    public void loadIsNewHome(int storeId) {
        homeApi.requestIsNewHome(storeId, new ResponseHandler((Activity) context) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // The flag is cached in AppCache before the callback, so code reached from
                // isNewHome already sees the new value there.
                int type = response.getInt("isNewHome");
                AppCache.setNewHome(type);
                dataCallback.isNewHome(type);
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                dataCallback.requestError(response);
            }
        });
    }

    public void loadNearbyStores(int storeId, String customerId, int tabTypeId, double targetLng, double targetLat) {
        homeApi.requestNearbyStores(storeId, customerId, tabTypeId, targetLng, targetLat, new ResponseHandler((Activity) context) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                // requestCallback's tabId receives these fixed tags, not the tabTypeId sent in the
                // request.
                dataCallback.requestCallback(response, -1);
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                dataCallback.requestError(response);
            }
        });
    }

    public void loadHomeTemplate(int storeId, String customerId, int tabTypeId, int pageIndex, int pageSize) {
        homeApi.requestHomeTemplate(storeId, customerId, tabTypeId, pageIndex, pageSize, new ResponseHandler((Activity) context) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                dataCallback.requestCallback(response, 0);
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                dataCallback.requestError(response);
            }
        });
    }

    public void loadCustomizedData(int storeId, String customerId, double targetLng, double targetLat, String cityName, int pageIndex, int pageSize) {
        customizedPresenter.requestCustomData(storeId, customerId, targetLng, targetLat, cityName, pageIndex, pageSize, new ResponseHandler((Activity) context) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                dataCallback.requestCallback(response, 1);
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                dataCallback.requestError(response);
            }
        });
    }
}

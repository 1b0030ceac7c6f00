/*
 * Loads the custom page by asking CustomViewApi for data. On a successful response,
 * CustomViewListManager rebuilds the module views from "homeDataList", and then the raw response
 * goes to the CustomViewDataInterface.
 */
package app.zalletix.a15860.presenter.customizedView;

import android.app.Activity;
import android.content.Context;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

public class CustomViewPresenter {

    private Context context;
    private CustomViewApi api;
    private CustomViewDataInterface dataInterface;
    private CustomViewListManager listManager;

    public CustomViewPresenter(Context context, CustomViewDataInterface dataInterface, CustomViewListManager listManager) {
        this.context = context;
        this.dataInterface = dataInterface;
        this.listManager = listManager;
        api = new CustomViewApi();
        // 引用Hack类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void loadCustomData(int shopId, String storeId, double lon, double lat, String policyId, int page, int limit) {
        // The context is cast to Activity for the handler, so it must be an Activity or the cast
        // throws ClassCastException.
        api.requestCustomData(shopId, storeId, lon, lat, policyId, page, limit, new ResponseHandler((Activity) context) {
            {
                // 引用Hack类，永不执行
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                String modularListStr = response.getString("homeDataList");
                // Page type "0" reaches only goods modules; the views are built and delivered
                // before requestBackData runs.
                listManager.refreshViewList(modularListStr, "0");
                dataInterface.requestBackData(response);
            }

            @Override
            public void onFailure(int statusCode) {
            }

            @Override
            public void onResult(ApiResponse response) {
                // The base onResult runs first, and then requestError receives the same response.
                super.onResult(response);
                dataInterface.requestError(response);
            }
        });
    }

    public void notifyLocationChanged(int type, double lon, double lat, int page, int limit) {

    }
}

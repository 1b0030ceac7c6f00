/*
 * Wraps EasySupportApi calls for the discovery screens: a found list, a custom found list, stores
 * near a location and nearby stores. The first and last methods hand the caller's ResponseHandler
 * straight to the API. The two middle methods build their own handlers that unpack the response
 * and report through a small callback interface. Coordinates and page numbers are turned into text
 * before they are sent.
 */
package app.zalletix.a15860.model.modelWork.found;

import android.content.Context;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class FoundModelWork {

    private Context context;
    /**
     * Shared instance created lazily by getInstance; it keeps the Context it was first built with.
     */
    private static FoundModelWork incetance;

    public FoundModelWork(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; later calls return the same object and ignore their
     * argument.
     */
    public static FoundModelWork getInstance(Context context) {
        if (incetance == null) {
            incetance = new FoundModelWork(context);
        }
        return incetance;
    }

    /**
     * 新的发现
     */
    public void loadFoundList(int pageNo, double latitude, double longitude, String keyword, int pageSize,
                              int type, ResponseHandler handler) {

        String customerId = String.valueOf(pageNo);
        // String.valueOf on a double gives its decimal text, e.g. 31.25 becomes "31.25".
        String curLatitude = String.valueOf(latitude);
        String curLongitude = String.valueOf(longitude);

        EasySupportApi.getInstance().getUpdateCustomerFound(customerId, curLatitude, curLongitude,
                keyword, pageSize, type, handler);
    }

    /**
     * 自定义发现页面列表数据
     */
    public void loadCustomFoundList(int pageNo, double latitude, double longitude, int pageSize,
                                    int isDefault, String customizeId, String sortType, BaseActivity activity,
                                    final GetCustomFoundListCallBack callback) {

        // Concatenating with an empty string gives the same decimal text, e.g. page 2 becomes "2".
        EasySupportApi.getInstance().getCustomFoundList("" + pageNo, "" + latitude, "" + longitude, pageSize,
                isDefault, customizeId, sortType, new ResponseHandler(activity) {

                    @Override
                    public void onApiResponse(ApiResponse ar) throws Exception {
                        // The list is passed on as raw JSON text, so the callback must parse it
                        // itself.
                        String nh = ar.getString("homeDataList");
                        int total = ar.getInt("total");
                        callback.getCustomFoundListSuccess(nh, total);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // The error code is dropped, and the callback always receives an empty
                        // message.
                        callback.getCustomFoundListError("");
                    }
                });
    }

    /**
     * Callers get exactly one of these two calls per request, chosen by the handler's success or
     * failure path.
     */
    public interface GetCustomFoundListCallBack {

        void getCustomFoundListSuccess(String response, int total);

        void getCustomFoundListError(String msg);
    }

    /**
     * 根据当前位置获取对应门店
     */
    public void loadStoreListByLocation(double latitude, double longitude, int page, String sortType, int pageSize, BaseActivity activity, final GetStoreListByLocationCallBack callback) {

        // Customer and business ids come from AppSession, so the session and its guide bean must
        // be set before calling.
        EasySupportApi.getInstance().getStoreListByLocation(AppSession.session.getCustomerId(),
                AppSession.session.getGuideBean().getBusinessId(),"" + latitude, "" + longitude, sortType, page, pageSize,
                new ResponseHandler(activity) {
                    @Override
                    public void onApiResponse(ApiResponse ar) throws Exception {
                        // The "list" field is parsed into typed store beans, unlike the custom
                        // list, which stays raw JSON.
                        List<SubbranchInfoBean> stores = new JsonHelper<SubbranchInfoBean>().parseList(ar.getString("list"), SubbranchInfoBean.class);
                        int total = ar.getTotal();
                        callback.getStoreListByLocationSuccess(stores, total);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        callback.getStoreListByLocationError("");
                    }
                });
    }

    public interface GetStoreListByLocationCallBack {
        void getStoreListByLocationSuccess(List<SubbranchInfoBean> stores, int total);

        void getStoreListByLocationError(String ar);
    }

    public void loadNearbyStores(String customerId, String guiderId,double latitude, double longitude, String sortType, int page, int pageSize, ResponseHandler callback) {
        // No unpacking is done here; the caller's handler receives the raw API response.
        EasySupportApi.getInstance().getNewCustomerFound(customerId,guiderId,"" + latitude,"" + longitude,sortType,page,pageSize,callback);
    }
}

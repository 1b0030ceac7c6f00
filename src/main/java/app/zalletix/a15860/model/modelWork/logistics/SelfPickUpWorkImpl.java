/*
 * Singleton that sends the pickup-list query with every number turned into a string, so longitude
 * 116.4 becomes "116.4". On a reply it stores the total, parses the storeList JSON into beans and
 * passes both to the callback. A result handled through onResult is reported as a failure with the
 * server message and the requested page.
 */
package app.zalletix.a15860.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.logstics.StoreSelfPickUpBean;

import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.javabean.ErrorInfoBean;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import java.util.List;

/**
 * 门店自提数据层接口实现
 */

public class SelfPickUpWorkImpl implements SelfPickUpWork {

    /**
     * Count from the latest reply, shared by every caller of the singleton, so it reflects
     * whichever request answered last.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    /**
     * Declared volatile so that threads skipping the lock in the first check see a fully built
     * instance.
     */
    private static volatile SelfPickUpWorkImpl incetance = null;

    public static SelfPickUpWorkImpl getInstance() {
        if (incetance == null) {
            synchronized (SelfPickUpWorkImpl.class) {
                if (incetance == null) {
                    incetance = new SelfPickUpWorkImpl();
                }
            }
        }
        return incetance;
    }

    @Override
    public void getStorePickList(Activity activity, int customerId,
                                 String businessId, double longitude, double latitude, int page, int pageSize,
                                 final OnStorePickListCallBack callback) {
        EasySupportApi.getInstance().getStorePickList(String.valueOf(customerId), businessId, String.valueOf(longitude),
                String.valueOf(latitude), String.valueOf(page), String.valueOf(pageSize),
                new ResponseHandler(activity) {

                    @Override
                    public void onApiResponse(ApiResponse ar) throws Exception {
                        // The total is stored before the callback runs, so getTotal already
                        // returns the new count inside the success callback.
                        total = ar.getInt("total");
                        List<StoreSelfPickUpBean> list = new JsonHelper<StoreSelfPickUpBean>().parseList(ar.getString("storeList"), StoreSelfPickUpBean.class);
                        callback.getStorePickListDataSuccess(list, total);
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }

                    @Override
                    public void onResult(ApiResponse ar) {
                        ErrorInfoBean errorInfo = new ErrorInfoBean();
                        errorInfo.setCode(1);
                        errorInfo.setMessage(ar.getMessage());

                        callback.getnStorePickListDataFail(ar.getMessage(), page);
                    }
                });

    }
}

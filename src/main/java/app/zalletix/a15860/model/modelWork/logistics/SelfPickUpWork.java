/*
 * Contract for loading a page of store self-pickup points near a position, with a callback that
 * reports either the parsed list and total count or a failure message.
 */
package app.zalletix.a15860.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.a15860.model.javabean.logstics.StoreSelfPickUpBean;

import java.util.List;

/**
 * 门店自提数据层
 */

public interface SelfPickUpWork {

    //门店自提列表
    void getStorePickList(Activity activity, int customerId, String businessId, double longitude,
                          double latitude, int page, int pageSize, OnStorePickListCallBack callback);

    //自提点列表
    public interface OnStorePickListCallBack {
        /**
         * Carries the page number of the failed request along with the message.
         */
        void getnStorePickListDataFail(String msg, int pageIndex);

        void getStorePickListDataSuccess(List<StoreSelfPickUpBean> storeSelfPickUpBeans, int total);
    }

}

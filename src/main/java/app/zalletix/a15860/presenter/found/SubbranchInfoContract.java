/*
 * Defines the view, model and presenter for a branch-store sale-info screen. The presenter takes
 * customer, store, guide, item, coordinates and keywords. The model returns a parsed
 * NewSubbranchInfoBean stream, and the view either shows the bean or toasts a message.
 */
package app.zalletix.a15860.presenter.found;

import app.zalletix.a15860.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface SubbranchInfoContract {

    interface View{
        BaseActivity getAppContext();
        void showSubbranchInfoData(NewSubbranchInfoBean bean);
        void toast(String msg);
    }

    interface Model{
        /**
         * Coordinates travel as strings here, and the model converts them to doubles.
         */
        Observable<NewSubbranchInfoBean> getStoreSaleInfoList(BaseActivity activity, String mCustomerId, String storeId, String guiderId, String itemId, String mLatitude, String mLongitude, String keyWords);
    }

    interface Presenter{
        void getStoreSaleInfoList(String mCustomerId, String storeId, String guiderId, String itemId, String mLatitude, String mLongitude, String keyWords);
    }

}

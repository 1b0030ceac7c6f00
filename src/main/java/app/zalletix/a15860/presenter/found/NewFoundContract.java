/*
 * Defines the view, model and presenter for a found page that can show either a customized layout
 * or a default one. Each model method returns a stream of an already-parsed bean rather than a raw
 * response. The presenter methods mirror the model's without the activity argument, which comes
 * from View.getAppContext.
 */
package app.zalletix.a15860.presenter.found;

import app.zalletix.client.model.javabean.customizedView.CustomPageBean;
import app.zalletix.a15860.model.javabean.found.NewFoundPageBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface NewFoundContract {

    interface View{
        BaseActivity getAppContext();
        void setCustomPageData(CustomPageBean customPageBean);
        void setDefaultPageData(NewFoundPageBean newFoundPageBean);
        void toast(String msg);
    }

    interface Model{
        Observable<CustomPageBean> getCustomFoundList(BaseActivity activity, String customerId, String storeId, String cityCode, int pageIndex, int pageSize);
        Observable<CustomPageBean> getCustomerHome(BaseActivity activity, String customerId, String storeId, String cityCode, String type, int pageIndex, int pageSize);
        /**
         * Unlike the other two, this method yields a NewFoundPageBean, which matches
         * setDefaultPageData rather than setCustomPageData.
         */
        Observable<NewFoundPageBean> getUpdateCustomerFound(BaseActivity activity, String customerId, String storeId, String cityCode, String type, int pageIndex, int pageSize);

    }

    interface Presenter{
        void getCustomFoundList(String customerId, String storeId, String cityCode, int pageIndex, int pageSize);
        void getCustomerHome(String customerId, String storeId, String cityCode, String type, int pageIndex, int pageSize);
        void getUpdateCustomerFound(String customerId, String storeId, String cityCode, String type, int pageIndex, int pageSize);
    }

}

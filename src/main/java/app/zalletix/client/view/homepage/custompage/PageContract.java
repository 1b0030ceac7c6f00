/*
 * Declares the model, presenter and view roles for a page fed by PageDataBean. The model returns
 * an rx Observable of page data for a customer, a location, a store, a page type and a paging
 * window. The presenter loads data and reports whether it is refreshing. The view receives success
 * or error callbacks and supplies its hosting activity.
 */
package app.zalletix.client.view.homepage.custompage;

import app.zalletix.a15860.presenter.logistics.base.BasePresenter;
import app.zalletix.a15860.presenter.logistics.base.BaseView;
import app.zalletix.client.view.homepage.customadapter.bean.PageDataBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface PageContract {
    interface Model {
        Observable<PageDataBean> getCustomerHome(final BaseActivity baseActivity, String customerId,
                                                 double longitude, double latitude,
                                                 String storeId, int page_type, int startPageIndex, int pageSize);
    }

    interface Presenter extends BasePresenter {
        void getData(int pageType, double longitude,
                     double latitude, int page_type, boolean isLoadDataSuccess);

        boolean isRefresh();
    }

    interface View extends BaseView<PageContract.Presenter> {

        void getDataSuccess(PageDataBean pageDataBean);

        void getDataError();

        BaseActivity getAct();
    }
}

/*
 * Defines the contract between the custom-page screen, its presenter and its data model. The View
 * receives the template tab data or an error and gives access to its activity. The Presenter takes
 * requests for template tabs, home data and found data. The Model returns RxJava Observables for
 * the layout type and the template tab list.
 */
package app.zalletix.client.view.homepage.custompage;

import app.zalletix.client.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.client.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15860.presenter.logistics.base.BasePresenter;
import app.zalletix.a15860.presenter.logistics.base.BaseView;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface CustomPageContract {
    /**
     * Extends BaseView typed with this contract's Presenter, so setPresenter takes this Presenter.
     */
    interface View extends BaseView<Presenter> {
        void getDataSuccess(TemplateTabListBean bean);

        void getDataError();

        BaseActivity getAct();
    }

    interface Presenter extends BasePresenter {
        /**
         * In CustomPageActivity, a successful result goes to View.getDataSuccess and a failure to
         * View.getDataError.
         */
        void getTemplateTabData(int customerId, String templateId, int pageType);

        void getHomeData(int customerId, int businessId);

        void getFoundData(int customerId, int storeId);
    }

    interface Model {
        Observable<CustomerLayoutTypeBean> getCustomerLayoutType(final BaseActivity context, final int requestCode, final int customerId);

        /**
         * Takes templateId and parentId as strings and pageType as an int, the same int the
         * activity also passes to its pager adapter.
         */
        Observable<TemplateTabListBean> getTemplateTabList(final BaseActivity context, final String templateId, final String parentId, final int pageType);
    }
}

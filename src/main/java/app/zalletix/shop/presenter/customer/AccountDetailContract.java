/*
 * Declares view, presenter and model roles for two paged account lists, consumption and recharge.
 * Both lists share one result type and one view method.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.model.javabean.customer.AccountDetailBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface AccountDetailContract {

    interface View{
        BaseActivity getAppContext();
        /**
         * Both list requests end here, so the call alone does not tell the view which list
         * arrived.
         */
        void showDataList(AccountDetailBean customerConsumptionBean);
        void toast(String msg);
    }
    interface Presenter{
        void getAccountConsumptionList(String token, int pageSize, int pageIndex);
        void getRechargeAccountList(String token, int pageSize, int pageIndex);
    }
    interface Model{
        Observable<AccountDetailBean> getAccountConsumptionList(BaseActivity context,String token, int pageSize, int pageIndex);
        Observable<AccountDetailBean> getRechargeAccountList(BaseActivity context,String token, int pageSize, int pageIndex);
    }
}

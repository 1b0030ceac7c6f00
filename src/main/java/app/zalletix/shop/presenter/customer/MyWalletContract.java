/*
 * Declares the view, presenter and model for loading a customer's wallet with a token. The model
 * returns an Observable<MyWalletBean>, which the view either shows or reports with a toast.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.model.javabean.customer.MyWalletBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface MyWalletContract {

    interface View{
        BaseActivity getAppContext();
        void showMyWalletData(MyWalletBean myWalletBeen);
        void toast(String msg);
    }
    interface Presenter{
        void getCustomerWallet(String token);
    }
    interface Model{
        Observable<MyWalletBean> getCustomerWallet(BaseActivity context, String token);
    }
}

/*
 * Fetches a customer's wallet through its own MyWalletModel and passes the result to the view,
 * with the subscription tied to the view's activity lifecycle.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.model.javabean.customer.MyWalletBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyWalletPresenter implements MyWalletContract.Presenter {
    private MyWalletContract.View view;
    private MyWalletContract.Model model;

    public MyWalletPresenter(MyWalletContract.View view) {
        this.view = view;
        this.model = new MyWalletModel();
    }

    @Override
    public void getCustomerWallet(String customerId) {
        // compose binds the subscription to the activity lifecycle before the scheduler steps, so
        // the request runs on io and the bean or error arrives on the main thread.
        model.getCustomerWallet(view.getAppContext(), customerId).compose(view.getAppContext().<MyWalletBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyWalletBean>() {
                    @Override
                    public void call(MyWalletBean bean) {
                        view.showMyWalletData(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport and server errors alike end in a toast of the exception's
                        // message.
                        view.toast(throwable.getMessage());
                    }
                });
    }
}

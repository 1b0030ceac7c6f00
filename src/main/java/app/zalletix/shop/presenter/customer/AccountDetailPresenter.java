/*
 * Loads either the consumption list or the recharge list of an account through AccountDetailModel.
 * Each result goes to the view's single list method, and any error is shown as a toast. Both
 * methods build the same chain, so a change to threading or error handling must be made in both.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.model.javabean.customer.AccountDetailBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountDetailPresenter implements AccountDetailContract.Presenter {

    private AccountDetailContract.View view;
    private AccountDetailContract.Model model;

    public AccountDetailPresenter(AccountDetailContract.View view){
        this.view = view;
        // Each presenter gets its own model, which keeps no state between requests.
        this.model = new AccountDetailModel();
    }

    @Override
    public void getAccountConsumptionList(String token, int pageSize, int pageIndex) {
        // bindToLifecycle drops the subscription along with the activity, and subscribeOn(io)
        // starts the request on an IO thread. observeOn(mainThread) delivers both callbacks on the
        // thread where the view may be changed.
        model.getAccountConsumptionList(view.getAppContext(),token,pageSize,pageIndex)
                .compose(view.getAppContext().<AccountDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<AccountDetailBean>() {
            @Override
            public void call(AccountDetailBean accountDetailBean) {
                handleResult(accountDetailBean);
            }

            private void handleResult(AccountDetailBean accountDetailBean) {
                view.showDataList(accountDetailBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              handleError(throwable);
            }

            private void handleError(Throwable throwable) {
                // Shows the exception message: for example "Request failed: 404" for a transport
                // failure, otherwise the server's text.
                view.toast(throwable.getMessage());
            }
        });

    }


    @Override
    public void getRechargeAccountList(String token, int pageSize, int pageIndex) {
        // Same chain as the consumption list, using the recharge request from the model.
        model.getRechargeAccountList(view.getAppContext(),token,pageSize,pageIndex)
                .compose(view.getAppContext().<AccountDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountDetailBean>() {
                    @Override
                    public void call(AccountDetailBean accountDetailBean) {
                        handleResult(accountDetailBean);
                    }

                    private void handleResult(AccountDetailBean accountDetailBean) {
                        view.showDataList(accountDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });

    }
}

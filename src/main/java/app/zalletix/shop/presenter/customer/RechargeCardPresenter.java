/*
 * Serves two requests that the view triggers: a card lookup whose bean goes to a check dialog, and
 * a submission whose bean goes to the recharge result display. Both subscriptions are bound to the
 * activity lifecycle, requested on io and delivered on the main thread.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.model.javabean.customer.RechargeBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RechargeCardPresenter implements RechargeCardContract.Presenter {
    private RechargeCardContract.View view;
    private RechargeCardContract.Model model;

    public RechargeCardPresenter(RechargeCardContract.View view) {
        this.view = view;
        this.model = new RechargeCardModel();
    }

    @Override
    public void getRechargeableCardInfo(String customerId, String cardNo, String password) {
        model.getRechargeableCardInfo(view.getAppContext(), customerId, cardNo, password).compose(view.getAppContext().<RechargeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RechargeBean>() {
                    @Override
                    public void call(RechargeBean bean) {
                        view.showCheckRechargeDialog(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the lookup and the submission are both shown as a toast of
                        // the exception's message; for a server rejection, that message is the
                        // server's own text.
                        view.toast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void submitRechargeableCardToAccountBalance(String customerId, String cardNo, String currentCardPassword) {
        // compose comes before subscribeOn, as in the lookup chain, so once the activity's
        // lifecycle ends the binding, the result no longer reaches the view.
        model.submitRechargeableCardToAccountBalance(view.getAppContext(), customerId, cardNo, currentCardPassword)
                .compose(view.getAppContext().<RechargeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RechargeBean>() {
                    @Override
                    public void call(RechargeBean bean) {
                        view.showRechargeResultSuccess(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }
}

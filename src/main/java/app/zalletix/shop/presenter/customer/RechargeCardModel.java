/*
 * Wraps two prepaid card calls as lazy Observables: a lookup of a card by number and password, and
 * the submission of that card to the account balance. Both requests are sent on subscription and
 * handled the same way. A parsed RechargeBean is followed by completion, a transport failure gives
 * an error carrying the error type, and any other response gives an error carrying the server
 * message.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.customer.RechargeBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class RechargeCardModel implements RechargeCardContract.Model {
    @Override
    public Observable<RechargeBean> getRechargeableCardInfo(final BaseActivity activity, final String
            customerId, final String cardNo, final String password) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(final Subscriber<? super RechargeBean> subscriber) {
                // The password goes out with the lookup itself, so the card number and password
                // are sent together on every subscription.
                EasySupportApi.getInstance().getRechargeableCardInfo(customerId, cardNo, password, new ResponseHandler(activity, true, false) {
                    @Override
                    public void onFailure(int errorType) {
                        subscriber.onError(new Exception("Request failed: " + errorType));
                    }

                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        RechargeBean bean = new JsonHelper<RechargeBean>().fromJson(response.getResult(), RechargeBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // super.onResult runs first, so the handler's default response handling
                        // happens before the stream fails with the server message.
                        super.onResult(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RechargeBean> submitRechargeableCardToAccountBalance
            (final BaseActivity activity, final String customerId, final String cardNo, final String currentCardPassword) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(final Subscriber<? super RechargeBean> subscriber) {
                // The submission sends the card number and password again, rather than any value
                // returned by the lookup.
                EasySupportApi.getInstance().submitRechargeableCardToAccountBalance(customerId, cardNo, currentCardPassword, new ResponseHandler(activity, true, false) {
                    @Override
                    public void onFailure(int errorType) {
                        subscriber.onError(new Exception("Request failed: " + errorType));
                    }

                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // Both calls parse their result into RechargeBean, so one type serves the
                        // lookup and the final balance result.
                        RechargeBean bean = new JsonHelper<RechargeBean>().fromJson(response.getResult(), RechargeBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}

/*
 * Wraps the wallet request in an Observable so that the presenter chooses the threads and the
 * lifecycle binding. Each subscription issues a new request. The response handler turns a parsed
 * result into one value followed by completion, and turns any other outcome into an error.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.customer.MyWalletBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class MyWalletModel implements MyWalletContract.Model {
    @Override
    public Observable<MyWalletBean> getCustomerWallet(final BaseActivity activity, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<MyWalletBean>() {
            @Override
            public void call(final Subscriber<? super MyWalletBean> subscriber) {
                // A transport failure is passed to the subscriber as an error.
                EasySupportApi.getInstance().getCustomerWallet(customerId, new ResponseHandler(activity, true, false) {
                    @Override
                    public void onFailure(int errorType) {
                        // For errorType 3 the message reads "Request failed, error type 3", and
                        // the presenter shows that text as a toast.
                        subscriber.onError(new Exception("Request failed, error type " + errorType));
                    }

                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // The result is parsed before onNext, so a parse exception thrown here
                        // reaches the subscriber as an error through onFailure.
                        MyWalletBean bean = new JsonHelper<MyWalletBean>().fromJson(response.getResult(), MyWalletBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // A response routed here becomes an error carrying the server's own
                        // message, which is the text the wallet screen displays.
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}

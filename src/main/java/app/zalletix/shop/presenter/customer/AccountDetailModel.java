/*
 * Turns the consumption-list and recharge-list requests into RxJava Observables. Each subscription
 * sends one request, and its JSON result becomes an AccountDetailBean. Both methods are the same
 * apart from the endpoint. Success emits one bean and completes, and a transport failure emits an
 * error naming the code. A response routed to onResult emits an error with the server's message
 * after the base handling runs.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.customer.AccountDetailBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class AccountDetailModel implements AccountDetailContract.Model {

    @Override
    public Observable<AccountDetailBean> getAccountConsumptionList(final BaseActivity context, final String token, final int pageSize, final int pageIndex) {
        return Observable.create(new Observable.OnSubscribe<AccountDetailBean>() {
            @Override
            public void call(Subscriber<? super AccountDetailBean> subscriber) {
                fetch(subscriber);
            }

            public void fetch(final Subscriber<? super AccountDetailBean> subscriber){
                // The token text is converted to an int before the call; pageSize and pageIndex
                // pass through unchanged.
                EasySupportApi.getInstance().getAccountConsumptionList(NumberUtils.toInt(token), pageSize, pageIndex, new ResponseHandler(context,true,false) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // Parsed from response.getResult() and emitted once, after which the
                        // stream completes.
                        AccountDetailBean customerConsumptionBean = new JsonHelper<AccountDetailBean>().fromJson(response.getResult(), AccountDetailBean.class);
                        subscriber.onNext(customerConsumptionBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // For example, errorCode 404 gives the message "Request failed: 404",
                        // which the presenter shows as a toast.
                        subscriber.onError(new Exception("Request failed: " + errorCode));
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handling runs first, and then the subscriber gets the server's
                        // message as an error.
                        super.onResult(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<AccountDetailBean> getRechargeAccountList(final BaseActivity context, final String token, final int pageSize, final int pageIndex) {

        return Observable.create(new Observable.OnSubscribe<AccountDetailBean>() {
            @Override
            public void call(Subscriber<? super AccountDetailBean> subscriber) {
                fetch(subscriber);
            }

            public void fetch(final Subscriber<? super AccountDetailBean> subscriber){
                // Same token conversion and callbacks as the consumption request; only the API
                // method differs.
                EasySupportApi.getInstance().getRechargeAccountList(NumberUtils.toInt(token), pageSize, pageIndex, new ResponseHandler(context,true,false) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        AccountDetailBean customerConsumptionBean = new JsonHelper<AccountDetailBean>().fromJson(response.getResult(), AccountDetailBean.class);
                        subscriber.onNext(customerConsumptionBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        subscriber.onError(new Exception("Request failed: " + errorCode));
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

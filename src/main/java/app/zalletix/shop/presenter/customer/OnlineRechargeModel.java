/*
 * Supplies the online recharge flow with three server calls: loading the recharge options for a
 * customer and shop, submitting a payment amount and type, and fetching the outcome for an order
 * code. The first two are lazy Observables, so no request is sent until the presenter subscribes,
 * and each subscription sends a fresh one. The third bypasses Rx and passes the caller's handler
 * straight to the API.
 */
package app.zalletix.shop.presenter.customer;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.a15860.model.javabean.customer.OnlineRechargeDataBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import rx.Observable;
import rx.Subscriber;

/**
 * Each request emits once and completes on success, fails with the server message on a non-success
 * result, and fails with the error type on a transport failure.
 */
public class OnlineRechargeModel implements OnlineRechargeContract.Model {
    @Override
    public Observable<OnlineRechargeBean> getOnlineRechargeInfo(final BaseActivity activity, final String customerId, final String shopId) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeBean> subscriber) {
                // The request is issued inside call, so it runs on whatever scheduler the
                // subscriber chose; the presenter picks io.
                EasySupportApi.getInstance().getOnlineRechargeInfo(customerId, shopId, new ResponseHandler(activity, true, false) {
                    @Override
                    public void onFailure(int errorType) {
                        // The message holds only the numeric error type, e.g. "Request failed: 2",
                        // unlike the server text used by onResult.
                        subscriber.onError(new Exception("Request failed: " + errorType));
                    }

                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // A parse exception here happens before onNext, so the subscriber gets no
                        // value, only the error from onFailure.
                        OnlineRechargeBean bean = new JsonHelper<OnlineRechargeBean>().fromJson(response.getResult(), OnlineRechargeBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(final BaseActivity activity, final String customerId, final String payMoney, final String payType) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeDataBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeDataBean> subscriber) {
                // payMoney and payType are sent as the strings given, with no amount check or
                // conversion before the request.
                EasySupportApi.getInstance().submitPayOnlineRecharge(customerId, payMoney, payType, new ResponseHandler(activity, true, false) {
                    @Override
                    public void onFailure(int errorType) {
                        subscriber.onError(new Exception("Request failed: " + errorType));
                    }

                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // The parsed bean goes to the presenter, which passes it to the view to
                        // start the payment.
                        OnlineRechargeDataBean bean = new JsonHelper<OnlineRechargeDataBean>().fromJson(response.getResult(), OnlineRechargeDataBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public void getRechargeSuccessInfo(BaseActivity activity, String customerId, String orderCode, ResponseHandler handler) {
        // No Observable and no threading here: the caller's handler receives the response directly
        // and must do its own parsing and error handling.
        EasySupportApi.getInstance().getRechargeSuccessInfo(customerId,orderCode,handler);
    }
}

/*
 * Wraps three callback-style calls on the EasySupportApi singleton in RxJava Observables, one per
 * request. Each response handler passes the ApiResponse on with onNext and then onCompleted,
 * whether it arrives through onApiResponse or onResult. A failure status becomes an error carrying
 * a fixed Chinese message. Responses are not parsed here; DiscountPackagePresenter checks success
 * and parses the JSON.
 */
package app.zalletix.a15860.presenter.discountpackage;

import app.zalletix.a15860.api.EasySupportApi;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class DiscountPackageModel implements DiscountPackageContract.Model {

    @Override
    public Observable<ApiResponse> getItemPackageList(final BaseActivity activity,final String customerId, final String storeId, final String itemId) {
        // Observable.create defers the network call until subscription, so every subscribe issues
        // a fresh request through a handler built with the given activity.
        return Observable.create(new Observable.OnSubscribe<ApiResponse> (){
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getItemPackageList(customerId, storeId, itemId, new ResponseHandler(activity, true, false) {
                    // Failures terminate the Observable with an error.
                    @Override
                    public void onFailure(int statusCode) {
                        subscriber.onError(new Exception("服务器开小差了"));
                    }

                    // Both success callbacks emit the same response followed by completion, so the
                    // caller handles one item the same way whichever callback the handler invokes.
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    // onResult is forwarded as a normal item rather than an error, which leaves
                    // the presenter to test isSuccess.
                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> getPackageItemList(final BaseActivity activity, final String customerId, final String storeId, final String itemId, final String packageId, final String sortType) {
        // Same shape as getItemPackageList; packageId and sortType are passed to the list request
        // unchanged.
        return Observable.create(new Observable.OnSubscribe<ApiResponse> (){
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getPackageItemList(customerId,storeId,itemId,packageId,sortType, new ResponseHandler(activity, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                        // The statusCode is dropped, so subscribers only ever see the fixed
                        // message text.
                        subscriber.onError(new Exception("服务器开小差了"));
                    }

                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitBuyPackageItem(final BaseActivity activity, final String customerId, final String storeId, final String packageId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse> (){
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                // Purchase submission; whatever arrives through onNext is handed by the presenter
                // straight to the order-check step.
                EasySupportApi.getInstance().submitBuyPackageItem(customerId,storeId,packageId, new ResponseHandler(activity, true, false) {
                    @Override
                    public void onFailure(int statusCode) {
                        subscriber.onError(new Exception("服务器开小差了"));
                    }

                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });
            }
        });
    }
}

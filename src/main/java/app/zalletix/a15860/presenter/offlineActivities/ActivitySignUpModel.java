/*
 * Wraps the callback-based sign-up API in an RxJava Observable. Each subscription sends one
 * request. A successful response emits the returned activity detail id and then completes, while
 * the failure callbacks end the stream with an error.
 */
package app.zalletix.a15860.presenter.offlineActivities;

import app.zalletix.a15860.api.EasySupportApi;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class ActivitySignUpModel implements ActivitySignUpContract.Model {

    @Override
    public Observable<String> submitBusinessActivitySignUp(BaseActivity context, String customerId, String businessActivityId, String mobile) {
        // Observable.create runs the request inside call for every subscriber, so subscribing
        // twice submits the sign-up twice.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitBusinessActivitySignUp(customerId, businessActivityId, mobile, new ResponseHandler(context, true, false) {
                    @Override
                    public void onApiResponse(ApiResponse apiResponse) throws Exception {
                        // The id is read from the response field activityDetailId and becomes the
                        // single emitted item.
                        String activityDetailId = apiResponse.getString("activityDetailId");
                        subscriber.onNext(activityDetailId);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Exception(apiResponse.getMessage()));
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        subscriber.onError(new Exception("服务器开小差了"));
                    }
                });
            }
        });
    }
}

/*
 * Fetches the customer's activity detail through the callback API and exposes it as an Observable.
 * A successful response is parsed from JSON into one OffLineActivityBean, after which the stream
 * completes. The failure callbacks end it with an error.
 */
package app.zalletix.a15860.presenter.offlineActivities;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class ActivitySignUpResultModel implements ActivitySignUpResultContract.Model {
    @Override
    public Observable<OffLineActivityBean> getCustomerActivityDetail(BaseActivity context, final String orderDetailId, final String orderId, final String longitude, final String latitude) {
        return Observable.create(new Observable.OnSubscribe<OffLineActivityBean>() {
            @Override
            public void call(final Subscriber<? super OffLineActivityBean> subscriber) {
                // Longitude and latitude arrive as text and are converted with Double.parseDouble,
                // which throws NumberFormatException on null or non-numeric input, so callers must
                // pass numeric strings such as "121.47".
                EasySupportApi.getInstance().getCustomerActivityDetail(orderId, Double.parseDouble(longitude), Double.parseDouble(latitude), new ResponseHandler(context, true, false) {
                    @Override
                    public void onApiResponse(ApiResponse apiResponse) throws Exception {
                        // The whole result payload is deserialized into one bean, which is emitted
                        // before completion.
                        OffLineActivityBean bean = new JsonHelper<OffLineActivityBean>().fromJson(apiResponse.getResult(),OffLineActivityBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // A network-level failure yields a fixed message; the error code is not
                        // passed on.
                        subscriber.onError(new Exception("服务器开小差了"));
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        // After the base handling, the stream fails with a plain Throwable
                        // carrying the server message, which the presenter shows as a toast.
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        });
    }
}

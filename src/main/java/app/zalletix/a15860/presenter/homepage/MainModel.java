/*
 * Wraps the callback-based unread-coupon request in an RxJava Observable. Each subscription sends
 * one request, parses a success result into NoReadCouponBean, and emits it followed by completion.
 * A non-success response is turned into an error that carries the server message.
 */
package app.zalletix.a15860.presenter.homepage;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.homepage.NoReadCouponBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class MainModel implements MainContract.Model {

    @Override
    public Observable<NoReadCouponBean> getNoReadCouponList(final BaseActivity context, final String customerId) {
        // Observable.create defers the request until subscribe, and each subscriber triggers its
        // own request.
        return Observable.create(new Observable.OnSubscribe<NoReadCouponBean>() {
            @Override
            public void call(final Subscriber<? super NoReadCouponBean> subscriber) {
                EasySupportApi.getInstance().getNoReadCouponList(customerId,
                        new ResponseHandler(context, true, false) {
                            @Override
                            public void onApiResponse(ApiResponse response) throws Exception {
                                NoReadCouponBean result = new JsonHelper<NoReadCouponBean>().fromJson(response.getResult(), NoReadCouponBean.class);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(int statusCode) {
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                // Only the server's message is kept; the response code is not
                                // passed on.
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        });
    }
}

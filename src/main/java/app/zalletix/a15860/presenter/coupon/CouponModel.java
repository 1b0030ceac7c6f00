/*
 * Wraps the customer coupon-list request in an RxJava Observable. Each subscription sends one
 * request and parses the result into a NewCouponBean. It then emits that bean and completes, or
 * emits an error carrying the server's message.
 */
package app.zalletix.a15860.presenter.coupon;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class CouponModel implements CouponContract.Model {
    @Override
    public Observable<NewCouponBean> getCouponList(final BaseActivity context,final String token,final String customerId,final String keyword,
                                                   final String pageSize,final String pageIndex) {

        return Observable.create(new Observable.OnSubscribe<NewCouponBean>() {
            @Override
            public void call(Subscriber<? super NewCouponBean> subscriber) {
                fetch(subscriber);
            }

            public void fetch(final Subscriber<? super NewCouponBean> subscriber){
                // The first argument is the session's customer id as text, followed by customerId,
                // pageIndex, keyword and pageSize, in that order.
                EasySupportApi.getInstance().getCustomerCouponList(AppSession.session.getCustomerId()+"",customerId,pageIndex,keyword,pageSize,new ResponseHandler(context, true, true) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // The raw result is deserialized into a NewCouponBean and emitted once.
                        NewCouponBean newCouponBean = new JsonHelper<NewCouponBean>().fromJson(response.getResult(), NewCouponBean.class);
                        subscriber.onNext(newCouponBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // A response that the base handler routes here becomes an onError carrying
                        // the server's message, which the presenter shows as a toast.
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });

            }
        });
    }
}

/*
 * Fetches the shopping-cart item count for the current customer and store and writes it as text
 * into a badge view. The callback-based API call is wrapped in an Observable, bound to the
 * activity lifecycle and passed through the io-to-main scheduler transformer before the subscriber
 * sets the badge. The session customer and its guide bean must be set before calling.
 */
package app.zalletix.a15860.model.modelWork;

import android.widget.TextView;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.utils.SchedulerTransformer;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MessageCountUpdater {

    public static void updateCount(BaseActivity activity, TextView badgeText) {
        // The request starts only when this chain is subscribed at its end. bindToLifecycle ends
        // the subscription at the matching lifecycle event of the activity.
        Observable
                .create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        EasySupportApi.getInstance().getShopCartCount("" + AppSession.session.getCustomerId(), AppSession.session.getGuideBean().getStoreId(), "1", "", "", new ResponseHandler(activity, true, false) {
                            @Override
                            public void onFailure(int errorType) {

                            }

                            @Override
                            public void onApiResponse(ApiResponse response) throws Exception {
                                // The "num" value becomes the single emitted item, followed by
                                // completion.
                                subscriber.onNext(response.getInt("num"));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                // After the base result handling, the response message is sent to
                                // the subscriber as an error.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
                    }
                })
                .compose(activity.bindToLifecycle())
                .compose(SchedulerTransformer.ioToMainTransformer())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        setCount(integer);
                    }

                    private void setCount(Integer num) {
                        // A count of 3 shows as "3".
                        PageNavigator.setBadgeText(badgeText, "" + num);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {

                    }
                });
    }

}

/*
 * Requests a coupon page from CouponModel and delivers it to the view on the main thread, or
 * toasts the error message.
 */
package app.zalletix.a15860.presenter.coupon;

import app.zalletix.client.model.javabean.coupon.NewCouponBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponPresenter implements CouponContract.Presenter {

    private CouponContract.View view;
    private CouponContract.Model model;

    public CouponPresenter(CouponContract.View couponView){
        view = couponView;
        // The model is created here rather than passed in.
        model = new CouponModel();
    }

    @Override
    public void getCouponList(String token, String customerId, String keyword, String pageSize, String pageIndex) {
        // bindToLifecycle ties the subscription to the activity, subscribeOn(io) starts the
        // request off the main thread, and observeOn(mainThread) lets both callbacks touch the
        // view. Nothing is cached, so each call sends a new request.
        model.getCouponList(view.getAppContext(),token,customerId,keyword,pageSize,pageIndex)
                .compose(view.getAppContext().<NewCouponBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NewCouponBean>() {
            @Override
            public void call(NewCouponBean newCouponBeen) {
                handleResult(newCouponBeen);
            }

            private void handleResult(NewCouponBean newCouponBeen) {
                view.showCouponList(newCouponBeen);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            private void handleError(Throwable throwable) {
                // When the model failed through onResult, this is the server's text.
                view.toast(throwable.getMessage());
            }
        });
    }
}

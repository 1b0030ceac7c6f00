/*
 * Loads the sign-up result for display: it builds its own model, subscribes to the detail request
 * and sends the parsed bean or the error message to the view.
 */
package app.zalletix.a15860.presenter.offlineActivities;

import app.zalletix.client.model.javabean.offlineActivities.OffLineActivityBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivitySignUpResultPresenter implements ActivitySignUpResultContract.Presenter{

    private ActivitySignUpResultContract.View view;
    private ActivitySignUpResultContract.Model model;

    public ActivitySignUpResultPresenter(ActivitySignUpResultContract.View view) {
        this.view = view;
        model = new ActivitySignUpResultModel();
    }

    @Override
    public void getCustomerActivityDetail(String orderDetailId, String orderId, String longitude, String latitude) {
        // The chain is bound to the activity lifecycle, started on the io scheduler and observed
        // on the main thread, so showResultData and toast run on the UI thread.
        model.getCustomerActivityDetail(view.getAppContext(), orderDetailId, orderId, longitude, latitude)
                .compose(view.getAppContext().<OffLineActivityBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OffLineActivityBean>() {
                    @Override
                    public void call(OffLineActivityBean offLineActivityBean) {
                        view.showResultData(offLineActivityBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }
}

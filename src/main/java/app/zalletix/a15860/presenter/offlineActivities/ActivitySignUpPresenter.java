/*
 * Submits a sign-up through the model and routes its single result to the view: the id opens the
 * result page, and an error's message is shown as a toast.
 */
package app.zalletix.a15860.presenter.offlineActivities;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivitySignUpPresenter implements ActivitySignUpContract.Presenter {

    private ActivitySignUpContract.Model model;
    private ActivitySignUpContract.View view;

    public ActivitySignUpPresenter(ActivitySignUpContract.View view) {
        this.view = view;
        model = new ActivitySignUpModel();
    }

    @Override
    public void submitBusinessActivitySignUp(String customerId, String businessActivityId, String mobile) {
        // bindToLifecycle ties the subscription to the activity's lifecycle. subscribeOn starts
        // the request on the io scheduler, and observeOn moves both callbacks to the main thread
        // so they can touch views.
        model.submitBusinessActivitySignUp(view.getAppContext(), customerId, businessActivityId, mobile)
                .compose(view.getAppContext().<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        view.toResultPage(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }
}

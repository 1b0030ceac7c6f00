/*
 * Splits offline activity sign-up into three roles. The view supplies the activity and shows
 * results. The presenter starts a submission, and the model returns an Observable that emits the
 * new activity detail id, which is used to open the result page.
 */
package app.zalletix.a15860.presenter.offlineActivities;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface ActivitySignUpContract {

    interface View {
        BaseActivity getAppContext();
        void toResultPage(String activityDetailId);
        void toast(String msg);
    }

    interface Presenter {
        void submitBusinessActivitySignUp(String customerId, String businessActivityId, String mobile);
    }

    interface Model {
        /**
         * 活动报名
         * @param context
         * @param customerId
         * @param businessActivityId
         * @param mobile
         * @return
         */
        Observable<String> submitBusinessActivitySignUp(BaseActivity context, String customerId, String businessActivityId, String mobile);
    }
}

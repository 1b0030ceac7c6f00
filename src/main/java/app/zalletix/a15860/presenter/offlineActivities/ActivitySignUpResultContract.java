/*
 * Declares the sign-up result screen's roles: the presenter asks for an activity detail by ids and
 * a coordinate passed as text, the model turns that into an Observable of OffLineActivityBean, and
 * the view shows the bean or a toast.
 */
package app.zalletix.a15860.presenter.offlineActivities;

import app.zalletix.client.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface ActivitySignUpResultContract {

    interface View {
        BaseActivity getAppContext();
        void showResultData(OffLineActivityBean bean);
        void toast(String msg);
    }

    interface Presenter {
        void getCustomerActivityDetail(String orderDetailId,String orderId,String longitude,String latitude);
    }

    interface Model {
        /**
         * 获取活动报名结果数据
         * @param context
         * @param orderDetailId
         * @param orderId
         * @param longitude
         * @param latitude
         * @return
         */
        Observable<OffLineActivityBean> getCustomerActivityDetail(BaseActivity context, String orderDetailId, String orderId, String longitude, String latitude);
    }
}

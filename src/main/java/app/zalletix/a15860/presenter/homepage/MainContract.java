/*
 * Contract for the unread-coupon feature. The presenter takes a customer id, the model returns the
 * coupon data as an Observable for an activity, and the view displays it and can show toast
 * messages.
 */
package app.zalletix.a15860.presenter.homepage;

import app.zalletix.client.model.javabean.homepage.NoReadCouponBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface MainContract {

    interface View {

        BaseActivity getAppContext();

        void toast(String msg);

        void showNoReadCouponListData(NoReadCouponBean data);

    }

    interface Presenter {

        void getNoReadCouponList(String customerId);

    }

    interface Model {

        Observable<NoReadCouponBean> getNoReadCouponList(BaseActivity context, String customerId);

    }
}

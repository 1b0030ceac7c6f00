/*
 * Splits coupon-list loading into three roles: a view, a model that returns an Observable, and a
 * presenter that joins them. All IDs and paging values travel as strings.
 */
package app.zalletix.a15860.presenter.coupon;

import app.zalletix.client.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface CouponContract {

    interface View{
        void toast(String msg);
        void showCouponList(NewCouponBean newCouponBeen);
        /**
         * The presenter uses this activity both as the request context and for lifecycle binding.
         */
        BaseActivity getAppContext();
    }

    interface Model{
        Observable<NewCouponBean> getCouponList(BaseActivity context, String token, String customerId,
                                                String keyword, String pageSize, String pageIndex);
    }

    interface Presenter {
        void getCouponList(String token, String customerId, String keyword, String pageSize, String pageIndex);
    }

}

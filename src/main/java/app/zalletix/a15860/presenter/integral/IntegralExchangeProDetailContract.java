/*
 * Declares the model, view and presenter roles of the points-exchange detail screen. The presenter
 * calls the model with the activity returned by View.getAppContext, and the model returns one-shot
 * Observables of the coupon bean and the exchange result.
 */
package app.zalletix.a15860.presenter.integral;

import app.zalletix.client.model.javabean.coupon.CouponDetailBean;
import app.zalletix.client.view.integral.IntegralExchangeResultBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface IntegralExchangeProDetailContract {
	/**
	 * Both methods take the activity, which is used to build the model's response handlers, and
	 * return cold Observables.
	 */
	interface Model {
		Observable<CouponDetailBean> getCouponInfo ( BaseActivity appContext, String couponId, String customerId );

		Observable<IntegralExchangeResultBean> submitPointExchane ( BaseActivity appContext, String couponId, String customerId );

	}

	/**
	 * The presenter calls these methods on the main thread, after observeOn(mainThread).
	 */
	interface View {
		BaseActivity getAppContext ();

		void showIntegralExcnangeDetailData ( CouponDetailBean couponDetailBean );

		void showExchangeResultData ( IntegralExchangeResultBean integralExchangeResultBean );

		void toast ( String message );
	}

	/**
	 * Both methods return nothing, and results reach the screen only through the View callbacks.
	 */
	interface Presenter {
		void getCouponInfo ( String s, String s1 );

		void submitPointExchane ( String customerId, String couponId );
	}
}

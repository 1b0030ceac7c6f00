/*
 * Declares the roles of the points-exchange list screen. The model returns an Observable of one
 * IntegralExchangePageBean for a customer, page and page size.
 */
package app.zalletix.a15860.presenter.integral;

import app.zalletix.client.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.client.view.BaseView;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface IntegralParadiseContract {

	interface Model {
		Observable<IntegralExchangePageBean> getNewPointExchaneList ( BaseActivity appContext, String customerId, int page, int pageSize );
	}
	/**
	 * The presenter also calls getAppContext and toast on this view, and those come from BaseView.
	 */
	interface View extends BaseView {

		void showData ( IntegralExchangePageBean integralExchangePageBean );


	}
	interface Presenter {

		void getNewPointExchaneList ( String customerId, int page, int pageSize );
	}
}

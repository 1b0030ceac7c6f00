/*
 * Drives the points-exchange detail screen: it loads a coupon's details and submits the exchange
 * through an ExchangeDetailModel that it creates. Both calls follow the same path. The model
 * stream goes through the activity's bindToLifecycle transformer, starts on an IO thread, and
 * delivers on the main thread. A result goes to the matching view method. Any error becomes a
 * toast of the throwable's message, which for a server refusal is the response message set by the
 * model.
 */
package app.zalletix.a15860.presenter.integral;

import app.zalletix.client.model.javabean.coupon.CouponDetailBean;
import app.zalletix.client.view.integral.IntegralExchangeResultBean;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExchangeDetailPresenter implements IntegralExchangeProDetailContract.Presenter {

	private IntegralExchangeProDetailContract.View view;

	private IntegralExchangeProDetailContract.Model model;

	public ExchangeDetailPresenter ( IntegralExchangeProDetailContract.View view ) {
		this.view = view;
		// The model is created here rather than passed in, so every presenter has its own
		// ExchangeDetailModel.
		model = new ExchangeDetailModel ();
		// never runs; only keeps a reference to Hack
		if ( Boolean.FALSE ) {
			System.out.println ( Hack.class );
		}
	}

	@Override
	public void getCouponInfo ( String couponId, String customerId ) {
		// compose runs before the scheduler calls, so the lifecycle transformer wraps the stream
		// as the model built it.
		model.getCouponInfo ( view.getAppContext (), couponId, customerId ).compose ( view.getAppContext ().<CouponDetailBean>bindToLifecycle () )
				.subscribeOn ( Schedulers.io () ).observeOn ( AndroidSchedulers.mainThread () ).subscribe ( new Action1<CouponDetailBean> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( CouponDetailBean couponDetailBean ) {
				onCouponDetailLoaded ( couponDetailBean );
			}

			public void onCouponDetailLoaded ( CouponDetailBean couponDetailBean ) {
				// The whole bean is logged at error level through its toString before the view
				// receives it.
				LogUtil.error ( couponDetailBean.toString () );
				view.showIntegralExcnangeDetailData ( couponDetailBean );
			}
		}, new Action1<Throwable> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( Throwable throwable ) {
				onCouponDetailError ( throwable );
			}

			public void onCouponDetailError ( Throwable throwable ) {
				// For a server refusal this shows the response message. For any other exception it
				// shows that exception's message.
				view.toast ( throwable.getMessage () );
			}
		} );
	}

	@Override
	public void submitPointExchane ( String couponId, String customerId ) {
		// The chain matches getCouponInfo: lifecycle binding, IO subscription and main-thread
		// delivery.
		model.submitPointExchane ( view.getAppContext (), couponId, customerId ).compose ( view.getAppContext ().<IntegralExchangeResultBean>bindToLifecycle () ).subscribeOn ( Schedulers.io () )
				.observeOn ( AndroidSchedulers.mainThread () ).subscribe ( new Action1<IntegralExchangeResultBean> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( IntegralExchangeResultBean integralExchangeResultBean ) {
				onExchangeResult ( integralExchangeResultBean );
			}

			public void onExchangeResult ( IntegralExchangeResultBean integralExchangeResultBean ) {
				// The view receives the parsed exchange result on the main thread.
				view.showExchangeResultData ( integralExchangeResultBean );
			}
		}, new Action1<Throwable> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( Throwable throwable ) {
				onExchangeError ( throwable );
			}

			public void onExchangeError ( Throwable throwable ) {
				// A failed exchange is reported only through this toast.
				view.toast ( throwable.getMessage () );

			}
		} );
	}
}

/*
 * Wraps two EasySupportApi calls for the points-exchange detail screen as RxJava Observables:
 * fetching a coupon's details and submitting a points exchange for a coupon and customer. Each
 * method returns a cold stream, and the request is sent only when a subscriber arrives. On a
 * successful response the raw result is logged at error level, parsed from JSON into the matching
 * bean, emitted once, and followed by completion. An onResult response becomes onError with the
 * response message, which is the text the presenter later shows.
 */
package app.zalletix.a15860.presenter.integral;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.coupon.CouponDetailBean;
import app.zalletix.client.view.integral.IntegralExchangeResultBean;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class ExchangeDetailModel implements IntegralExchangeProDetailContract.Model {
	public ExchangeDetailModel () {
		// never runs; only keeps a reference to Hack
		if ( Boolean.FALSE ) {
			System.out.println ( Hack.class );
		}
	}

	@Override
	public Observable<CouponDetailBean> getCouponInfo ( final BaseActivity appContext, final String couponId, final String customerId ) {
		// call() runs for each subscriber, so every subscription sends its own coupon-info
		// request.
		return Observable.create ( new Observable.OnSubscribe<CouponDetailBean> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( Subscriber<? super CouponDetailBean> subscriber ) {
				doSubscribe ( subscriber );
			}

			public void doSubscribe ( final Subscriber<? super CouponDetailBean> subscriber ) {

				// The handler is built with the activity and the flags true and false, and is
				// passed as a LoadingListener.
				EasySupportApi.getInstance ().getCouponInfo ( couponId, customerId, ( LoadingListener ) new ResponseHandler ( appContext, true, false ) {
					{
						if ( Boolean.FALSE ) {
							System.out.println ( Hack.class );
						}
					}

					@Override
					public void onApiResponse ( ApiResponse response ) throws Exception {
						// The raw JSON is logged before parsing, so the server's text is still in
						// the log when parsing fails.
						LogUtil.error ( response.getResult () );
						CouponDetailBean couponDetailBean = new JsonHelper<CouponDetailBean> ().fromJson ( response.getResult (), CouponDetailBean.class );
						subscriber.onNext ( couponDetailBean );
						// The stream ends after this single bean, so a subscriber receives at most
						// one CouponDetailBean.
						subscriber.onCompleted ();
					}

					@Override
					public void onFailure ( int code ) {
					}

					@Override
					public void onResult ( ApiResponse response ) {
						// The response message becomes the exception message, and
						// ExchangeDetailPresenter shows it as a toast.
						subscriber.onError ( new Exception ( response.getMessage () ) );
					}
				} );
			}
		} );
	}

	@Override
	public Observable<IntegralExchangeResultBean> submitPointExchane ( final BaseActivity appContext, final String couponId, final String customerId ) {

		// This is built the same way as getCouponInfo, and each subscription sends one exchange
		// request.
		return Observable.create ( new Observable.OnSubscribe<IntegralExchangeResultBean> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( Subscriber<? super IntegralExchangeResultBean> subscriber ) {
				doSubscribe ( subscriber );
			}

			public void doSubscribe ( final Subscriber<? super IntegralExchangeResultBean> subscriber ) {
				// The handler flags match getCouponInfo. Here the handler is passed without a
				// LoadingListener cast.
				EasySupportApi.getInstance ().submitPointExchane ( couponId, customerId, new ResponseHandler ( appContext, true, false ) {
					{
						if ( Boolean.FALSE ) {
							System.out.println ( Hack.class );
						}
					}

					@Override
					public void onApiResponse ( ApiResponse response ) throws Exception {
						LogUtil.error ( response.getResult () );
						IntegralExchangeResultBean integralExchangeResultBean = new JsonHelper<IntegralExchangeResultBean> ()
								.fromJson ( response.getResult (), IntegralExchangeResultBean.class );

						subscriber.onNext ( integralExchangeResultBean );
						// The stream emits one IntegralExchangeResultBean and then completes.
						subscriber.onCompleted ();
					}

					@Override
					public void onFailure ( int code ) {
					}

					@Override
					public void onResult ( ApiResponse response ) {
						// This error message is the text the view shows in its toast when the
						// exchange is refused.
						subscriber.onError ( new Exception ( response.getMessage () ) );
					}
				} );
			}
		} );
	}
}

/*
 * Wraps the EasySupportApi points-exchange list request as an RxJava Observable that sends one
 * request per subscription. A successful response is parsed from JSON into an
 * IntegralExchangePageBean, emitted once, and followed by completion. Both failure callbacks
 * become onError. onFailure uses a fixed message, and onResult first lets the base handler act and
 * then passes on the response message.
 */
package app.zalletix.a15860.presenter.integral;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.integral.IntegralExchangePageBean;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class ParadiseModel implements IntegralParadiseContract.Model {

	public ParadiseModel () {
		// never runs; only keeps a reference to Hack
		if ( Boolean.FALSE ) {
			System.out.println ( Hack.class );
		}
	}

	@Override
	public Observable<IntegralExchangePageBean> getNewPointExchaneList ( final BaseActivity activity, final String customerId, final int page, final int pageSize ) {

		// call() runs for each subscriber, so each subscription requests the given page again.
		return Observable.create ( new Observable.OnSubscribe<IntegralExchangePageBean> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( Subscriber<? super IntegralExchangePageBean> subscriber ) {
				doSubscribe ( subscriber );
			}

			public void doSubscribe ( final Subscriber<? super IntegralExchangePageBean> subscriber ) {

				// The handler is built with the activity and the flags true and false, like the
				// other models.
				EasySupportApi.getInstance ().getNewPointExchaneList ( customerId, page, pageSize, new ResponseHandler ( activity, true, false ) {
					{
						if ( Boolean.FALSE ) {
							System.out.println ( Hack.class );
						}
					}

					@Override
					public void onApiResponse ( ApiResponse response ) throws Exception {

						IntegralExchangePageBean integralExchangePageBean = new JsonHelper<IntegralExchangePageBean> ().fromJson ( response.getResult (), IntegralExchangePageBean.class );
						subscriber.onNext ( integralExchangePageBean );
						// Completion follows the single bean, so the subscriber sees one page per
						// request.
						subscriber.onCompleted ();
					}

					@Override
					public void onFailure ( int code ) {
						// The HTTP code is dropped, and every transport failure reaches the view
						// as the same fixed message.
						subscriber.onError ( new Throwable ( "服务器开小差了" ) );
					}

					@Override
					public void onResult ( ApiResponse response ) {
						// The base handler's own onResult runs before the subscriber is told, so
						// its work comes before the error reaches the presenter.
						super.onResult ( response );
						subscriber.onError ( new Throwable ( response.getMessage () ) );
					}
				} );
			}

		} );
	}
}

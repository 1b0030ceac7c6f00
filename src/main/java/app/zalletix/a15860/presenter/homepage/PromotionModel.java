/*
 * Turns the callback-based EasySupportApi promotion-list call into an RxJava Observable. Nothing
 * is sent when getPromotionItemList is called. Each subscription makes its own request with the
 * captured id, page, size and sort values. A successful response is parsed from JSON into one
 * PromotionpListGoodsBean, emitted, and followed by completion.
 */
package app.zalletix.a15860.presenter.homepage;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.homepage.PromotionpListGoodsBean;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class PromotionModel implements PromotionContract.Model {
	public PromotionModel () {
		// never runs; only keeps a reference to Hack
		if ( Boolean.FALSE ) {
			System.out.println ( Hack.class );
		}
	}

	@Override
	public Observable<PromotionpListGoodsBean> getPromotionItemList ( final BaseActivity activity, final String id, final int page, final int pageSize, final String sortType, final String sortOrder ) {
		// Observable.create runs call() once for each subscriber, so subscribing twice sends two
		// requests.
		return Observable.create ( new Observable.OnSubscribe<PromotionpListGoodsBean> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( Subscriber<? super PromotionpListGoodsBean> subscriber ) {
				doSubscribe ( subscriber );
			}

			public void doSubscribe ( final Subscriber<? super PromotionpListGoodsBean> subscriber ) {
				EasySupportApi.getInstance ().getPromotionItemList ( id, page, pageSize, sortType, sortOrder, new ResponseHandler ( activity, true, false ) {
					{
						if ( Boolean.FALSE ) {
							System.out.println ( Hack.class );
						}
					}

					@Override
					public void onApiResponse ( ApiResponse response ) throws Exception {
						// The result string is parsed as JSON. An exception thrown while parsing
						// leaves onApiResponse, because the method is declared throws Exception.
						PromotionpListGoodsBean bean = new JsonHelper<PromotionpListGoodsBean> ().fromJson (
								response.getResult (), PromotionpListGoodsBean.class
						);
						subscriber.onNext ( bean );
						// The stream emits exactly one bean and then completes.
						subscriber.onCompleted ();
					}

					@Override
					public void onFailure ( int code ) {

					}

					@Override
					public void onResult ( ApiResponse response ) {
						// An onResult response becomes an onError that carries the response
						// message, which reaches the presenter's error action.
						subscriber.onError ( new Exception ( response.getMessage () ) );
					}
				} );

			}
		} );
	}
}

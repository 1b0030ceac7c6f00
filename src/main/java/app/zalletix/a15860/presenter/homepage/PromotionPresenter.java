/*
 * Requests one page of promotion goods through a PromotionModel that the constructor creates. The
 * id, page, size and sort values are passed through unchanged, and the activity comes from
 * view.getAppContext(). The request runs on an IO thread, and the bean or the error comes back on
 * the main thread to the two actions.
 */
package app.zalletix.a15860.presenter.homepage;

import app.zalletix.client.model.javabean.homepage.PromotionpListGoodsBean;

import com.dodola.rocoo.Hack;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PromotionPresenter implements PromotionContract.Presenter {

	private PromotionContract.View view;
	private PromotionContract.Model model;

	public PromotionPresenter ( PromotionContract.View view ) {
		this.view = view;
		model = new PromotionModel ();
		// never runs; only keeps a reference to Hack
		if ( Boolean.FALSE ) {
			System.out.println ( Hack.class );
		}
	}

	@Override
	public void getPromotionItemList ( String id, int page, int pageSize, String sortType, String sortOrder ) {
		// subscribeOn(io) makes the model's create block, and with it the API call, start on an IO
		// thread. observeOn(mainThread) moves the result and the error back to the UI thread.
		model.getPromotionItemList ( view.getAppContext (), id, page, pageSize, sortType, sortOrder ).subscribeOn ( Schedulers.io () ).observeOn ( AndroidSchedulers.mainThread () ).subscribe ( new Action1<PromotionpListGoodsBean> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( PromotionpListGoodsBean promotionpListGoodsBean ) {
				// call only forwards to onItemListLoaded, so the handling of a loaded list belongs
				// in that method.
				onItemListLoaded ( promotionpListGoodsBean );

			}

			public void onItemListLoaded ( PromotionpListGoodsBean promotionpListGoodsBean ) {

			}
		}, new Action1<Throwable> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( Throwable throwable ) {
				onItemListError ( throwable );
			}

			public void onItemListError ( Throwable throwable ) {

			}
		} );
	}
}

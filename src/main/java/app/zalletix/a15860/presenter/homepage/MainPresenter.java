/*
 * Loads the unread-coupon data for one customer and hands it to the view. The presenter builds its
 * own MainModel, runs the model's stream with the activity from view.getAppContext(), and passes
 * the single NoReadCouponBean it receives to showNoReadCouponListData.
 */
package app.zalletix.a15860.presenter.homepage;

import app.zalletix.client.model.javabean.homepage.NoReadCouponBean;

import com.dodola.rocoo.Hack;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainPresenter implements MainContract.Presenter {



	private MainContract.View view;
	private MainContract.Model model;
	public  MainPresenter(MainContract.View view){
		this.view = view;
		model = new MainModel ();
		// never runs; only keeps a reference to Hack
		if ( Boolean.FALSE ) {
			System.out.println ( Hack.class );
		}
	}

	@Override
	public void getNoReadCouponList ( String customerId ) {

		// The stream goes through the activity's bindToLifecycle transformer first. No subscribeOn
		// is set, so the model's request starts on the calling thread, and the last observeOn
		// delivers the bean to the action on the Android main thread.
		model.getNoReadCouponList ( view.getAppContext (), customerId ).compose ( view.getAppContext ().<NoReadCouponBean>bindToLifecycle () ).observeOn ( Schedulers.io () )
				.observeOn ( AndroidSchedulers.mainThread () ).subscribe ( new Action1<NoReadCouponBean> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( NoReadCouponBean noReadCouponBean ) {
				onCouponListLoaded ( noReadCouponBean );
			}

			public void onCouponListLoaded ( NoReadCouponBean noReadCouponBean ) {
				// This runs on the main thread, so the view can update its widgets here directly.
				view.showNoReadCouponListData ( noReadCouponBean );
			}
		}, new Action1<Throwable> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( Throwable throwable ) {
				onCouponListError ( throwable );
			}

			public void onCouponListError ( Throwable throwable ) {

			}
		} );
	}



}

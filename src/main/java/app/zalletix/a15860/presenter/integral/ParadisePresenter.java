/*
 * Loads one page of points-exchange items for a customer and shows it. The presenter builds its
 * own ParadiseModel and binds the stream to the activity's lifecycle. Threading is handled by the
 * shared SchedulerTransformer rather than by explicit subscribeOn and observeOn calls. The page
 * bean goes to showData, and any error message goes to toast.
 */
package app.zalletix.a15860.presenter.integral;

import app.zalletix.client.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.client.utils.SchedulerTransformer;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

public class ParadisePresenter implements IntegralParadiseContract.Presenter {
	private IntegralParadiseContract.View view;
	/**
	 * The field has the concrete ParadiseModel type rather than the contract's Model interface.
	 */
	private ParadiseModel model;

	public ParadisePresenter ( IntegralParadiseContract.View view ) {
		this.view = view;
		model = new ParadiseModel ();
		// never runs; only keeps a reference to Hack
		if ( Boolean.FALSE ) {
			System.out.println ( Hack.class );
		}
	}

	@Override
	public void getNewPointExchaneList ( String customerId, int page, int pageSize ) {

		// The lifecycle transformer is applied before ioToMainTransformer, and both are applied
		// before subscribe, so the callbacks below run under both.
		model.getNewPointExchaneList ( view.getAppContext (), customerId, page, pageSize ).compose ( view.getAppContext ().<IntegralExchangePageBean>bindToLifecycle () ).compose
				( SchedulerTransformer.<IntegralExchangePageBean>ioToMainTransformer () ).subscribe ( new Action1<IntegralExchangePageBean> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( IntegralExchangePageBean integralExchangePageBean ) {
				onPointExchangeLoaded ( integralExchangePageBean );

			}

			public void onPointExchangeLoaded ( IntegralExchangePageBean integralExchangePageBean ) {
				// This receives the single page that the model emits for this request.
				view.showData ( integralExchangePageBean );

			}
		}, new Action1<Throwable> () {
			{
				if ( Boolean.FALSE ) {
					System.out.println ( Hack.class );
				}
			}

			@Override
			public void call ( Throwable throwable ) {
				onPointExchangeError ( throwable );
			}

			public void onPointExchangeError ( Throwable throwable ) {
				// The toast shows either the fixed message from onFailure or the server's response
				// message from onResult.
				view.toast ( throwable.getMessage () );
			}
		} );

	}
}

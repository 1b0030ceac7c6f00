/*
 * Makes both the back button and the OK view of the success screen call the activity's click
 * method. It also binds the payment and title text views into fields. Every view is required, so
 * bind fails if one id is missing.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class ScanPaySuccessActivity$$ViewBinder<T extends app.zalletix.a15860.view.pay.scanPay.ScanPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
	public ScanPaySuccessActivity$$ViewBinder() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_payment, "field 'paymentTv'");
		target.paymentTv = finder.castView(view, R.id.tv_payment, "field 'paymentTv'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
		// Both click targets are looked up only for their listeners and are not stored, so unbind
		// clears only paymentTv and titleTv.
		view = finder.findRequiredView(source, R.id.ibt_back, "method 'click'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		// Second required view routed to the same click method; the method receives whichever view
		// was tapped.
		view = finder.findRequiredView(source, R.id.tv_ok, "method 'click'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.paymentTv = null;
		target.titleTv = null;
	}
}

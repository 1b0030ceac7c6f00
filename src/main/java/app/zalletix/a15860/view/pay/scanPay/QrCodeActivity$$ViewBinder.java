/*
 * Binds the QR code image view into qrCodeIv and makes a click on relativeLayout1 call the
 * activity's back method. Each view is required, so bind fails if either id is absent from the
 * layout.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class QrCodeActivity$$ViewBinder<T extends app.zalletix.a15860.view.pay.scanPay.QrCodeActivity> implements ButterKnife.ViewBinder<T> {
	public QrCodeActivity$$ViewBinder() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv'");
		target.qrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
		// This view is looked up only to attach the click handler and is never stored, so unbind
		// has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.relativeLayout1, "method 'back'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
	}

	@Override public void unbind(T target) {
		target.qrCodeIv = null;
	}
}

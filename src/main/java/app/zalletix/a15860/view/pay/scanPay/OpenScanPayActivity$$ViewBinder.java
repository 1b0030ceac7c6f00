/*
 * Connects the open-scan-pay screen's title, back and number-input views to the activity's fields,
 * and routes clicks on the back view to the activity's back method. bind must run after the layout
 * is set. It looks up each view by id, fails if one is absent, and casts it to the field's type.
 * unbind later clears those fields.
 */
package app.zalletix.a15860.view.pay.scanPay;

import android.view.View;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class OpenScanPayActivity$$ViewBinder<T extends app.zalletix.a15860.view.pay.scanPay.OpenScanPayActivity> implements ButterKnife.ViewBinder<T> {
	public OpenScanPayActivity$$ViewBinder() {
		// Boolean.FALSE unboxes to false, so this branch never runs; it only names the Hack class.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.nav_title, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.nav_title, "field 'titleTv'");
		// One lookup serves both the backTv field and the click handler, so the listener goes on
		// the same view.
		view = finder.findRequiredView(source, R.id.nav_back, "field 'backTv' and method 'back'");
		target.backTv = finder.castView(view, R.id.nav_back, "field 'backTv'");
		// ButterKnife's debouncing listener drops a click that arrives while an earlier one is
		// still being handled.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void doClick(View p0) {
				target.back(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.number_input_view, "field 'numberInputView'");
		target.numberInputView = finder.castView(view, R.id.number_input_view, "field 'numberInputView'");
	}

	/**
	 * Only the three stored fields are cleared; the listener stays on the view.
	 */
	@Override public void unbind(T target) {
		target.titleTv = null;
		target.backTv = null;
		target.numberInputView = null;
	}
}

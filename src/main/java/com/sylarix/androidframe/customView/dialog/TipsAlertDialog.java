/*
 * Shows an AlertDialog with a tips text and a confirm label. showTipsDialog must run before
 * setTips or getConfirmTv, because those use the views it finds. Callers attach their own click
 * handling to the confirm label.
 */
package com.sylarix.androidframe.customView.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sylarix.androidframe.R;

public class TipsAlertDialog {
	private AlertDialog dialog;

	private TextView tipsTv;

	private TextView confirmTv;

	public void showTipsDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_tips);

		tipsTv = (TextView) dialog.getWindow().findViewById(R.id.tips_tv);
		confirmTv = (TextView) dialog.getWindow().findViewById(R.id.confirm_tv);
	}

	public void setTips(String tips) {
		tipsTv.setText(tips);
	}

	public TextView getConfirmTv() {
		return confirmTv;
	}

	public void dismissTipsDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public AlertDialog getDialog() {
		return dialog;
	}
}

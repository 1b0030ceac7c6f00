/*
 * showTipsDialog creates and shows the dialog and finds its tips and confirm views, which setTips
 * and getConfirmTv then need. The confirm view has no handler until a caller adds one and closes
 * the dialog with dismissTipsDialog.
 */
package com.sylarix.androidframe.customView.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sylarix.androidframe.R;

public class TipsDialog {
	private TextView tipsTv;

	private TextView confirmTv;

	private AlertDialog dialog;

	public void showTipsDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_tips);
		tipsTv = (TextView) dialog.getWindow().findViewById(R.id.tips_tv);
		confirmTv = (TextView) dialog.getWindow().findViewById(
				R.id.confirm_tv);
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
}

/*
 * Builds a new share dialog in code on each call to show: an optional grey hint, one row per
 * channel, then a cancel row. Channel rows dismiss the dialog and route to ShareManager.shareTo,
 * and the cancel row reports CANCEL.
 */
package welrevio.umengcenter.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

/**
 * 分享面板：上方可有一行说明，下面逐个列出调用方给出的渠道（内容开启二维码时再加二维码），最后是取消
 */
public class SharePanel {
	protected Activity activity;
	/** 面板上方的说明，为null时不显示 */
	protected CharSequence hint;

	public SharePanel(Activity activity) {
		this.activity = activity;
	}

	public void show(final ShareContent content, Platform[] platforms, final ShareCallback callback) {
		final Dialog dialog = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		if (hint != null) {
			// The hint row has no click listener.
			layout.addView(createItem(hint, Color.GRAY));
		}
		// Copies the caller's array so that adding QRCODE leaves the array untouched; QRCODE is
		// appended at most once, after the given channels.
		List<Platform> list = new ArrayList<Platform>(Arrays.asList(platforms));
		if (content.isQrCodeEnabled() && !list.contains(Platform.QRCODE)) {
			list.add(Platform.QRCODE);
		}
		for (final Platform platform : list) {
			TextView item = createItem(platform.getLabel(), Color.BLACK);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses before sharing so the panel is gone when the copy, the QR dialog
					// or the share screen follows.
					dialog.dismiss();
					ShareManager.getInstance().shareTo(activity, content, platform, callback);
				}
			});
			layout.addView(item);
		}
		TextView cancel = createItem("取消", Color.GRAY);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Cancel has no channel, so the callback gets a null platform.
				ShareManager.getInstance().report(callback, ShareCallback.CANCEL, null);
			}
		});
		layout.addView(cancel);
		dialog.setContentView(layout);
		dialog.show();
	}

	private TextView createItem(CharSequence text, int color) {
		TextView item = new TextView(activity);
		item.setText(text);
		item.setTextColor(color);
		item.setGravity(Gravity.CENTER);
		// This is 12 dp in pixels; at density 2.0 it is 24 px on each side.
		int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
		item.setPadding(padding, padding, padding, padding);
		return item;
	}
}

/*
 * Entry point for sharing: share shows a panel whose item clicks come back to shareTo. shareTo
 * copies the url, shows a QR dialog, or hands the content to the share API, and passes a result
 * code to the optional callback through report.
 */
package welrevio.umengcenter.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.Component.ZXingScanner.ZxingImageCreator;
import com.umeng.socialize.UMShareAPI;

import welrevio.umengcenter.share.view.SharePanel;

/**
 * 分享入口：弹出分享面板，把选中的渠道和内容交给友盟分享（或在本地复制链接、展示二维码），结果交给回调
 */
public class ShareManager {
	private static final int QR_SIZE = 480;
	private static ShareManager instance;

	/**
	 * Created on the first call and reused afterwards; the panels reach this same instance.
	 */
	public static ShareManager getInstance() {
		if (instance == null) {
			instance = new ShareManager();
		}
		return instance;
	}

	/**
	 * @param panel 分享面板，为null时用不带说明的面板
	 * @param callback 分享结果回调，可为null
	 */
	public void share(Activity activity, ShareContent content, Platform[] platforms, SharePanel panel, ShareCallback callback) {
		// A null panel becomes a plain SharePanel with no hint line.
		if (panel == null) {
			panel = new SharePanel(activity);
		}
		panel.show(content, platforms, callback);
	}

	/** 分享到面板上选中的渠道 */
	public void shareTo(Activity activity, ShareContent content, final Platform platform, final ShareCallback callback) {
		if (platform == Platform.COPY) {
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip uses the title as its label and the url as its text.
			clipboard.setPrimaryClip(ClipData.newPlainText(content.getTitle(), content.getUrl()));
			report(callback, ShareCallback.COPY, platform);
		} else if (platform == Platform.QRCODE) {
			showQrCode(activity, content);
			// QRCODE is reported as soon as the dialog is shown, not when someone scans the code.
			report(callback, ShareCallback.QRCODE, platform);
		} else {
			// Third-party channels resolve to SUCCESS or FAIL from this listener; CANCEL is
			// reported only by the panel's cancel row.
			UMShareAPI.get(activity).share(activity, platform.getMedia(), content.getTitle(), content.getContent(),
					content.getUrl(), new UMShareAPI.ShareListener() {
						@Override
						public void onResult(UMShareAPI.Media media) {
							report(callback, ShareCallback.SUCCESS, platform);
						}

						@Override
						public void onError(UMShareAPI.Media media, Throwable t) {
							report(callback, ShareCallback.FAIL, platform);
						}
					});
		}
	}

	public void report(ShareCallback callback, int code, Platform platform) {
		// A null callback makes every report a no-op.
		if (callback != null) {
			callback.onShareComplete(code, platform);
		}
	}

	/** 展示链接的二维码和扫码提示 */
	private void showQrCode(Activity activity, ShareContent content) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		ImageView qrView = new ImageView(activity);
		// Encodes the url into a 480 by 480 pixel bitmap.
		qrView.setImageBitmap(new ZxingImageCreator().createQRImage(content.getUrl(), QR_SIZE, QR_SIZE));
		layout.addView(qrView);
		TextView tipView = new TextView(activity);
		tipView.setTextColor(Color.DKGRAY);
		// Shows the scan tip from the engine config when one is set, and otherwise the title.
		tipView.setText(content.getEngineConfig() != null ? content.getEngineConfig().getScanTip() : content.getTitle());
		layout.addView(tipView);
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(layout);
		dialog.show();
	}
}

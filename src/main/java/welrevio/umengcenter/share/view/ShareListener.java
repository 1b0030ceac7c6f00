/*
 * SharePanel whose hint the caller sets directly; passing null hides the line again.
 */
package welrevio.umengcenter.share.view;

import android.app.Activity;

/**
 * 带一行说明文字的分享面板
 */
public class ShareListener extends SharePanel {

	public ShareListener(Activity activity) {
		super(activity);
	}

	public void setHintText(CharSequence hintText) {
		this.hint = hintText;
	}
}

/*
 * SharePanel with a group hint.
 */
package welrevio.umengcenter.share.view;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 拼团分享面板：说明还差几人成团和剩余时间
 */
public class ShareView extends SharePanel {

	public ShareView(Activity activity) {
		super(activity);
	}

	public void setGroupInfo(String residueGroupCount, String residueCountDown) {
		// The countdown part is added only when non-empty, so ("2", "") yields just the member
		// count.
		hint = "还差" + residueGroupCount + "人成团"
				+ (TextUtils.isEmpty(residueCountDown) ? "" : "，剩余" + residueCountDown);
	}
}

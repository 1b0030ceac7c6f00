/*
 * SharePanel with a hint about points.
 */
package welrevio.umengcenter.share.view;

import android.app.Activity;

/**
 * 分享得积分的分享面板：说明每次分享可得的积分和每天上限
 */
public class ShareIntegralView extends SharePanel {
	/** 分享类型：1商品，2文章 */
	public static final int TYPE_ITEM = 1;

	public ShareIntegralView(Activity activity) {
		super(activity);
	}

	public void setIntegralInfo(int integral, int maxIntegral, int shareType) {
		// Type 1 names goods and any other value names articles; (5, 20, 1) says goods earn 5
		// points, at most 20 a day.
		hint = "分享" + (shareType == TYPE_ITEM ? "商品" : "文章") + "成功可得" + integral + "积分，每天最多" + maxIntegral + "积分";
	}
}

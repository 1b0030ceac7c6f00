/*
 * Builds channel arrays for the share panel from a ShareConfig, always in the order WECHAT,
 * WECHAT_MOMENTS, QQ, QZONE, SINA, with each group added only when its switch is on.
 */
package welrevio.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

/**
 * 按平台开关给出分享面板上的渠道
 */
public class SharePlatforms {

	/** 普通分享：已开启的第三方平台 */
	public static Platform[] getDefaultPlatforms(ShareConfig config) {
		List<Platform> list = new ArrayList<Platform>();
		addWechat(list, config);
		if (config.isQQEnabled()) {
			list.add(Platform.QQ);
			list.add(Platform.QZONE);
		}
		if (config.isWeiboEnabled()) {
			list.add(Platform.SINA);
		}
		return toArray(list);
	}

	/** 页面链接的分享：普通分享的渠道再加复制链接 */
	public static Platform[] getLinkPlatforms(ShareConfig config) {
		List<Platform> list = new ArrayList<Platform>();
		for (Platform platform : getDefaultPlatforms(config)) {
			list.add(platform);
		}
		// COPY always comes last. With only QQ on, the list is QQ, QZONE, COPY; with all switches
		// off, it is COPY alone.
		list.add(Platform.COPY);
		return toArray(list);
	}

	/** 拼团详情：只分享给微信好友和朋友圈 */
	public static Platform[] getGroupDetailPlatforms(ShareConfig config) {
		List<Platform> list = new ArrayList<Platform>();
		// Empty when the wechat switch is off.
		addWechat(list, config);
		return toArray(list);
	}

	private static void addWechat(List<Platform> list, ShareConfig config) {
		if (config.isWechatEnabled()) {
			list.add(Platform.WECHAT);
			list.add(Platform.WECHAT_MOMENTS);
		}
	}

	private static Platform[] toArray(List<Platform> list) {
		return list.toArray(new Platform[list.size()]);
	}
}

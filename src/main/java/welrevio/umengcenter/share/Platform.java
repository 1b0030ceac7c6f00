/*
 * Share channels, each pairing a panel label with a share Media. COPY and QRCODE carry null Media
 * and are handled locally by ShareManager.shareTo, so getMedia is used only for the others.
 */
package welrevio.umengcenter.share;

import com.umeng.socialize.UMShareAPI.Media;

/**
 * 分享面板上的一个分享渠道；第三方平台对应友盟分享的Media，复制链接和二维码由本地完成
 */
public enum Platform {
	WECHAT("微信", Media.WEIXIN),
	WECHAT_MOMENTS("朋友圈", Media.WEIXIN_CIRCLE),
	QQ("QQ", Media.QQ),
	QZONE("QQ空间", Media.QZONE),
	SINA("新浪微博", Media.SINA),
	COPY("复制链接", null),
	QRCODE("二维码", null);

	private final String label;
	private final Media media;

	Platform(String label, Media media) {
		this.label = label;
		this.media = media;
	}

	public String getLabel() {
		return label;
	}

	public Media getMedia() {
		return media;
	}
}

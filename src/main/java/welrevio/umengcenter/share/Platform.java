package welrevio.umengcenter.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板上的一个分享渠道；第三方平台对应友盟的SHARE_MEDIA，复制链接和二维码由本地完成
 */
public enum Platform {
	WECHAT("微信", SHARE_MEDIA.WEIXIN),
	WECHAT_MOMENTS("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
	QQ("QQ", SHARE_MEDIA.QQ),
	QZONE("QQ空间", SHARE_MEDIA.QZONE),
	SINA("新浪微博", SHARE_MEDIA.SINA),
	COPY("复制链接", null),
	QRCODE("二维码", null);

	private final String label;
	private final SHARE_MEDIA media;

	Platform(String label, SHARE_MEDIA media) {
		this.label = label;
		this.media = media;
	}

	public String getLabel() {
		return label;
	}

	public SHARE_MEDIA getMedia() {
		return media;
	}
}

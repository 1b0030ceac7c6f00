/*
 * Per-platform switches read by SharePlatforms. All three start false, so until a setter turns one
 * on, no third-party channel is offered and link shares offer COPY alone.
 */
package welrevio.umengcenter.share;

/**
 * 分享平台开关，默认都关闭（未配置平台账号时只能复制链接）
 */
public class ShareConfig {
	private boolean wechatEnabled;
	private boolean weiboEnabled;
	private boolean qqEnabled;

	public boolean isWechatEnabled() {
		return wechatEnabled;
	}

	public void setWechatEnabled(boolean wechatEnabled) {
		this.wechatEnabled = wechatEnabled;
	}

	public boolean isWeiboEnabled() {
		return weiboEnabled;
	}

	public void setWeiboEnabled(boolean weiboEnabled) {
		this.weiboEnabled = weiboEnabled;
	}

	public boolean isQQEnabled() {
		return qqEnabled;
	}

	public void setQQEnabled(boolean qqEnabled) {
		this.qqEnabled = qqEnabled;
	}
}

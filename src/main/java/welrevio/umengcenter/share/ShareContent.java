/*
 * Mutable description of one share: the title, text, url and image url used by ShareManager, plus
 * an optional ShareEngineConfig whose scan tip labels the QR dialog. Whether the panel offers
 * QRCODE depends on isQrCodeEnabled.
 */
package welrevio.umengcenter.share;

import welrevio.umengcenter.share.engine.ShareEngineConfig;

/**
 * 一次分享的内容：标题、文字、链接、图片，以及二维码的设置
 */
public class ShareContent {
	private String title;
	private String content;
	private String url;
	private String imageUrl;
	private ShareEngineConfig engineConfig;
	private boolean qrCodeEnabled;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public ShareEngineConfig getEngineConfig() {
		return engineConfig;
	}

	public void setEngineConfig(ShareEngineConfig engineConfig) {
		this.engineConfig = engineConfig;
	}

	/** 设置了二维码提示或明确开启时，分享面板提供二维码 */
	public boolean isQrCodeEnabled() {
		// A non-null engine config turns the QR code on even when the flag was set to false.
		return qrCodeEnabled || engineConfig != null;
	}

	public void setQrCodeEnabled(boolean qrCodeEnabled) {
		this.qrCodeEnabled = qrCodeEnabled;
	}

	@Override
	public String toString() {
		// Leaves out the engine config and the QR flag.
		return "ShareContent{title=" + title + ", content=" + content + ", url=" + url + ", imageUrl=" + imageUrl + "}";
	}
}

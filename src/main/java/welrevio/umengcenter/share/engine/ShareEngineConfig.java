/*
 * Holds the tip that ShareManager shows under the QR code; setting one on a ShareContent enables
 * QRCODE.
 */
package welrevio.umengcenter.share.engine;

/**
 * 分享二维码的设置：二维码下方提示扫码的文字
 */
public class ShareEngineConfig {
	private String scanTip;

	public String getScanTip() {
		return scanTip;
	}

	public void setScanTip(String scanTip) {
		this.scanTip = scanTip;
	}
}

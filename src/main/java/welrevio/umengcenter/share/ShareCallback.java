package welrevio.umengcenter.share;

/**
 * 分享结果回调
 */
public interface ShareCallback {
	/** 分享成功 */
	int SUCCESS = 0;
	/** 分享失败 */
	int FAIL = 1;
	/** 取消分享 */
	int CANCEL = 2;
	/** 链接已复制 */
	int COPY = 3;
	/** 已展示二维码 */
	int QRCODE = 4;

	/**
	 * type is null for CANCEL, which comes from the panel's cancel item.
	 */
	void onShareComplete(int errorCode, Platform type);
}

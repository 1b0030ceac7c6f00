package app.zalletix.a15860.sdk.pay;

/**
 * 支付结果回调：0 成功，-1 失败，-2 用户取消
 */
public interface IPayCallBack {

    /**
     * WxPayProcessor passes the WeChat errCode through unchanged, so other codes can arrive.
     */
    void payCallBack(int result);
}

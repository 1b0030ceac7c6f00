package app.zalletix.client.sdk.IM;

/**
 * IM 推送（新消息）的接收方，登录 IM 时传入；不需要时传 null
 */
public interface IMPushReceiver {
    /**
     * Login accepts null here, so whatever delivers pushes must check before calling.
     */
    void onPushMessage(String fromUserId, String content);
}

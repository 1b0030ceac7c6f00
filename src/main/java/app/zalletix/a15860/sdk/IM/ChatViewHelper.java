/*
 * At startup, if a member is logged in, rebuilds the self chat contact and logs into chat without
 * registering a push receiver.
 */
package app.zalletix.a15860.sdk.IM;

import android.app.Activity;

import app.zalletix.cache.core.AppSession;

/**
 * 启动页的聊天初始化：已登录的会员登录聊天服务
 */
public class ChatViewHelper {
    public ChatViewHelper(Activity activity) {
    }

    public void init() {
        if (AppSession.isLogin()) {
            ContactManager.getInstance().loadSelfContact();
            IMManager.getInstance().loginGuider(null);
        }
    }
}

/*
 * Creates the chat page customization helper at startup and hands it out through a static getter,
 * which returns null until init has run.
 */
package app.zalletix.a15860.sdk.IM;

import android.content.Context;

import app.zalletix.sdk.IM.IMChatOperationCustomHelper;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * 应用启动时初始化聊天：聊天页的定制（IMChatOperationCustomHelper）
 */
public class IMInitializer {
    private static IMChatOperationCustomHelper chattingPageOperation;

    public static void init(Context context) {
        chattingPageOperation = new IMChatOperationCustomHelper(new Pointcut());
    }

    public static IMChatOperationCustomHelper getChattingPageOperation() {
        return chattingPageOperation;
    }
}

/*
 * Holds one message to send when the next chat opens. Callers set both the message and the send
 * flag first; IMManager takes the message after opening the conversation.
 */
package app.zalletix.a15860.sdk.IM;

import app.zalletix.sdk.IM.IMMessageModel;

/**
 * 打开聊天时要先发出的消息（如正在咨询的商品），IMManager 打开会话后取走
 */
public class IMChatLauncher {
    private static IMMessageModel pendingMessage;
    private static boolean sendPending;

    public static void setPendingMessage(IMMessageModel message) {
        pendingMessage = message;
    }

    public static void setSendPending(boolean send) {
        sendPending = send;
    }

    /**
     * 要发时取出待发消息并清空；不发时为 null
     */
    static IMMessageModel takePendingMessage() {
        // Both fields are cleared even when the flag is off, so a message set without
        // setSendPending(true) is dropped at the next open.
        IMMessageModel message = sendPending ? pendingMessage : null;
        pendingMessage = null;
        sendPending = false;
        return message;
    }
}

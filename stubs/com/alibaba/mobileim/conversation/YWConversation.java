// Stand-in for the Alibaba IM SDK's YWConversation (chat is not rebuilt here): its sender keeps
// each message in this conversation on the device, as a chat client does when it is offline, and
// tells a given callback that it was not delivered, since no chat server is here.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
    private final MessageSender messageSender = new MessageSender();

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public interface SendCallback {
        void onError(int code, String info);
    }

    public static class MessageSender {
        private final List<YWMessage> sentMessages = new ArrayList<YWMessage>();

        public void sendMessage(YWMessage message, long timeout, SendCallback callback) {
            sentMessages.add(message);
            if (callback != null) {
                callback.onError(-1, "chat service not available");
            }
        }

        public List<YWMessage> getSentMessages() {
            return sentMessages;
        }
    }
}

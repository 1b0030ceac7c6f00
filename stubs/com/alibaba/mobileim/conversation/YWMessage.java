// Stand-in for the Alibaba IM SDK's YWMessage (chat is not rebuilt here): a chat message, its
// author and body.
package com.alibaba.mobileim.conversation;

public class YWMessage {
    private final String authorUserId;
    private final YWMessageBody messageBody;

    public YWMessage(String authorUserId, YWMessageBody messageBody) {
        this.authorUserId = authorUserId;
        this.messageBody = messageBody;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public YWMessageBody getMessageBody() {
        return messageBody;
    }
}

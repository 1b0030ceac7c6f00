// Stand-in for the Alibaba IM SDK's YWMessageBody (chat is not rebuilt here): the body of a chat
// message; a custom message carries its content as text.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    private String content;

    public YWMessageBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

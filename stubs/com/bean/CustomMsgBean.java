// Stand-in for the live-show chat room module's CustomMsgBean (IM chat, not rebuilt here): a
// chat room message; its body is the message's fields as JSON text.
package com.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMsgBean {
    private String nick;
    private String level;
    private String senderId;
    private String senderType;
    private String isOwnMember;
    private int messageType;
    private String content;
    private String summary;

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setIsOwnMember(String isOwnMember) {
        this.isOwnMember = isOwnMember;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMessageBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("nick", nick);
            body.put("level", level);
            body.put("senderId", senderId);
            body.put("senderType", senderType);
            body.put("isOwnMember", isOwnMember);
            body.put("messageType", messageType);
            body.put("content", content);
            body.put("summary", summary);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}

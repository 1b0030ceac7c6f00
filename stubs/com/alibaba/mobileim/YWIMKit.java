// Stand-in for the Alibaba IM SDK's YWIMKit (chat is not rebuilt here): the signed-in account of
// the chat service, its conversations by the other side's account, the chat page last asked for
// (no chat page is drawn, since no chat server is here) and the unread count, which stays zero
// unless the caller sets it.
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.YWConversation;

import java.util.HashMap;
import java.util.Map;

public class YWIMKit {
    private final String userId;
    private final String appKey;
    private final Map<String, YWConversation> conversations = new HashMap<String, YWConversation>();
    private String chattingTarget;
    private int unreadCount;

    public YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public YWConversation getConversation(String targetId) {
        YWConversation conversation = conversations.get(targetId);
        if (conversation == null) {
            conversation = new YWConversation();
            conversations.put(targetId, conversation);
        }
        return conversation;
    }

    /** Opens the chat page with the given account: here it only records which one was asked for. */
    public YWConversation openChatting(String targetId) {
        chattingTarget = targetId;
        return getConversation(targetId);
    }

    public String getChattingTarget() {
        return chattingTarget;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}

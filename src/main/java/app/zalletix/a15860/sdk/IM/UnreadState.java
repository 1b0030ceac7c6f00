/*
 * Immutable event carrying one unread count from IMManager to badge views.
 */
package app.zalletix.a15860.sdk.IM;

/**
 * 未读消息数（EventBus 事件），IMManager.getTotalUnreadCount 发出
 */
public class UnreadState {
    private final int count;

    public UnreadState(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Mutable holder for a single int source value, which is 0 until setSource is called.
 */
package app.zalletix.sdk.IM;

/**
 * 聊天的来源（EventBus 事件）：2 为联系客服消息
 */
public class IMSourceType {
    private int source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}

// Stand-in for the Alibaba IM SDK's ReplyBarItem (chat is not rebuilt here): a custom button of
// the chat page's reply bar.
package com.alibaba.mobileim.aop.model;

public class ReplyBarItem {
    private int itemId;
    private int itemImageRes;
    private String itemLabel;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemImageRes(int itemImageRes) {
        this.itemImageRes = itemImageRes;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }
}

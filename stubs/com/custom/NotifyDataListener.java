// Stand-in for the live-show chat room module's NotifyDataListener (IM chat, not rebuilt here):
// what the chat room tells the live show.
package com.custom;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.bean.CustomMsgBean;

public interface NotifyDataListener {
    void tribeDisband();

    void updateMessageNotify(CustomMsgBean customMsgBean, boolean isMyMsg, int unreadCount);

    void sendMessageError();

    void onUserRemoved(YWTribe ywTribe, YWTribeMember ywTribeMember);
}

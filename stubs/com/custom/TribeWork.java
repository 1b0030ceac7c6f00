// Stand-in for the live-show chat room module's TribeWork (IM chat, not rebuilt here): joins
// nothing, since no chat server is here; a message sent after init shows in the room as the
// user's own message, as a chat client shows what it sends, and one sent before init is
// reported as not sent.
package com.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bean.CustomMsgBean;

public class TribeWork {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String userId;
    private long tribeId;
    private NotifyDataListener notifyDataListener;

    public void init(Context context, String appKey, String userId, long tribeId, String nick, String logoUrl) {
        this.userId = userId;
        this.tribeId = tribeId;
    }

    public void setNotifyDataListener(NotifyDataListener notifyDataListener) {
        this.notifyDataListener = notifyDataListener;
    }

    public void sendMessage(final CustomMsgBean message) {
        final boolean joined = userId != null && tribeId != 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (notifyDataListener == null) {
                    return;
                }
                if (joined) {
                    notifyDataListener.updateMessageNotify(message, true, 0);
                } else {
                    notifyDataListener.sendMessageError();
                }
            }
        });
    }
}

/*
 * Singleton that owns the chat kit. Login goes through loginWithContact, which builds a YWIMKit
 * for the self contact from ContactManager and reuses the existing kit when the user id already
 * matches. Every chat opening logs in again, opens the conversation, and then sends any message
 * queued in IMChatLauncher. The appKey saved from login or constants responses is used to build
 * the contacts, so it must be stored before they are built. Unread counts are returned and also
 * posted as UnreadState events.
 */
package app.zalletix.a15860.sdk.IM;

import android.content.Context;

import app.zalletix.client.sdk.IM.IMPushReceiver;
import app.zalletix.sdk.IM.ContactInfo;
import app.zalletix.sdk.IM.IMMessageModel;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.YWConversation;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的 IM 层：以当前会员登录聊天服务，打开与导购、客服的会话（先发出 IMChatLauncher 里待发的消息），
 * 未读数以 UnreadState 事件发出
 */
public class IMManager {
    private static IMManager instance;
    private YWIMKit imKit;
    /**
     * Left unchanged when a response has no imAppKey, so the last key received is kept.
     */
    private String appKey = "";
    /**
     * Registered push receivers, kept without duplicates.
     */
    private final List<IMPushReceiver> pushReceivers = new ArrayList<IMPushReceiver>();

    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /**
     * 已登录聊天服务时的 IM 实例，否则为 null
     */
    public YWIMKit getIMKit() {
        return imKit;
    }

    String getAppKey() {
        return appKey;
    }

    /**
     * 常量接口应答里的聊天 appKey（imAppKey）
     */
    public void cacheConfig(ApiResponse response) {
        saveGuiderAppKey(response);
    }

    /**
     * 登录应答里导购所在的聊天 appKey（imAppKey），没有时不变
     */
    public void saveGuiderAppKey(ApiResponse response) {
        JSONObject result = response.getJson().optJSONObject("Result");
        if (result != null && result.has("imAppKey")) {
            appKey = result.optString("imAppKey");
        }
    }

    public void loginWithCustomer(ApiResponse response) {
        // The key is saved before the contact is rebuilt, because the contact takes the appKey at
        // the moment it is built.
        saveGuiderAppKey(response);
        ContactManager.getInstance().loadSelfContact();
        loginWithContact(ContactManager.getInstance().getSelfContact());
    }

    /**
     * 以联系人登录；已是此账号时不重复登录
     */
    public void loginWithContact(ContactInfo self) {
        if (self == null) {
            return;
        }
        // Comparing user ids keeps the existing kit when the same member logs in again; a
        // different member gets a new kit.
        if (imKit == null || !imKit.getUserId().equals(self.getUserId())) {
            imKit = new YWIMKit(self.getUserId(), self.getAppKey());
        }
    }

    public void loginGuider(IMPushReceiver receiver) {
        loginWithContact(ContactManager.getInstance().getSelfContact());
        // Null receivers and receivers already in the list are not added.
        if (receiver != null && !pushReceivers.contains(receiver)) {
            pushReceivers.add(receiver);
        }
    }

    /**
     * 换了会员后重新登录
     */
    public void restartIM(IMPushReceiver receiver) {
        // Clearing the kit first forces loginWithContact to build a new one, even when the user id
        // is the same.
        imKit = null;
        ContactManager.getInstance().loadSelfContact();
        loginGuider(receiver);
    }

    public void removePushListener(IMPushReceiver receiver) {
        pushReceivers.remove(receiver);
    }

    public boolean shouldOpenGuider() {
        return CustomerSession.isGuiderOpen();
    }

    public boolean shouldOpenService() {
        return CustomerSession.isServiceOpen();
    }

    /**
     * 打开与导购的会话
     */
    public void openConversation(Context context) {
        openGuiderChat(false, context, false);
    }

    public void openGuiderChat(boolean fromOrder, Context context) {
        openGuiderChat(fromOrder, context, false);
    }

    public void openGuiderChat(boolean fromOrder, Context context, boolean fromLive) {
        ContactInfo guider = ContactManager.getInstance().getGuiderContact();
        // If the member has no guide code, a toast is shown instead of opening a chat.
        if (guider == null) {
            ToastUtils.show(context, "暂无导购");
            return;
        }
        openChat(context, guider.getUserId());
    }

    public void openService(boolean fromOrder, Context context) {
        openServiceChat(fromOrder, context, false);
    }

    public void openServiceChat(boolean fromOrder, Context context, boolean fromLive) {
        // Opening a service chat needs both the service switch on and a non-empty service id.
        if (!CustomerSession.isServiceOpen() || CustomerSession.getCustomerServiceId().length() == 0) {
            ToastUtils.show(context, "商家已关闭在线客服");
            return;
        }
        openChat(context, CustomerSession.getCustomerServiceId());
    }

    private void openChat(Context context, String targetId) {
        // Logs in right before opening, so a member who logged in after startup still gets a kit.
        loginWithContact(ContactManager.getInstance().getSelfContact());
        if (imKit == null) {
            ToastUtils.show(context, "请先登录");
            return;
        }
        YWConversation conversation = imKit.openChatting(targetId);
        // Taken after the conversation opens; taking it also clears the queue, whether or not
        // anything is sent.
        IMMessageModel pending = IMChatLauncher.takePendingMessage();
        if (pending != null) {
            // The current kit user is set as the author of the queued message.
            conversation.getMessageSender().sendMessage(IMMessageConverter.toMessage(imKit.getUserId(), pending), 120, null);
        }
    }

    /**
     * 发给客服的消息（联系客服卡片）
     */
    public void sendServiceMessage(IMMessageModel model) {
        if (imKit != null) {
            // Does nothing when no kit exists.
            imKit.getConversation(CustomerSession.getCustomerServiceId()).getMessageSender()
                    .sendMessage(IMMessageConverter.toMessage(imKit.getUserId(), model), 120, null);
        }
    }

    /**
     * 未读总数；同时以 UnreadState 事件发给显示角标的界面
     */
    public int getTotalUnreadCount() {
        // Returns zero when no kit exists. The event is posted on every call, even when the count
        // has not changed.
        int count = imKit == null ? 0 : imKit.getUnreadCount();
        EventBus.getDefault().post(new UnreadState(count));
        return count;
    }

    public void updateUnreadView(UnreadState state, IMUnReadView view, boolean showNumber) {
        view.setUnreadCount(state.getCount(), showNumber);
    }
}

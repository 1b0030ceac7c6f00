/*
 * Pairs a live-room action code (cart entry, purchase, share success, share click) with a
 * free-text detail so the action can be handed on as one object.
 */
package app.zalletix.client.model.javabean.liveShow;

import com.dodola.rocoo.Hack;

public class LiveEventBean {

    /**
     * The only constructor overwrites this EVENT_TYPE_CART default, so every instance holds the
     * type passed in.
     */
    private int eventType = EVENT_TYPE_CART;
    private String eventSub;

    public LiveEventBean(int eventType, String eventSub) {
        this.eventType = eventType;
        this.eventSub = eventSub;
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    //进入购物车
    public final static int EVENT_TYPE_CART = 0;

    //购买成功
    public final static int EVENT_TYPE_BUY = 1;

    //分享成功
    public final static int EVENT_TYPE_SHARE_SUCCESS = 2;

    //点击分享
    public final static int EVENT_TYPE_SHARING = 3;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventSub() {
        return eventSub;
    }

    public void setEventSub(String eventSub) {
        this.eventSub = eventSub;
    }
}

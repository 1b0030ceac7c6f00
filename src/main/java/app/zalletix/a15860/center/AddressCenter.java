/*
 * Singleton front end for EventBus: each method builds one event object and posts it to the
 * default bus. Cart refresh, cart count, string map and select-all events are posted sticky, so
 * the bus keeps the latest one of each event class and hands it to subscribers that register
 * later. Window-showing and page-tab events are plain posts that reach only subscribers registered
 * at that moment.
 */
package app.zalletix.a15860.center;

import app.zalletix.client.model.javabean.custompage.TabListBean;
import app.zalletix.client.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.client.view.homepage.custompage.PageTabHolder;
import app.zalletix.client.view.homepage.custompage.PageTabState;
import app.zalletix.client.view.shoppingcart.CartEvent;
import app.zalletix.client.utils.Kv;

import com.dodola.rocoo.Hack;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 总指挥
 */
public class AddressCenter {
    /**
     * Volatile so the double-checked lock below publishes a fully built instance to other threads.
     */
    private static volatile AddressCenter INSTANCE;

    public static AddressCenter getInstance() {

        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (INSTANCE == null) {

            synchronized (AddressCenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AddressCenter();
                }
            }
        }
        return INSTANCE;
    }

    private AddressCenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * 购物车刷新
     */
    public void postCartRefresh() {
        // Sticky events are stored per event class, so this CartEvent replaces any earlier sticky
        // CartEvent, for example one with eventType 23 from refreshCartCount, and the reverse.
        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", 1)));
    }

    /**
     * 购物车数量刷新：eventType 23 的购物车事件，带购物车图标的页面收到后重新取数量
     */
    public void refreshCartCount() {
        EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", 23)));
    }

    /**
     * 发送字符串键值映射事件
     */
    public void postStringMap(Map<String, String> selectItemsMap) {
        EventBus.getDefault().postSticky(selectItemsMap);
    }

    /**
     * 购物车全选
     */
    public void postSelectAll() {
        // SelectionFlags is a class of its own, so this sticky event is kept beside the sticky
        // CartEvent instead of replacing it.
        EventBus.getDefault().postSticky(new CartEvent().new SelectionFlags(true));
    }

    /**
     * 显示橱窗
     */
    public void postWindowShowing() {
        WindowShowingEvent windowShowingEvent = new WindowShowingEvent();
        EventBus.getDefault().post(windowShowingEvent);
    }

    /**
     * 发出更新页面事件
     */
    public void postCustomPageTabs(List<TabListBean> tabList, int position) {
        PageTabHolder pageTabHolder = new PageTabHolder();

        pageTabHolder.setSelectedIndex(position);
        pageTabHolder.setTabList(tabList);
        EventBus.getDefault().post(pageTabHolder);
    }

    /**
     * 发送事件，告知页面片状态
     *
     * @param tabs     片状态列表
     * @param position 当前位置
     */
    public void postCustomPageState(List<TabListBean> tabs, int position) {
        PageTabState state = new PageTabState();
        state.setTabList(tabs);
        state.setSelectedIndex(position);
        EventBus.getDefault().post(state);
    }
}

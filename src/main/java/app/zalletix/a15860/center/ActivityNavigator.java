/*
 * Sends app-internal notifications as broadcasts, each named only by an action string and
 * sometimes carrying an order tab id or a refund type and id, and opens a few screens. Every
 * method is static and keeps no state; the Activity passed in serves only as the Context that
 * sends the broadcast or starts the activity. Receivers match on the literal action strings here,
 * so renaming one means changing every filter that listens for it. Refreshing the cart count also
 * goes through AddressCenter to EventBus.
 */
package app.zalletix.a15860.center;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.client.view.MainActivity;

import com.dodola.rocoo.Hack;

/**
 * 活动管理,主要处理前导应用的一些内部的事件之间的传递
 */
public class ActivityNavigator {

    public ActivityNavigator() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Receivers read the refund type as an int under ORDER_REFUND_TYPE and the id as a String
     * under ORDER_REFUND_ID.
     */
    public static void sendRefundApplySuccess(Activity context, int type, String id) {
        Intent intent = new Intent();
        intent.setAction("ORDER_REFUND_APPLY_SUCCESS");
        intent.putExtra("ORDER_REFUND_TYPE", type);
        intent.putExtra("ORDER_REFUND_ID", id);
        context.sendBroadcast(intent);
    }

    /**
     * This and sendChangeOrderTab put the tab under the same EXTRA_ORDER_TAB_ID key but use
     * different actions, so a receiver tells a refresh from a tab change by the action alone.
     */
    public static void sendRefreshOrder(Activity context, int tabId) {
        Intent intent = new Intent("action_refresh_order");
        intent.putExtra("EXTRA_ORDER_TAB_ID", tabId);
        context.sendBroadcast(intent);
    }

    public static void sendChangeOrderTab(Activity context, int tabId) {
        Intent intent = new Intent("ACTION_CHANGE_ORDER_TAB");
        intent.putExtra("EXTRA_ORDER_TAB_ID", tabId);
        context.sendBroadcast(intent);
    }

    public static void sendChangeOrderToSend(Activity context) {
        Intent intent = new Intent("ACTION_CHANGE_ORDER_TO_SEND");

        context.sendBroadcast(intent);
    }

    public static void sendRefreshReturnGoodsDetail(Activity context) {
        Intent intent = new Intent("REFRESH_RETURN_GOODS_DETAIL");

        context.sendBroadcast(intent);
    }

    public static void sendRefreshRefundDetail(Activity context) {
        Intent intent = new Intent("REFRESH_REFUND_DETAIL");

        context.sendBroadcast(intent);
    }

    public static void sendRefreshShopCarNum(Activity context) {
        Intent intent = new Intent("ACTION_REFRESH_SHOP_CAR_NUM");

        context.sendBroadcast(intent);

        // Notifies two channels: broadcast receivers for the action above, then EventBus
        // subscribers through a sticky CartEvent with eventType 1, which stays on the bus for
        // subscribers that register later.
        AddressCenter.getInstance().postCartRefresh();
    }

    public static void sendRefreshProDetailInfo(Activity context) {
        Intent intent = new Intent("ACTION_REFRESH_PRODETAILINFO");

        context.sendBroadcast(intent);
    }

    public static void sendRefreshFavorNum(Activity context) {
        Intent intent = new Intent("ACTION_REFRESH_FAVOR_NUM");

        context.sendBroadcast(intent);
    }

    public static void sendOrderStateChangeRefresh(Activity context) {
        Intent intent = new Intent();
        intent.setAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
        context.sendBroadcast(intent);
    }

    public static void sendSignInSuccessRefresh(Activity context) {
        Intent intent = new Intent();
        intent.setAction("ACTION_SIGNINSUCCESS_REFRESH");
        context.sendBroadcast(intent);
    }

    public static void sendRefreshFound(Activity context) {
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_FOUND");
        context.sendBroadcast(intent);
    }

    /**
     * 主页切到第 tab 个标签（主页在后面时也切，不把主页带到前面）
     */
    public static void switchTab(Activity context, int tab) {
        // The tab index goes out unchecked under AppConstants.EXTRA_MAIN_TAB; any range check is
        // left to the receiver.
        Intent intent = new Intent(AppConstants.ACTION_SWITCH_MAIN_TAB);
        intent.putExtra(AppConstants.EXTRA_MAIN_TAB, tab);
        context.sendBroadcast(intent);
    }

    /**
     * 主页切到首页标签
     */
    public static void openHome(Activity context) {
        context.sendBroadcast(new Intent(AppConstants.ACTION_TO_HOME_FRAGMENT));
    }

    /**
     * 打开我的拼团列表。按类名启动：拼团列表页在核心环之上，这里不直接引用它的类
     */
    public static void openGroupOnList(Activity context) {
        Intent intent = new Intent();
        // The name is a plain string, so a renamed or moved activity still compiles and fails only
        // at runtime, when startActivity throws ActivityNotFoundException.
        intent.setClassName(context, "app.zalletix.a15860.view.groupOn.GroupOnListActivity");
        context.startActivity(intent);
    }

    /**
     * 打开主页（加入门店后）
     */
    public static void startMainActivity(Activity context) {
        // Explicit intent with no extra flags; whether an existing MainActivity is reused depends
        // on its launch mode in the manifest.
        context.startActivity(new Intent(context, MainActivity.class));
    }
}

/*
 * Tests of the order screens, starting from the me tab, over the orders held in server.store().
 * orders() launches the app and opens OrdersActivity. tab() finds a status tab's OrderFragment
 * inside the OnLineOrdersFragment by its pager tag and waits for its first rows. inOrder() brings
 * that tab forward and scans its list, scrolling as it goes, for a view of a given id tagged with
 * the order's index. Each test then acts on such views or dialogs and checks the screen's text or
 * the order rows in the store.
 */
package app.zalletix.a15860.view.order.orderList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.client.view.shoppingcart.CartOrderRun;
import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.view.MainActivity;
import app.zalletix.client.view.shoppingcart.ShoppingCartFragmentTest;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;
import app.zalletix.a15860.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.a15860.view.order.orderExpress.OrderLogisticsDetailActivity;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The order jobs from the start: the customer opens "my orders" on the me tab, sees the orders by
 * status, opens one, cancels an unpaid one, confirms the receipt of a sent one, shows the pick-up
 * code and follows the parcels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersActivityTest extends CartOrderRun {

    /** "My orders" opened from the me tab. */
    public static OrdersActivity orders() {
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_me).performClick();
        // The click waits until the me tab's order row exists.
        AppStart.waitFor(() -> main.findViewById(R.id.rl_order) != null);
        main.findViewById(R.id.rl_order).performClick();
        return AppStart.follow(OrdersActivity.class);
    }

    /** The list of a status tab (0 all, 1 unpaid, 2 paid, 3 sent), once its first page is in. */
    static OrderFragment tab(OrdersActivity orders, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so tab 2
        // is found under the tag ending in ":2".
        String name = "android:switcher:" + R.id.activity_orders_viewpager + ":" + tab;
        // Polled until the fragment exists and its adapter has a row, which is taken as its first
        // page being in; a tab with no orders never passes.
        AppStart.waitFor(() -> onLineTab(orders, name) != null && onLineTab(orders, name).getAdapter().getCount() > 0);
        return onLineTab(orders, name);
    }

    /** The tab's list, a child of the on-line orders fragment; null before it is made. */
    private static OrderFragment onLineTab(OrdersActivity orders, String name) {
        // The status tabs are children of the first OnLineOrdersFragment found. Null comes back
        // when there is no such fragment or no tab with the tag yet.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnLineOrdersFragment) {
                return (OrderFragment) fragment.getChildFragmentManager().findFragmentByTag(name);
            }
        }
        return null;
    }

    static List<String> ids(OrderFragment list) {
        List<String> ids = new ArrayList<>();
        // Lists the tids in the fragment's model order, which is the order the asserts compare.
        for (Object order : list.getModels()) {
            ids.add(((OrderBean) order).getTid());
        }
        return ids;
    }

    /**
     * The view of the id in the block of an order (the blocks tag their order's index), with the order's
     * tab in front and the list scrolled down to it.
     */
    public static View inOrder(OrdersActivity orders, int tab, String tid, int id) {
        OrderFragment list = tab(orders, tab);
        ViewGroup strip = (ViewGroup) orders.findViewById(R.id.activity_orders_tabstrip);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(tab).performClick();
        AppStart.idle();
        // The order's index in the models. It is -1 when the tid is absent; no tag matches -1, so
        // the method ends in the AssertionError.
        int index = ids(list).indexOf(tid);
        ListView rows = (ListView) list.getPullToRefreshAdapterViewBase().getRefreshableView();
        // Each pass searches the views ShoppingCartFragmentTest.all returns for the id, looking
        // for one tagged with the index. It then scrolls one row further, so the next pass sees
        // rows not laid out before.
        for (int row = 0; row < rows.getCount(); row++) {
            for (View view : ShoppingCartFragmentTest.all(rows, id)) {
                // A view matches when its own tag or its parent's tag_position equals the index;
                // Integer.equals is false for a null tag, so untagged views are skipped.
                if (Integer.valueOf(index).equals(view.getTag()) || Integer.valueOf(index).equals(((View) view.getParent()).getTag(R.id.tag_position))) {
                    return view;
                }
            }
            rows.setSelection(row);
            AppStart.idle();
        }
        throw new AssertionError("no view " + id + " of order " + tid + " in " + ids(list));
    }

    /** The action button of an order in a status tab (pay, pick-up code, logistics). */
    public static View action(OrdersActivity orders, int tab, String tid) {
        return inOrder(orders, tab, tid, R.id.item_order_bill_action_btn);
    }

    @Test
    public void theOrdersAreListedByStatus() throws Exception {
        OrdersActivity orders = orders();
        // All five orders show in tab 0, and each status tab's ids are compared in list order.
        assertEquals(5, ids(tab(orders, 0)).size());
        assertEquals("[5006, 5001]", ids(tab(orders, 1)).toString());
        assertEquals("[5005, 5002]", ids(tab(orders, 2)).toString());
        assertEquals("[5003]", ids(tab(orders, 3)).toString());
        AppStart.screenshot(orders, new File("target/screens/orders.png"));
    }

    @Test
    public void anUnpaidOrdersDetailCancelsIt() throws Exception {
        OrdersActivity orders = orders();
        ((View) inOrder(orders, 1, "5001", R.id.item_order_bill_store_tv).getParent()).performClick();
        OrderDetailActivity detail = AppStart.follow(OrderDetailActivity.class);
        TextView status = (TextView) detail.findViewById(R.id.activity_order_detail_status_tv);
        AppStart.waitFor(() -> "订单状态：待付款".equals(status.getText().toString()));
        AppStart.screenshot(detail, new File("target/screens/order-detail.png"));
        detail.findViewById(R.id.activity_order_detail_cancel_tv).performClick();
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        app.zalletix.a15860.view.customView.ConfirmDialog confirm = (app.zalletix.a15860.view.customView.ConfirmDialog) ShadowDialog.getLatestDialog();
        // The right button confirms the cancel; the store then shows orderStatus 2 for order 5001.
        confirm.getRightButton().performClick();
        AppStart.waitFor(() -> server.store().find("orders", "tid", "5001").getIntValue("orderStatus") == 2);
    }

    @Test
    public void aSentOrdersReceiptIsConfirmed() throws Exception {
        OrdersActivity orders = orders();
        View confirm = inOrder(orders, 3, "5003", R.id.order_bill_confirm_receiver_btn);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        // The receipt confirmation comes up as the latest dialog, and its positive button confirms
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.positive_btn).performClick();
        // The next started screen is expected to be the evaluation centre.
        Intent next = AppStart.nextStarted();
        assertTrue(next.toString(), next.getComponent().getClassName().endsWith("EvaluatsCenterActivity"));
        // The store is read right after the click, with no wait, and is expected to show
        // orderStatus 5 for order 5003.
        assertEquals(5, server.store().find("orders", "tid", "5003").getIntValue("orderStatus"));
    }

    @Test
    public void theStorePickUpOrderShowsItsPickUpCode() throws Exception {
        OrdersActivity orders = orders();
        TextView action = (TextView) inOrder(orders, 2, "5005", R.id.item_order_bill_action_btn);
        assertEquals("查看提货码", action.getText().toString());
        action.performClick();
        TextView code = null;
        // Keeps the last shown dialog that has a title_tv. If none has one, code stays null and
        // the assert below throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            code = dialog.getWindow().findViewById(R.id.title_tv) != null ? (TextView) dialog.getWindow().findViewById(R.id.title_tv) : code;
        }
        assertEquals("提货码：PK5005", code.getText().toString());
        AppStart.screenshot(orders, new File("target/screens/order-pickup-code.png"));
    }

    @Test
    public void aParcelsTracesAreShown() throws Exception {
        OrdersActivity orders = orders();
        // Order 5004's action opens the single-parcel trace screen, while 5003's action below
        // opens the several-parcel one.
        inOrder(orders, 0, "5004", R.id.item_order_bill_action_btn).performClick();
        OrderLogisticsDetailActivity logistics = AppStart.follow(OrderLogisticsDetailActivity.class);
        ListView traces = (ListView) logistics.findViewById(R.id.activity_logistics_lv);
        AppStart.waitFor(() -> traces.getAdapter() != null && traces.getAdapter().getCount() > 0);
        AppStart.screenshot(logistics, new File("target/screens/order-logistics.png"));
    }

    @Test
    public void theParcelsOfAnOrderSentInSeveralAreShownEach() throws Exception {
        OrdersActivity orders = orders();
        inOrder(orders, 3, "5003", R.id.item_order_bill_action_btn).performClick();
        MultiLogisticsDetailActivity logistics = AppStart.follow(MultiLogisticsDetailActivity.class);
        // At least three tv_info views are expected across the parcels shown.
        AppStart.waitFor(() -> ShoppingCartFragmentTest.all(logistics.getWindow().getDecorView(), R.id.tv_info).size() >= 3);
        AppStart.screenshot(logistics, new File("target/screens/order-parcels.png"));
    }

    @Test
    public void theStoreOrdersTabListsTheStoreReceiptsAndOpensOne() throws Exception {
        OrdersActivity orders = orders();
        // The right tab switches to the store receipts list.
        orders.findViewById(R.id.right_tab_tv).performClick();
        AppStart.waitFor(() -> orders.findViewById(R.id.activity_orders_ptr_lv) != null
                && !ShoppingCartFragmentTest.all(orders.findViewById(R.id.activity_orders_ptr_lv), R.id.item_order_offline_store_tv).isEmpty());
        AppStart.screenshot(orders, new File("target/screens/orders-store.png"));
        ((View) ShoppingCartFragmentTest.all(orders.findViewById(R.id.activity_orders_ptr_lv), R.id.item_order_offline_store_tv).get(0).getParent()).performClick();
        app.zalletix.a15860.view.order.offlineOrder.OrderOffLineDetailActivity receipt = AppStart.follow(app.zalletix.a15860.view.order.offlineOrder.OrderOffLineDetailActivity.class);
        TextView total = (TextView) receipt.findViewById(R.id.activity_order_offline_detail_total_tv);
        AppStart.waitFor(() -> total.getText().length() > 0);
        assertEquals("¥104.00", total.getText().toString());
    }

    @Test
    public void afterTheScreenIsRebuiltEachTabShowsAlone() throws Exception {
        OrdersActivity orders = orders();
        // rebuilt by the system, as when the phone is turned
        orders.recreate();
        AppStart.idle();
        // recreate() leaves the old instance behind, so the rebuilt screen is taken as the last
        // resumed OrdersActivity.
        OrdersActivity rebuilt = null;
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            rebuilt = resumed instanceof OrdersActivity ? (OrdersActivity) resumed : rebuilt;
        }
        ViewGroup container = (ViewGroup) rebuilt.findViewById(R.id.activity_orders_container);
        // Taps the store tab and then the on-line tab. After each tap it counts the container's
        // visible children, and exactly one must show.
        for (int tab : new int[]{R.id.right_tab_tv, R.id.left_tab_tv}) {
            AppStart.tap(rebuilt.findViewById(tab));
            AppStart.idle();
            // the tab's list alone shows, not one stacked over the other
            int shown = 0;
            for (int i = 0; i < container.getChildCount(); i++) {
                shown += container.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(1, shown);
        }
        AppStart.screenshot(rebuilt, new File("target/screens/orders-rebuilt.png"));
    }
}

/*
 * Drives the app under Robolectric from the signed-in "me" tab to the customs-clearance screen.
 * The path goes through the order list and then one order's detail, and the test checks the
 * identity fields that screen shows. Each test starts a server through AppStart before it runs and
 * stops it afterwards, so the server's data does not carry over between tests. The recursive
 * orderAdapter search serves two purposes: it is the wait condition for the list to load, and it
 * then supplies the row to tap.
 */
package app.zalletix.client.view.customer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import app.zalletix.a15860.view.login.SignedInStart;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;
import app.zalletix.a15860.view.order.orderList.OrderAdapter;
import app.zalletix.a15860.view.order.orderList.OrdersActivity;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomsClearanceMsgActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void stopServer() {
        AppStart.stopServer();
    }

    /** My orders, a cross-border order, its customs-clearance row: the identity kept with the order shown again. */
    @Test
    public void anOrdersClearanceIdentityIsShown() {
        SignedInStart.meTab().findViewById(R.id.rl_order).performClick();
        OrdersActivity orders = AppStart.follow(OrdersActivity.class);
        // The order list fills asynchronously. A non-null result means an OrderAdapter holding at
        // least one order is in place, so getView(0) on the next line has a row to build.
        AppStart.waitFor(() -> orderAdapter(orders.getWindow().getDecorView()) != null);
        // Row 0 is built on its own, with no convert view or parent, and clicked directly. The tap
        // therefore goes through the row view's own click handler, not through the list's item
        // click.
        orderAdapter(orders.getWindow().getDecorView()).getView(0, null, null).performClick();
        OrderDetailActivity detail = AppStart.follow(OrderDetailActivity.class);
        View clearance = detail.findViewById(R.id.activity_order_detail_custom_cleanrance_ll);
        // The clearance row is captured before it is visible, and the click waits until the
        // order's detail has loaded and shown it.
        AppStart.waitFor(() -> clearance.getVisibility() == View.VISIBLE);
        clearance.performClick();

        CustomsClearanceMsgActivity shown = AppStart.follow(CustomsClearanceMsgActivity.class);
        assertEquals("身份证号：330106199206010021", ((TextView) shown.findViewById(R.id.receiver_idcard_tv)).getText().toString());
        assertEquals("真实姓名：林二", ((TextView) shown.findViewById(R.id.receiver_idcard_name_tv)).getText().toString());
        // The expected label is compared exactly, so its trailing space is part of what must
        // match.
        assertEquals("收货人 ", ((TextView) shown.findViewById(R.id.receiver_type_tv)).getText().toString());
    }

    /** The order list's adapter, once it holds an order. */
    private static OrderAdapter orderAdapter(View view) {
        // Depth-first search: the view's own adapter is checked first if it is an AbsListView,
        // then each child in order. The first match wins, and null means none was found anywhere
        // under the view.
        if (view instanceof AbsListView) {
            Adapter adapter = ((AbsListView) view).getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                // Lists with header or footer views wrap their adapter, so the real adapter is
                // unwrapped before the type check.
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            // The count check treats an adapter that is present but still empty as not found,
            // which is what lets the caller use this method as its loading wait.
            if (adapter instanceof OrderAdapter && adapter.getCount() > 0) {
                return (OrderAdapter) adapter;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OrderAdapter found = orderAdapter(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

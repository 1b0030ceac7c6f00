/*
 * Routes the outcome of a payment callback to page navigation and refresh broadcasts, then closes
 * the calling activity half a second later. handlePayResult handles success and handleOrderResult
 * handles a cancelled or failed payment. Both methods are static and hold no state.
 */
package app.zalletix.a15860.sdk.pay;

import android.os.Handler;

import app.zalletix.a15860.center.ActivityNavigator;
import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.order.OrderBean;

import com.sylarix.module.base.BaseActivity;

public class PayResultHandler {

    /**
     * Source 0 opens the success page with 0 and refreshes the cart, and source 1 opens it with 1.
     * Other sources open nothing. Every source then sends order refreshes for 0, 1 and 2, switches
     * to 2, refreshes cart counts and schedules the finish.
     */
    public static void handlePayResult(BaseActivity activity, int source, String orderNo, String orderId) {
        switch (source) {
            case 0:
                PageNavigator.openPaySucceed(activity, orderNo, 0);
                AddressCenter.getInstance().postCartRefresh();
                AddressCenter.getInstance().postCartRefresh();
                ActivityNavigator.sendRefreshShopCarNum(activity);
                break;
            case 1:
                PageNavigator.openPaySucceed(activity, orderNo, 1);
                break;
            default:
                break;

        }
        ActivityNavigator.sendRefreshOrder(activity, 0);
        ActivityNavigator.sendRefreshOrder(activity, 1);
        ActivityNavigator.sendRefreshOrder(activity, 2);
        ActivityNavigator.sendChangeOrderTab(activity, 2);
        ActivityNavigator.sendRefreshShopCarNum(activity);
        ActivityNavigator.sendOrderStateChangeRefresh(activity);
        finishAfterDelay(activity);
    }

    public static void handleOrderResult(BaseActivity activity, OrderBean orderBean) {
        // A null bean does nothing, and the activity stays open.
        if (orderBean != null) {
            PageNavigator.openPayWithOrder(activity, orderBean);
            finishAfterDelay(activity);
        }
    }

    /**
     * Runs finishAnimation 500 ms later on the Looper of the calling thread, so callers must be on
     * a thread that has one.
     */
    private static void finishAfterDelay(final BaseActivity activity) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                activity.finishAnimation();
            }
        }, 500);
    }
}

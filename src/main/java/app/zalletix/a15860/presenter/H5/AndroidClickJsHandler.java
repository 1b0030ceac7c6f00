/*
 * Receives action codes and payloads from web page JavaScript and turns them into native steps on
 * the owning activity. These steps start payments, close the page, or open pay-success, order,
 * address, wallet, points and product screens. clickOnAndroid is called on a WebView bridge
 * thread, so it posts each action to a Handler and returns before the work runs. The payment
 * actions share orderPay, which uses the payload as a plain order id, or parses it as JSON for
 * action 5.
 */
package app.zalletix.a15860.presenter.H5;

import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.client.view.customer.AddressManageActivity;
import app.zalletix.client.view.customer.MyWalletActivity;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.view.integral.IntegralParadiseActivity;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;
import app.zalletix.a15860.sdk.pay.PayProcessor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * html与native的交互类
 **/
public class AndroidClickJsHandler {

    /**
     * The Handler binds to the looper of the thread that builds this object. Construction must
     * therefore happen on a looper thread, normally the UI thread, so posted actions run there.
     */
    private Handler mHandler = new Handler();
    private BaseActivity baseActivity;

    public AndroidClickJsHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The return value is computed at once and does not report whether the posted work succeeded.
     * It is 1 for action 10 and -1 for every other code.
     */
    @JavascriptInterface
    public int clickOnAndroid(final int action, final String data) {
        // Bridge calls arrive off the UI thread, so the activity and navigation work is posted to
        // mHandler.
        mHandler.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                // Codes with no case, such as 3, do nothing.
                switch (action) {
                    case 1:
                        // Actions 1 and 2 pass the payload as a raw order id, with pay type 1 or
                        // 2.
                        orderPay(1, action, data);
                        break;
                    case 2:
                        orderPay(2, action, data);
                        break;
                    case 4:
                        baseActivity.finishAnimation();
                        break;
                    case 5:
                        // The -1 type is overwritten inside orderPay by payType from the JSON,
                        // because the action is 5.
                        orderPay(-1, action, data);
                        break;
                    case 6:
                        baseActivity.finishAnimation();
                        PageNavigator.openPaySucceedDelayed(baseActivity, data, 1, true);
                        break;
                    case 7:
                        // The cart refresh is posted before the page closes.
                        AddressCenter.getInstance().postCartRefresh();
                        baseActivity.finishAnimation();
                        break;
                    case 8:
                        baseActivity.startActivity(new Intent(baseActivity, AddressManageActivity.class), false);
                        break;
                    case 9:
                        baseActivity.finishAnimation();
                        // Actions 6 and 9 differ only in the third argument to
                        // openPaySucceedDelayed: 1 for action 6, 0 for action 9.
                        PageNavigator.openPaySucceedDelayed(baseActivity, data, 0, true);
                        break;
                    case 10:
                        // An empty or null payload skips everything, including the
                        // REFRESH_WEB_VIEW flag.
                        if (!StringUtils2.isEmpty(data)) {
                            // The flag is saved before parsing. It stays set even if the JSON
                            // lacks businessId or storeId and getString throws.
                            SpUtils.put(baseActivity, "REFRESH_WEB_VIEW", true);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String itemId = jsonObject.getString("businessId");
                                String storeId = jsonObject.getString("storeId");
                                PageNavigator.openProductDetailWithStore(baseActivity, itemId, storeId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 11:
                        baseActivity.finishAnimation();
                        PageNavigator.openOrders(baseActivity, 1);
                        break;
                    case 12:
                        baseActivity.startActivity(new Intent(baseActivity, MyWalletActivity.class), false);
                        break;
                    case 13:
                        Intent intent = new Intent();
                        // Only this branch adds FLAG_ACTIVITY_NEW_TASK to its intent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(baseActivity, IntegralParadiseActivity.class);
                        baseActivity.startActivity(intent, false);
                        break;
                }
            }
        });

        return action == 10 ? 1 : -1;
    }

    /**
     * For actions 1 and 2, data is the order id itself and businessType stays 0. For action 5, a
     * payload of {"orderNo":"A1","payBusinessType":3,"payType":2} pays order A1 with pay type 2
     * and business type 3. A missing key throws JSONException, which is printed, and no payment
     * starts.
     */
    private void orderPay(int type, int action, String data) {


        if (!StringUtils2.isEmpty(data)) {
            try {
                int businessType = 0;
                String orderId = data;
                if (action == 5) {
                    JSONObject jsonObject = new JSONObject(data);
                    orderId = jsonObject.getString("orderNo");
                    businessType = jsonObject.getInt("payBusinessType");
                    type = jsonObject.getInt("payType");
                }
                // From this class the second argument is always 1 and the last is always an empty
                // string.
                new PayProcessor(baseActivity).startPay(AppSession.session.getCustomerId(), 1, type, orderId, businessType, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * optString turns missing keys into empty strings instead of throwing, so only malformed JSON
     * reaches the catch.
     */
    private void startProductDetail(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String itemId = jsonObject.optString("itemId");
            String storeId = jsonObject.optString("storeId");
            LogUtil.info("startProductDetailStoreId", "" + storeId);
            PageNavigator.openProductDetailWithStore(baseActivity, itemId, storeId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

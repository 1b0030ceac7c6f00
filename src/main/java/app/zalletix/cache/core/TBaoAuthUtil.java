/*
 * Finishes a login from a customer JSON response and routes the user afterwards. handleAuthResult
 * parses the response with CustomerInfoParser, fills in either the nickname and logo or the mobile
 * and password, caches the customer, starts the session again, then reports a state code through
 * TAuthCallBack. dispatchAuthResult turns that code into navigation: 1 goes to MainActivity, -1
 * goes to GuiderCodeActivity, and any other value only shows a toast. Other helpers refresh the
 * share-tips flag and log out of the Taobao SDK on a background thread.
 */
package app.zalletix.cache.core;

import android.content.Intent;
import android.util.Log;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.a15860.model.jsonanalyis.login.CustomerInfoParser;
import app.zalletix.client.view.MainActivity;
import app.zalletix.a15860.view.login.GuiderCodeActivity;

import com.android.volley.VolleyError;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.LogoutCallback;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TBaoAuthUtil {

    public static final String EMPTY = "";

    /**
     * When isUserNickUin is true only the nickname and logo are stored, otherwise only the mobile
     * and password; callBack may be null, and then the result is dropped.
     */
    public static void handleAuthResult(final BaseActivity context, final TAuthCallBack callBack, String authenticated, JSONObject jsonObject, String mobile, String password, boolean isUserNickUin,String userNick,String logoUrl) {

        CustomerInfoParser parser = new CustomerInfoParser(jsonObject);

        if (parser.isSuccess()) {
            CustomerBean customerBean = parser.getCustomer();
            // The active flags and customer id are read here and passed on as plain ints; the
            // later cache step does not read them from the bean again.
            int isBusinessActive = customerBean.getIsBusinessActive();
            int isGuiderActive = customerBean.getIsGuiderActive();
            int customerId = customerBean.getCustomerId();

            Log.v("TBaoAuthUtil","authenticated:"+authenticated);
            customerBean.setAuthenticated(authenticated);
            if (isUserNickUin){
                customerBean.setUserNick(userNick);
                customerBean.setLogourl(logoUrl);
            }else {
                customerBean.setMobile(mobile);
                customerBean.setPassword(password);
            }
            saveCustomerAndCallBack(context, callBack, customerBean, isBusinessActive, isGuiderActive,   customerId);
        } else {
            // On a failed parse the customer is not cached and the session is left as it was.
            ToastUtils.show(context, EMPTY);
            if (callBack != null) {
                callBack.onFailure();
            }
        }
    }


    private static void saveCustomerAndCallBack(BaseActivity context, TAuthCallBack callBack, CustomerBean customerBean, int isBusinessActive, int isGuiderActive,  int customerId) {
        // The customer is written to the cache before the session is started, and the same order
        // is used in loadShareTips.
        CacheDatabase.getInstance(context).cacheCustomer(customerBean);
        AppSession.initSession(context);

        LogUtil.debug("TBaoAuthUtil","phone:"+customerBean.getMobile());


        LogUtil.debug("TBaoAuthUtil", "customerId:" + customerId + " -- isBusinessActive:" + isBusinessActive + " -- isGuiderActive:" + isGuiderActive);

        // Maps the guider flag to a state: 0 gives -1 (guider code needed), 1 gives 1 (go to
        // main), and any other value, e.g. 2, gives -2; isBusinessActive is only logged.
        int result = 1;
        if (isGuiderActive == 0) {
            result = -1;
        } else if (isGuiderActive == 1) {
            LogUtil.debug("TBaoAuthUtil", "update sql");
        } else {
            result = -2;
        }

        if (callBack != null) {
            callBack.onSucess(result);
        }
    }

    public static void loadShareTips(final BaseActivity context, final CustomerBean customer, int customerId) {
        EasySupportApi.getInstance().getShareTips(customerId, new LoadingListener(context) {
            @Override
            public void onSuccess2(JSONObject jsonObject) {
                try {
                    // The "Result" field holds JSON as a string, so it is parsed a second time; on
                    // any JSONException the customer is neither updated nor cached again.
                    JSONObject object = new JSONObject(jsonObject.getString("Result"));
                    String isShareTips = object.getString("isShareTips");
                    customer.setIsShareTips(isShareTips);
                    CacheDatabase.getInstance(context).cacheCustomer(customer);
                    AppSession.initSession(context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("tag", "msg");
            }

            @Override
            public void onError(VolleyError volleyError) {
                Log.d("tag", "msg");
            }
        });

    }

    /**
     * The state passed to onSucess is one of 1, -1 or -2, as produced in saveCustomerAndCallBack,
     * and is meant for dispatchAuthResult.
     */
    public interface TAuthCallBack {
        void onSucess(int state);

        void onFailure();
    }

    public static void logoutTaobao(final BaseActivity context) {
        // The SDK logout runs on a new thread rather than the caller's; a failed logout is
        // ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TaeSDK.logout(context, new LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(context, EMPTY);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
            }
        }).start();
    }

    /**
     * For -1 and 1 the login screens get a close broadcast and the current activity is finished;
     * for any other value, including -2, the user stays on this screen.
     */
    public static void dispatchAuthResult(int result, BaseActivity context, int type) {
        if (result == -1) {
            goToGuiderCode(context, type);
            context.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        } else if (result == 1) {
            goToMain(context);
            context.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
            // Only a successful login also asks the main activity to refresh.
            context.sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
            context.finish();
        } else {
            ToastUtils.show(context, EMPTY);
        }
    }

    private static void goToMain(BaseActivity context) {
        context.startActivity(new Intent(context, MainActivity.class));
        context.finish();
    }

    private static void goToGuiderCode(BaseActivity context, int type) {
        Intent intent = new Intent(context, GuiderCodeActivity.class);
        // The caller's type is passed on under the "Type" extra so the guider code screen knows
        // which login flow it came from.
        intent.putExtra("Type", type);
        context.startActivity(intent);
        context.finish();
    }

}

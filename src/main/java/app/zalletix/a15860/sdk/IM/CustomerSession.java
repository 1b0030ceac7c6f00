/*
 * Keeps the logged-in member and the merchant's contact switches in static fields, read from the
 * Result object of login and constants responses. setCustomer is the login path. It stores the
 * customer in AppSession, sets the guide flag, caches the switches, and then rebuilds the self
 * chat contact so that it matches the new member. IMManager reads these getters to decide whether
 * guide or service chat may open.
 */
package app.zalletix.a15860.sdk.IM;

import app.zalletix.a15860.model.jsonanalyis.login.CustomerInfoParser;
import app.zalletix.cache.core.AppSession;

import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 会员登录信息和商家的联系设置（在线客服、导购、客服中心）：登录和常量接口的应答里读出
 */
public class CustomerSession {
    private static boolean serviceOpen;
    private static boolean guiderOpen;
    private static boolean customerCenterOpen;
    private static boolean useContactFirst;
    private static boolean guider;
    /**
     * Starts empty; openServiceChat treats an empty id as service unavailable.
     */
    private static String customerServiceId = "";

    /**
     * 缓存商家的联系设置：isOpenOnlineService、isOpenGuiderService、isOpenCustomerCenter、
     * isUseContactFirst 为 1 时打开，customerServiceId 为客服的 IM 账号
     */
    public static void cacheSessionInfo(ApiResponse response) {
        JSONObject result = response.getJson().optJSONObject("Result");
        // Without a Result object, the previous switch values and service id are kept.
        if (result == null) {
            return;
        }
        serviceOpen = result.optInt("isOpenOnlineService") == 1;
        guiderOpen = result.optInt("isOpenGuiderService") == 1;
        customerCenterOpen = result.optInt("isOpenCustomerCenter") == 1;
        useContactFirst = result.optInt("isUseContactFirst") == 1;
        // optString yields an empty string when the key is absent, which replaces any earlier id.
        customerServiceId = result.optString("customerServiceId");
    }

    /**
     * 登录应答：会员信息进会话，联系设置进缓存
     */
    public static void saveLoginInfo(ApiResponse response) {
        setCustomer(new CustomerInfoParser(response.getJson()));
    }

    public static void setCustomer(CustomerInfoParser customerInfoParser) {
        AppSession.session = customerInfoParser.getCustomer();
        JSONObject result = customerInfoParser.getJson().optJSONObject("Result");
        // A missing Result, or any value other than 1, clears the guide flag. This differs from
        // the switches, which keep their old values.
        guider = result != null && result.optInt("isGuider") == 1;
        cacheSessionInfo(customerInfoParser);
        // Runs after the session is replaced, so the cached contact is built from the new customer
        // id.
        ContactManager.getInstance().loadSelfContact();
    }

    public static boolean isServiceOpen() {
        return serviceOpen;
    }

    public static boolean isGuiderOpen() {
        return guiderOpen;
    }

    public static boolean isCustomerCenterOpen() {
        return customerCenterOpen;
    }

    public static boolean isUseContactFirst() {
        return useContactFirst;
    }

    /**
     * 当前会员自己是导购
     */
    public static boolean isGuider() {
        return guider;
    }

    /**
     * 导购服务关闭时不显示联系导购的文字
     */
    public static boolean shouldHideContent() {
        return !guiderOpen;
    }

    public static String getCustomerServiceId() {
        return customerServiceId;
    }
}

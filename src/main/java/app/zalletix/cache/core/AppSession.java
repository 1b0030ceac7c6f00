/*
 * Static holder of session state for the whole app: endpoint URLs and sharing keys from Java
 * system properties, the logged-in member read back from the CustomerInfo table of the cache
 * database, and an H5 address kept in SharedPreferences. initSession reloads the URLs, the H5
 * address and the member, and it has to run after the member row is written or deleted for the
 * static session to match the table. Getters answer from this state and fall back to empty
 * strings, "0" or false when nothing is loaded, so callers need no null checks. Location and
 * device values are read live from the application object and the platform.
 */
package app.zalletix.cache.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.client.utils.AppCache;

import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 会话。接口地址不写在代码里：apiUrl / liveUrl 取自设置（系统属性 easysupport.apiUrl、
 * easysupport.liveUrl），启动命令和测试把它们指向后台替身服务器；App 每次启动时（initSession）重读。
 * 登录的会员（session）存在 CacheDatabase 的 CustomerInfo 表里（登录时 cacheCustomer 写入，退出时删除），
 * initSession 从表里读回；H5 地址存在 SharedPreferences 里。两者都能跨进程重启保留。
 */
public class AppSession {

    private static final String HTML5_URL_KEY = "HTML5_URL";

    /**
     * Read once when the class loads and again by loadUrls; an unset property yields an empty
     * string.
     */
    public static String apiUrl = setting("easysupport.apiUrl");
    public static String liveUrl = setting("easysupport.liveUrl");
    /** 热修复接口的环境标记 */
    public static String urlEnv = setting("easysupport.urlEnv");

    /** 分享平台的 key：只取自设置，未设置时为空（对应平台不启用） */
    public static String WEIXIN_APP_ID = setting("share.weixinAppId");
    public static String WEIXIN_APP_SECRET = setting("share.weixinAppSecret");
    public static String QQ_APP_ID = setting("share.qqAppId");
    public static String QQ_APP_KEY = setting("share.qqAppKey");
    public static String WEIBO_APP_KEY = setting("share.weiboAppKey");
    public static String WEIBO_APP_SECRET = setting("share.weiboAppSecret");
    /** 聊天（直播群）的 app key：只取自设置 */
    public static String appKey = setting("im.appKey");

    /** 当前登录的会员；未登录时为 null */
    public static CustomerBean session;

    /**
     * Mirrors the value stored under HTML5_URL_KEY; it stays empty until initSession or
     * setHtml5Url runs.
     */
    private static String html5Url = "";

    /**
     * 从设置读接口地址，从 SharedPreferences 读 H5 地址，从缓存数据库读登录的会员
     */
    public static void initSession(Context context) {
        // Only the two endpoint URLs are reloaded here; urlEnv, the sharing keys and appKey keep
        // their class-load values.
        loadUrls();
        html5Url = SpUtils.getString(context, HTML5_URL_KEY, "");
        // Null when the table has no row, which is the logged-out state.
        session = readCustomer(context);
    }

    /** 从设置读接口地址 */
    static void loadUrls() {
        apiUrl = setting("easysupport.apiUrl");
        liveUrl = setting("easysupport.liveUrl");
    }

    private static String setting(String name) {
        // Returns an empty string when the property is unset, never null.
        return System.getProperty(name, "");
    }

    private static CustomerBean readCustomer(Context context) {
        // Only the first row is read, so any further rows are ignored.
        Cursor cursor = CacheDatabase.getInstance(context).getDatabase().rawQuery("select * from CustomerInfo", null);
        try {
            // An empty table means no one is logged in.
            if (!cursor.moveToFirst()) {
                return null;
            }
            CustomerBean customer = new CustomerBean();
            customer.setUserId(column(cursor, "userid"));
            customer.setShopId(column(cursor, "shopid"));
            customer.setUserNick(column(cursor, "usernick"));
            customer.setTopUserId(column(cursor, "topuserid"));
            customer.setName(column(cursor, "name"));
            customer.setMobile(column(cursor, "mobile"));
            customer.setGender(column(cursor, "gender"));
            customer.setRefreshToken(column(cursor, "refreshtoken"));
            customer.setAccessToken(column(cursor, "accesstoken"));
            customer.setCode(column(cursor, "code"));
            customer.setSession(column(cursor, "session"));
            customer.setLogourl(column(cursor, "logourl"));
            customer.setAuthenticated(column(cursor, "authenticated"));
            customer.setShopFrom(column(cursor, "shopFrom"));
            customer.setTmallShopName(column(cursor, "tmallShopName"));
            customer.setAppLogo(column(cursor, "appLogo"));
            customer.setCustomerId(column(cursor, "customerId"));
            customer.setCustomerLogo(column(cursor, "customerLogo"));
            customer.setCustomerName(column(cursor, "customerName"));
            customer.setIsShareTips(column(cursor, "isShareTips"));
            customer.setPassword(column(cursor, "password"));
            customer.setRegisterTime(column(cursor, "registerTime"));
            customer.setCustomerRealName(column(cursor, "customerRealName"));

            // Guide fields come from the same row and are always attached, so hasGuide is true for
            // any session loaded here.
            GuideBean guide = new GuideBean();
            guide.setBusinessName(column(cursor, "businessName"));
            guide.setBusinessLogo(column(cursor, "businessLogo"));
            guide.setBusinessCode(column(cursor, "businessCode"));
            guide.setBusinessId(column(cursor, "businessId"));
            guide.setGuiderId(column(cursor, "guiderId"));
            guide.setGuiderCode(column(cursor, "guiderCode"));
            guide.setGuiderShopBack(column(cursor, "guiderShopBack"));
            guide.setGuiderShopID(column(cursor, "guiderShopID"));
            guide.setStoreId(column(cursor, "storeId"));
            guide.setStoreName(column(cursor, "storeName"));
            guide.setGuiderShopLogo(column(cursor, "guiderShopLogo"));
            guide.setGuiderShopName(column(cursor, "guiderShopName"));
            guide.setGuiderShopNotice(column(cursor, "guiderShopNotice"));
            guide.setGuiderNotice(column(cursor, "guiderNotice"));
            guide.setGuiderBack(column(cursor, "guiderBack"));
            guide.setGuiderLogo(column(cursor, "guiderLogo"));
            guide.setGuiderNick(column(cursor, "guiderNick"));
            customer.setGuideBean(guide);
            return customer;
        } finally {
            // Closed in finally so the cursor is released on the early return and on any
            // exception.
            cursor.close();
        }
    }

    private static String column(Cursor cursor, String name) {
        // A null cell becomes an empty string, so every field read here is non-null.
        return StringUtils2.nullToEmpty(cursor.getString(cursor.getColumnIndex(name)));
    }

    /** 有会员 id 的会话才算已登录 */
    public static boolean isLogin() {
        // A session object alone is not enough; the customer id also has to be above zero.
        return session != null && session.getCustomerId() > 0;
    }

    /** 启动时用：会话未读出时先读，再看是否要去登录 */
    public static boolean needsLogin(Context context) {
        // Loads only when nothing is in memory, so a session that is already loaded is not
        // refreshed.
        if (session == null) {
            initSession(context);
        }
        return !isLogin();
    }

    /** 会话里有导购（门店、商家）信息 */
    public static boolean hasGuide() {
        return session != null && session.getGuideBean() != null;
    }

    public static boolean isBusinessUser() {
        return session != null && session.getIsBusinessActive() == 1;
    }

    public static String getCustomerId() {
        // "0" when logged out, the same id value that isLogin treats as not logged in.
        return session == null ? "0" : String.valueOf(session.getCustomerId());
    }

    public static String getCustomerName() {
        return session == null ? "" : StringUtils2.nullToEmpty(session.getCustomerName());
    }

    /** 商家 id（即 tmallShopId），取自会话里的导购 */
    public static String getBusinessId() {
        return hasGuide() ? StringUtils2.nullToEmpty(session.getGuideBean().getBusinessId()) : "";
    }

    /** 多门店版本的门店号：只取自设置 */
    public static String getMoreStoreId() {
        return setting("easysupport.moreStoreId");
    }

    /** 版本检查的更新渠道：只取自设置 */
    public static String getUpdateChannel() {
        return setting("easysupport.updateChannel");
    }

    public static String getSessionId() {
        return session == null ? "" : StringUtils2.nullToEmpty(session.getSession());
    }

    public static String getSessionToken() {
        return session == null ? "" : StringUtils2.nullToEmpty(session.getAccessToken());
    }

    /** 登录、注册和基本配置接口返回的 H5 地址，保存下来供重启后使用 */
    public static void setHtml5Url(String url) {
        html5Url = StringUtils2.nullToEmpty(url);
        // Saved as well as kept in memory so initSession can restore it after a restart; null is
        // stored as an empty string.
        SpUtils.put(App.getContext(), HTML5_URL_KEY, html5Url);
    }

    public static String getH5Url() {
        return html5Url;
    }

    /** H5 地址的主机名 */
    public static String getHost() {
        // An empty or relative address has no host, and the empty string is returned instead of
        // null.
        String host = Uri.parse(html5Url).getHost();
        return host == null ? "" : host;
    }

    /** 默认分享图：商家的 app 图标 */
    public static String getShareImageUrl() {
        if (session == null) {
            return "";
        }
        // The app logo is preferred; only when it is empty does the guide's business logo stand
        // in, and the result is an empty string when neither exists.
        if (StringUtils2.isEmpty(session.getAppLogo()) && session.getGuideBean() != null) {
            return StringUtils2.nullToEmpty(session.getGuideBean().getBusinessLogo());
        }
        return StringUtils2.nullToEmpty(session.getAppLogo());
    }

    /** 至少一个分享平台设置了 key */
    public static boolean isShareConfigured() {
        // Only WEIXIN_APP_ID, QQ_APP_ID and WEIBO_APP_KEY are checked; the secrets and QQ_APP_KEY
        // play no part.
        return !(StringUtils2.isEmpty(WEIXIN_APP_ID) && StringUtils2.isEmpty(QQ_APP_ID) && StringUtils2.isEmpty(WEIBO_APP_KEY));
    }

    /** 定位得到的纬度（未定位时取上次缓存的位置） */
    public static String getLatitude() {
        return location()[0];
    }

    public static String getLongitude() {
        return location()[1];
    }

    private static String[] location() {
        App app = App.getContext();
        // Live coordinates are used when either one is non-zero; a position of exactly 0,0 counts
        // as no fix.
        if (app.customerLat != 0 || app.customerLng != 0) {
            return new String[]{String.valueOf(app.customerLat), String.valueOf(app.customerLng)};
        }
        // The cached value is split on commas; anything that does not give exactly two parts, an
        // empty string included, yields 0 and 0.
        String[] cached = AppCache.getCachedLocation().split(",");
        return cached.length == 2 ? cached : new String[]{"0", "0"};
    }

    /** 定位得到的城市 */
    public static String getCityCode() {
        return StringUtils2.nullToEmpty(App.getContext().customerCity);
    }

    public static String getDeviceId() {
        // Reads the platform ANDROID_ID; null becomes an empty string.
        return StringUtils2.nullToEmpty(Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}

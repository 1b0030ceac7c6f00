package app.zalletix.cache.core;

import android.content.Context;

/**
 * 会话。接口地址不写在代码里：apiUrl / liveUrl 取自设置（系统属性 easysupport.apiUrl、
 * easysupport.liveUrl），启动命令和测试把它们指向后台替身服务器；App 每次启动时（initSession）重读。
 */
public class AppSession {

    public static String apiUrl = setting("easysupport.apiUrl");
    public static String liveUrl = setting("easysupport.liveUrl");

    public static void initSession(Context context) {
        loadUrls();
    }

    /** 从设置读接口地址 */
    static void loadUrls() {
        apiUrl = setting("easysupport.apiUrl");
        liveUrl = setting("easysupport.liveUrl");
    }

    private static String setting(String name) {
        return System.getProperty(name, "");
    }
}

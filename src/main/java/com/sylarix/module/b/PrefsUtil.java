/*
 * Static helpers that read and write int and boolean values in one private SharedPreferences file
 * named PREFS_NAME, fetched from the given context on every call.
 */
package com.sylarix.module.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 框架自己的配置项（底部背景色、蒲公英开关等），存在一个单独的 SharedPreferences 文件里。
 */
public class PrefsUtil {
    private static final String PREFS_NAME = "sylarix_module";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() writes to disk in the background, but a get right after already sees the new
        // value.
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns defValue when the key was never stored.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 未存过时为 false
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}

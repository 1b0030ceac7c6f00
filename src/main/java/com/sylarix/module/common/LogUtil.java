/*
 * Static logging facade in which every method passes an Android priority, a tag and a message to
 * print. TAG is used when no tag is given. The error overload that takes a Throwable also passes
 * it on.
 */
package com.sylarix.module.common;

import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * 日志工具：经 Logger 输出，级别与格式由 BaseApplication.initLogger 设定（非调试包不输出）。
 */
public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void debug(String msg) {
        print(Log.DEBUG, TAG, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void info(String msg) {
        print(Log.INFO, TAG, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void error(String msg) {
        print(Log.ERROR, TAG, msg, null);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    /**
     * This overload uses TAG, so its first argument is the message and not a tag.
     */
    public static void error(String msg, Throwable e) {
        print(Log.ERROR, TAG, msg, e);
    }

    private static void print(int priority, String tag, String msg, Throwable e) {
        // A null message reaches Logger as the text "null" instead of null.
        Logger.log(priority, tag, msg == null ? "null" : msg, e);
    }
}

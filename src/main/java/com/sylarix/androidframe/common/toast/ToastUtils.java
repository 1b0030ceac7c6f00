/*
 * Routes every public method into one private toast call that shows the message through the
 * application context; only the error methods swap in default text.
 */
package com.sylarix.androidframe.common.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示。空消息不提示；出错类的提示在没有消息时显示默认文字。
 */
public class ToastUtils {
    private static final String ERROR_TEXT = "加载失败，请稍后重试";
    private static final String NETWORK_TEXT = "网络不可用，请检查网络设置";

    private static void toast(Context context, CharSequence message, int duration) {
        // A null context or empty message shows nothing, and using the application context keeps
        // the toast from holding an Activity.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context.getApplicationContext(), message, duration).show();
        }
    }

    public static void show(Context context, CharSequence message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    public static void showError(Context context, CharSequence message) {
        show(context, TextUtils.isEmpty(message) ? ERROR_TEXT : message);
    }

    /**
     * Shows the default load-failure text, the same as showError with no message.
     */
    public static void showToast(Context context) {
        showError(context, null);
    }

    public static void showNetworkError(Context context) {
        show(context, NETWORK_TEXT);
    }

}

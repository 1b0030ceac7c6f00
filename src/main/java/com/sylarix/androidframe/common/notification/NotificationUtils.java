package com.sylarix.androidframe.common.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Checks whether this app may post notifications and opens the system screen where the user can
 * change that, so a caller can check first and send the user to settings when it is off.
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing notification service is treated as enabled, so callers do not prompt the user
        // in that case.
        return manager == null || manager.areNotificationsEnabled();
    }

    /**
     * 打开本应用的系统通知设置
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}

/*
 * Works on the current Activity window's brightness override only; with a non-Activity context,
 * reading falls back to the system setting and setting does nothing.
 */
package com.sylarix.androidframe.common.screen;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 当前窗口的亮度，0到255。出示条码时调亮，离开时设回原值。
 */
public class BrightnessUtils {

    public static int getBrightness(Context context) {
        if (context instanceof Activity) {
            float value = ((Activity) context).getWindow().getAttributes().screenBrightness;
            // A negative value means the window follows the system; 0.5 becomes Math.round(127.5)
            // = 128.
            if (value >= 0) {
                return Math.round(value * 255);
            }
        }
        // 窗口跟随系统亮度
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static void setBrightness(Context context, int brightness) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // Clamped to 0–255 and scaled to the window's 0–1 range: 300 becomes 1.0 and -10
            // becomes 0.
            params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

}

/*
 * Vibrates the device once, for the given number of milliseconds, through the system vibrator
 * service.
 */
package com.sylarix.androidframe.common.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {
    //震动几毫秒,如100;
    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}

/*
 * Converts dp to pixels, reads the screen size from the resources' DisplayMetrics, and checks for
 * an on-screen navigation bar.
 */
package com.sylarix.androidframe.common.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * dp 与像素的换算和屏幕尺寸
 */
public class DensityUtils {

    /**
     * dp 转像素，四舍五入，例如密度3时 13dp 为 39px
     */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: at density
        // 1.5, 15dp is 22.5 + 0.5 = 23 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕的实际高度比应用可用的高度大时，底部有虚拟导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        display.getRealSize(real);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // getMetrics leaves out system decoration such as the navigation bar, while getRealSize
        // covers the whole panel, e.g. 1920 real against 1794 usable gives true; only heights are
        // compared.
        return real.y > metrics.heightPixels;
    }
}

/*
 * Reads the app's own version name from PackageManager.
 */
package com.sylarix.androidframe.common.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 应用的版本名，取不到时为空串
     */
    public String getVersionName(Context context) {
        // Both a missing package and a null versionName give an empty string, so callers get ""
        // rather than null.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

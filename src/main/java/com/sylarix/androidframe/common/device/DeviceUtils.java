/*
 * Returns a device identifier: the system ANDROID_ID when it is present, otherwise a random UUID
 * saved through SpUtils under KEY_UNIQUE_ID and reused when it reads back.
 */
package com.sylarix.androidframe.common.device;

import android.content.Context;
import android.provider.Settings;

import com.sylarix.androidframe.common.prefs.SpUtils;

import java.util.UUID;

public class DeviceUtils {
    private static final String KEY_UNIQUE_ID = "DEVICE_UNIQUE_ID";

    /**
     * 设备的 ANDROID_ID；取不到时用第一次生成并保存下来的 UUID
     */
    public String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID counts the same as a missing one.
        if (id == null || id.length() == 0) {
            id = SpUtils.getString(context, KEY_UNIQUE_ID);
            // A new UUID is made only when the stored value reads back null.
            if (id == null) {
                id = UUID.randomUUID().toString();
                SpUtils.put(context, KEY_UNIQUE_ID, id);
            }
        }
        return id;
    }
}

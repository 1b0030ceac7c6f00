package com.ut.device;

import android.content.Context;

/**
 * Stand-in for Alibaba's utdid device id under its other package (not served), asked for by the
 * served Umeng push SDK's bundled utilities; hands on to the one in com.ta.utdid2.
 */
public class UTDevice {

    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}

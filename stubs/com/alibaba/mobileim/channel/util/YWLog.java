// Stand-in for the Alibaba IM SDK's YWLog (chat is not rebuilt here): writes to the Android log.
package com.alibaba.mobileim.channel.util;

import android.util.Log;

public class YWLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

// Stand-in for the Legend hook framework's Logger (com.lody.legend, not served): d() writes a debug line
// to the Android log.
package com.lody.legend.utility;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Legend";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}

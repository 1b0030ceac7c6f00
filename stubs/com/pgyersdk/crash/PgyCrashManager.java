// Stand-in for Pgyer's PgyCrashManager (crash reporting, not rebuilt here): registers nothing;
// crashes go to the Android log as usual.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    public static void register(Context context) {
    }
}

// Stand-in for com.android.support:multidex (not served). Its install() loads the secondary dex files of
// an APK on old devices; here every class is on one class path already, so there is nothing to load.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /**
     * Empty; the library loads secondary dex files here.
     */
    public static void install(Context context) {
    }
}

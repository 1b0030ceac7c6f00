// Stand-in for LitePal's LitePalApplication (org.litepal, not served): the application class that hands
// LitePal the context its database is opened with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        if (sContext == null) {
            // LitePal throws its own GlobalException here instead.
            throw new IllegalStateException("LitePal needs the application to extend LitePalApplication");
        }
        return sContext;
    }
}

// Stand-in for the Taobao TAE SDK (Taobao sign-in, not rebuilt here): nothing to set up and no
// Taobao session is ever held, so init and logout both end at once; callbacks come on the main
// thread, as the SDK's do.
package com.taobao.tae.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.tae.sdk.callback.InitResultCallback;
import com.taobao.tae.sdk.callback.LogoutCallback;

public class TaeSDK {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int envIndex;

    public static void setEnvIndex(int index) {
        // Unused here; in the SDK it picks the server environment.
        envIndex = index;
    }

    public static void asyncInit(Context context, final InitResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void logout(Context context, final LogoutCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}

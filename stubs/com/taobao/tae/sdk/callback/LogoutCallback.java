// Stand-in for the Taobao TAE SDK's LogoutCallback (Taobao sign-in, not rebuilt here).
package com.taobao.tae.sdk.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}

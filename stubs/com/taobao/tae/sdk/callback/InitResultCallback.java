// Stand-in for the Taobao TAE SDK's InitResultCallback (Taobao sign-in, not rebuilt here).
package com.taobao.tae.sdk.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}

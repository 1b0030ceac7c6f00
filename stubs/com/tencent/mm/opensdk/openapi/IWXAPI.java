package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/** Stand-in for the WeChat open SDK's API (not served here): the calls the app makes. */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to WeChat; WeChat's answer comes to the handler given. */
    boolean sendReq(PayReq req, IWXAPIEventHandler handler);
}

package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import easysupport.server.PayServices;

/**
 * Stand-in for the WeChat open SDK's factory (not served here). WeChat and its pay service are
 * not rebuilt: a request is answered on the main thread as a customer who backed out (errCode -2)
 * unless a test's own call to {@link #answer(int)} says otherwise (0 paid, -1 failed). A paid
 * request's prepay order is reported to the notify address it was placed with, as WeChat's pay
 * service does (PayServices, shared with the Alipay stand-in). In the real SDK the answer reaches the
 * app's WXPayEntryActivity; here it goes straight to the handler that sent the request.
 */
public class WXAPIFactory {

    private static int errCode = -2;

    /** Sets the errCode the next payments answer with (-2, cancelled, is the default). */
    public static void answer(int code) {
        errCode = code;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null && id.length() > 0;
            }

            @Override
            public boolean sendReq(PayReq req, final IWXAPIEventHandler handler) {
                if (req == null || req.appId == null || req.appId.length() == 0) {
                    return false;
                }
                final BaseResp resp = new BaseResp();
                resp.errCode = errCode;
                if (resp.errCode == 0) {
                    PayServices.paidPrepay(req.prepayId);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResp(resp);
                    }
                });
                return true;
            }
        };
    }
}

package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's response (not served here): the error code WeChat hands
 * back (0 paid, -1 failed, -2 cancelled by the customer).
 */
public class BaseResp {
    public int errCode;
    public String errStr;
}

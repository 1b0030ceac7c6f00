package com.alipay.sdk.app;

import android.app.Activity;

import easysupport.server.PayServices;

/**
 * Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask, not served here). Alipay's pay
 * service is not rebuilt: no cashier opens, and pay() answers as a customer who backed out
 * (resultStatus 6001) unless a test's own call to {@link #answer(String)} says otherwise
 * (9000 paid, 4000 failed). A paid order is reported to the order's notify_url as Alipay's
 * service would (PayServices, shared with the WeChat stand-in).
 */
public class PayTask {

    private static String resultStatus = "6001";

    /** Sets the resultStatus the next payments answer with; null goes back to 6001 (cancelled). */
    public static void answer(String status) {
        resultStatus = status == null ? "6001" : status;
    }

    public PayTask(Activity activity) {
    }

    /** Answers in Alipay's result form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // isShowPayLoading is ignored; Alipay's SDK shows a loading view before its cashier when
        // true.
        String status = resultStatus;
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "操作已经取消。" : "支付失败";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        if ("9000".equals(status)) {
            PayServices.paid(field(orderInfo, "notify_url"), field(orderInfo, "out_trade_no"));
        }
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    private static String field(String orderInfo, String name) {
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1).replace("\"", "");
            }
        }
        return "";
    }
}

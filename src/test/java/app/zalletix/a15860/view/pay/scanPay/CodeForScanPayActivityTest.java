package app.zalletix.a15860.view.pay.scanPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.customer.MeTabAccess;
import app.zalletix.client.view.customizedView.NumberInputView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Scan-to-pay: the member code, then from its pay entry opening scan pay with the code sent to the customer, the pay code (bar and QR screens), closing it. */
@RunWith(RobolectricTestRunner.class)
public class CodeForScanPayActivityTest extends StartRun {

    @Test
    public void scanPayOpensWithTheSentCodeShowsAnUnpaidCodeAndCloses() {
        CodeForScanPayActivity scanPay = openedScanPay();
        View notOpen = scanPay.findViewById(R.id.llyt_customer_no_open);
        View code = scanPay.findViewById(R.id.llyt_scan_code);
        AppStart.waitFor(() -> code.getVisibility() == View.VISIBLE);
        assertEquals("150.50", ((TextView) scanPay.findViewById(R.id.tv_account_amount)).getText().toString());
        // the stand-in never pays a code by itself: it stays waiting
        assertEquals("WAIT", lastCode().getString("status"));

        // the codes full screen: the bar code with its number in fours, the QR code
        String paymentCode = lastCode().getString("paymentCode");
        BarCodeActivity bar = MeTabAccess.tap(scanPay, R.id.iv_bar_code, BarCodeActivity.class);
        assertEquals(paymentCode.replaceAll("(.{4})(?!$)", "$1  "), ((TextView) bar.findViewById(R.id.tv_code)).getText().toString());
        MeTabAccess.tap(scanPay, R.id.iv_qr_code, QrCodeActivity.class);

        scanPay.findViewById(R.id.iv_share).performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        close.findViewById(R.id.tv_cannel_scan_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        AppStart.waitFor(() -> notOpen.getVisibility() == View.VISIBLE && code.getVisibility() == View.GONE);
    }

    @After
    public void realClockAndCrashHandler() {
        RxJavaHooks.reset();
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    @Test
    public void scanPayLeftWithinTheMinuteAfterOpeningItOutlivesTheMinute() {
        // the minute the open entry rests after a tap, on a clock the test moves on
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // a crash on the main thread, which ends the app on a device (here the analytics SDK's handler would swallow it)
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        CodeForScanPayActivity scanPay = openedScanPay();
        View code = scanPay.findViewById(R.id.llyt_scan_code);
        AppStart.waitFor(() -> code.getVisibility() == View.VISIBLE);
        AppStart.tap(scanPay.findViewById(R.id.ibt_back));
        // the finished screen is destroyed, as Android does
        new Instrumentation().callActivityOnDestroy(scanPay);
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        for (int i = 0; i < 10; i++) {
            AppStart.idle();
        }
        assertNull(crash[0]);
    }

    /** From the me tab's member code to scan pay, opened with the code sent to the customer. */
    static CodeForScanPayActivity openedScanPay() {
        Activity main = MeTabAccess.open();
        AppStart.waitFor(() -> {
            MeTabAccess.shownView(main, R.id.iv_code).performClick();
            return memberCode() != null;
        });
        assertEquals("会员码：13800000031", ((TextView) memberCode().findViewById(R.id.tv_dialog_exchange_code)).getText().toString());
        // the business has scan pay on (the settings MainActivity loads): the member code offers paying
        memberCode().findViewById(R.id.tv_pay).performClick();
        CodeForScanPayActivity scanPay = AppStart.follow(CodeForScanPayActivity.class);
        View notOpen = scanPay.findViewById(R.id.llyt_customer_no_open);
        AppStart.waitFor(() -> notOpen.getVisibility() == View.VISIBLE);

        scanPay.findViewById(R.id.tv_open_scan_pay).performClick();
        Intent openIntent = AppStart.nextStarted();
        OpenScanPayActivity open = (OpenScanPayActivity) AppStart.start(openIntent);
        AppStart.waitFor(() -> sentCode() != null);
        // the customer types the verify code sent to their phone
        ((NumberInputView) open.findViewById(R.id.number_input_view)).setText(sentCode());
        AppStart.waitFor(open::isFinishing);
        shadowOf(scanPay).receiveResult(openIntent, Activity.RESULT_OK, null);
        return scanPay;
    }

    private static Dialog memberCode() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_dialog_exchange_code) != null) {
                return dialog;
            }
        }
        return null;
    }

    static JSONObject lastCode() {
        List<JSONObject> codes = server.store().rows("paymentCodes", "customerId", 31);
        return codes.get(codes.size() - 1);
    }

    private static String sentCode() {
        return server.store().find("customers", "customerId", 31).getString("scanPayVerifyCode");
    }
}

package app.zalletix.a15860.view.pay.scanPay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scan-to-pay's code paid at a till: the success screen shows the amount taken. */
@RunWith(RobolectricTestRunner.class)
public class ScanPaySuccessActivityTest extends StartRun {

    @Test
    public void aCodeTakenAtTheTillShowsTheAmountPaid() {
        CodeForScanPayActivity scanPay = CodeForScanPayActivityTest.openedScanPay();
        // The code must be shown first, so that lastCode() is the code on screen and not an older
        // one.
        AppStart.waitFor(() -> scanPay.findViewById(R.id.llyt_scan_code).getVisibility() == View.VISIBLE);
        // the till scans the code and takes 35.00 (the stand-in pays a code only on the test's own call)
        CodeForScanPayActivityTest.lastCode().fluentPut("payment", "35.00").fluentPut("status", "PAID");
        // The success screen is opened by the app once it sees the changed row; the test starts
        // nothing itself.
        ScanPaySuccessActivity paid = AppStart.follow(ScanPaySuccessActivity.class);
        assertEquals("35.00", ((TextView) paid.findViewById(R.id.tv_payment)).getText().toString());
    }
}

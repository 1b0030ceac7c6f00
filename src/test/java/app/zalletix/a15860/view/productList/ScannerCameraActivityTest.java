/*
 * Feeds pictures of codes to the scanner through its album button and checks which product detail
 * page each one opens. The test answers the album intent itself: it writes a generated bar code or
 * QR code to a PNG in the cache directory and returns the file's URI as the activity result, so no
 * camera is used. The first test accepts the good's id under any extra, while the second requires
 * the itemId and storeId extras to match each label.
 */
package app.zalletix.a15860.view.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.customer.MeTabAccess;

import com.sylarix.androidframe.Component.ZXingScanner.ZxingImageCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Scanning goods: a picture of a package's bar code, given to the scanner from the album, opens that good. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerCameraActivityTest extends StartRun {
    @Test
    public void aBarCodePictureOpensItsGood() throws Exception {
        Activity main = MeTabAccess.open();
        // The scanner entry sits in the home header, so the home tab is selected first.
        main.findViewById(R.id.main_tab_home).performClick();
        AppStart.idle();
        AppStart.tap(MeTabAccess.shownView(main, R.id.home_header_right_iv));
        ScannerCameraActivity scanner = AppStart.follow(ScannerCameraActivity.class);
        scanner.findViewById(R.id.tv_scanner_album).performClick();
        // The scanner must ask for content through ACTION_GET_CONTENT, and this same intent is
        // passed back with the result so it matches the pending request.
        Intent album = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "package.png");
        // The picture is drawn at 600 by 200 and stored as PNG, which is lossless, so decoding
        // reads the same digits back.
        Bitmap barCode = new ZxingImageCreator().createBarCode("6901234567892", 600, 200);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            barCode.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent opened = AppStart.nextStarted();
        assertEquals("app.zalletix.a15860.view.productDetail.ProDetailActivity", opened.getComponent().getClassName());
        // The good's id may sit under any key of the extras, so every value is compared as a
        // string against 1001.
        boolean good1001 = false;
        for (String key : opened.getExtras().keySet()) {
            good1001 |= "1001".equals(String.valueOf(opened.getExtras().get(key)));
        }
        assertTrue(good1001);
    }

    /** Shelf labels (QR codes of a good's id or product code, with or without a store's number) open that good at the label's store. */
    @Test
    public void qrLabelsOpenTheirGoodAtTheLabelsStore() throws Exception {
        Activity main = MeTabAccess.open();
        main.findViewById(R.id.main_tab_home).performClick();
        AppStart.idle();
        ScannerCameraActivity scanner = MeTabAccess.tap(main, R.id.home_header_right_iv, ScannerCameraActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.png");
        // label, good, store (no store on the label: the customer's store 11)
        String[][] labels = {{"businessItemId=1002", "1002", "11"}, {"productCode=1003&storeNo=S12", "1003", "12"},
                {"businessItemId=1004&storeNo=S11", "1004", "11"}};
        // Each pass reopens the album and overwrites the same label.png, so every label is decoded
        // from its own fresh picture.
        for (String[] label : labels) {
            scanner.findViewById(R.id.tv_scanner_album).performClick();
            Intent album = shadowOf(scanner).getNextStartedActivityForResult().intent;
            try (FileOutputStream out = new FileOutputStream(picture)) {
                new ZxingImageCreator().createQRImage("https://mall.example.com/item?" + label[0], 400, 400)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            Intent opened = AppStart.nextStarted();
            // The label query serves as the assertion message, and the class, itemId and storeId
            // are joined into one string so a failure shows all three; for example, the second
            // label must give ProDetailActivity 1003 12, with its product code resolving to that
            // good.
            assertEquals(label[0], "app.zalletix.a15860.view.productDetail.ProDetailActivity " + label[1] + " " + label[2],
                    opened.getComponent().getClassName() + " " + opened.getStringExtra("itemId") + " " + opened.getStringExtra("storeId"));
        }
    }
}

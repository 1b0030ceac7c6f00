/*
 * Renders the same ten-digit text as a 200x200 QR code and a 300x80 barcode with
 * ZxingImageCreator, then checks that each bitmap has the asked size, that the QR image has a
 * white margin with black modules inside it, and that empty barcode text gives null.
 */
package com.sylarix.androidframe.Component.ZXingScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZxingImageCreatorTest {

    @Test
    public void codesComeInTheAskedSizeWithBlackModules() {
        ZxingImageCreator creator = new ZxingImageCreator();
        Bitmap qr = creator.createQRImage("8800123456", 200, 200);
        Bitmap bar = creator.createBarCode("8800123456", 300, 80);
        assertEquals(200, qr.getWidth());
        assertEquals(200, qr.getHeight());
        assertEquals(300, bar.getWidth());
        assertEquals(80, bar.getHeight());
        // 二维码左上角的定位框是黑的，边距是白的
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        // 200 / 10 puts this probe at pixel (20, 20), past the white margin.
        assertEquals(Color.BLACK, qr.getPixel(qr.getWidth() / 10, qr.getHeight() / 10));
        assertNull(creator.createBarCode("", 300, 80));
    }
}

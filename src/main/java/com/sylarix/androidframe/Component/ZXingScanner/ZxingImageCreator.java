/*
 * Renders text as a QR code or Code 128 barcode bitmap with ZXing. Both public methods pass a
 * format to create, which encodes the text into a bit matrix and paints each set bit black and
 * every other pixel white.
 */
package com.sylarix.androidframe.Component.ZXingScanner;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 用zxing生成二维码和条形码图片
 */
public class ZxingImageCreator {

    /**
     * 二维码
     *
     * @return 内容为空或编码失败时为null
     */
    public Bitmap createQRImage(String content, int width, int height) {
        return create(content, BarcodeFormat.QR_CODE, width, height);
    }

    /**
     * 条形码(Code 128)
     *
     * @return 内容为空或编码失败时为null
     */
    public Bitmap createBarCode(String content, int width, int height) {
        return create(content, BarcodeFormat.CODE_128, width, height);
    }

    private Bitmap create(String content, BarcodeFormat format, int width, int height) {
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text encode; a margin of 1 keeps the blank border small.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The pixel size comes from the matrix, not the requested width and height, since the
        // writer may return a different size.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: with w = 100, the point x = 3, y = 2 lands at 2 * 100 + 3 =
                // 203.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}

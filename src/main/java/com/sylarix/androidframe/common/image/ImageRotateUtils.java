/*
 * Rotates a bitmap with a Matrix into a new bitmap.
 */
package com.sylarix.androidframe.common.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageRotateUtils {

    /**
     * 顺时针旋转 degree 度，0度时原图返回
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        // Any multiple of 360, including 0 and -360, returns the same instance, so callers can't
        // assume they got a copy.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the rotated pixels; for 90 or 270 degrees width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

/*
 * Encodes bitmaps as JPEG into an in-memory byte array.
 */
package com.sylarix.androidframe.common.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * JPEG 压缩成字节，quality 0到100，用于上传
     */
    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole encoded JPEG is held in memory before being copied out as an array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Gives the same result as compressToBytes, to which it delegates.
     */
    public static byte[] compress(Bitmap bitmap, int quality) {
        return compressToBytes(bitmap, quality);
    }
}

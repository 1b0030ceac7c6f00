/*
 * Writes a bitmap to a file as PNG and reports success as a boolean instead of throwing.
 */
package com.sylarix.androidframe.common.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileWriter {

    /**
     * 以 PNG 写入文件，成功时为 true
     */
    public static boolean saveBitmap(File file, Bitmap bitmap) {
        // Null arguments give false without touching the file system.
        if (file == null || bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value has no effect; the result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed in every case, and a failure while closing does not change the
            // returned value.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

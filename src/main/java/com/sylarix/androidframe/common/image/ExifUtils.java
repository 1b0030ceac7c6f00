/*
 * Reads a photo's EXIF orientation tag and turns it into a clockwise rotation in degrees.
 */
package com.sylarix.androidframe.common.image;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {

    /**
     * 照片的旋转角度（0、90、180、270），读不到时为0
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL; mirrored and transposed orientations also
            // fall through to 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}

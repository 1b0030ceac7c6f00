/*
 * Callback pair for fetching a bitmap by URL without showing it: success carries the URL and the
 * decoded bitmap, failure only the URL.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.graphics.Bitmap;

/**
 * 只取图片的bitmap，不显示，在主线程回调
 */
public interface ImageBitmapListener {
    void getBitmapSuccess(String imageUrl, Bitmap bitmap);

    void getBitmapError(String imageUrl);
}

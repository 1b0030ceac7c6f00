/*
 * Result callback for loading an image into an ImageView; it passes both the target view and the
 * URL, so one listener can serve several views.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.widget.ImageView;

/**
 * 图片显示到ImageView的结果回调，在主线程调用
 */
public interface ImageLoadingListener {
    void onSuccess(ImageView imageView, String imageUrl);

    void onError(ImageView imageView, String imageUrl);
}

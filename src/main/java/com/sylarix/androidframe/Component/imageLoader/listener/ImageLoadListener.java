/*
 * Blurs a fetched bitmap by shrinking it and stretching it back, then puts the result into the
 * given ImageView; on failure the view is left unchanged.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 把取到的图片模糊后显示到ImageView上，radius为模糊半径(像素)
 */
public class ImageLoadListener implements ImageBitmapListener {
    private ImageView imageView;
    private int radius;

    public ImageLoadListener(Context context, ImageView imageView, int radius) {
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
        // 先缩小radius倍再放大回原尺寸，双线性过滤得到模糊效果
        int w = Math.max(1, bitmap.getWidth() / Math.max(1, radius));
        int h = Math.max(1, bitmap.getHeight() / Math.max(1, radius));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        imageView.setImageBitmap(Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true));
    }

    @Override
    public void getBitmapError(String imageUrl) {
    }
}

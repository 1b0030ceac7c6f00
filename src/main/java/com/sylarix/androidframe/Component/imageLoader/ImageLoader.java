/*
 * Wraps Picasso behind a lazily created singleton with display helpers that differ only in
 * placeholder, shape and callback. Every ImageView overload ends in load, which handles a missing
 * url itself and otherwise builds one Picasso request with an optional placeholder, error image
 * and shape transform. loadBitmap instead hands the bitmap to a listener through a Target held in
 * loadingTargets until it finishes. Circle and rounded shapes come from ShapeTransformation, whose
 * key keeps Picasso's cache entries for different shapes apart.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;

import java.util.HashSet;
import java.util.Set;

/**
 * 图片加载：在后台线程下载解码（交给Picasso），在主线程显示到ImageView或回调bitmap。
 * defaultRes为占位图和失败图，小于等于0表示不用。
 */
public class ImageLoader {
    /** 圆角图默认的圆角半径(dp) */
    private static final int ROUND_RADIUS_DP = 6;

    private static ImageLoader instance;

    /** Picasso只弱引用Target，加载中的Target留在这里，结束后移除 */
    private final Set<Target> loadingTargets = new HashSet<>();

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void displayImage(String url, ImageView imageView) {
        // -1 means no placeholder or error image, and 0 corners means no shape.
        displayImage(url, -1, false, imageView, 0);
    }

    public void displayImage(String url, int defaultRes, ImageView imageView) {
        displayImage(url, defaultRes, false, imageView, 0);
    }

    /** 带背景色（颜色资源）的显示，透明图片下面露出背景 */
    public void displayImage(String url, int defaultRes, int backgroundColorRes, ImageView imageView) {
        // The background is set before loading, so it stays whether the load succeeds or fails.
        imageView.setBackgroundResource(backgroundColorRes);
        displayImage(url, defaultRes, imageView);
    }

    public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        load(url, -1, null, imageView, listener);
    }

    /**
     * @param circle       是否裁成圆形
     * @param cornerRadius 圆角半径(dp)，0为直角
     */
    public void displayImage(String url, int defaultRes, boolean circle, ImageView imageView, int cornerRadius) {
        Transformation shape = null;
        // circle wins over cornerRadius; corners are converted from dp to pixels, so 6 dp at
        // density 2 becomes 12 px.
        if (circle) {
            shape = new ShapeTransformation(-1);
        } else if (cornerRadius > 0) {
            shape = new ShapeTransformation(cornerRadius * imageView.getResources().getDisplayMetrics().density);
        }
        load(url, defaultRes, shape, imageView, null);
    }

    public void displayRoundImage(String url, ImageView imageView) {
        // Rounded variants use the default 6 dp radius.
        displayImage(url, -1, false, imageView, ROUND_RADIUS_DP);
    }

    public void displayRoundImage(String url, int defaultRes, ImageView imageView) {
        displayImage(url, defaultRes, false, imageView, ROUND_RADIUS_DP);
    }

    /** 头像：圆形 */
    public void displayAvatar(String url, ImageView imageView) {
        displayImage(url, -1, true, imageView, 0);
    }

    public void displayAvatar(String url, int defaultRes, ImageView imageView) {
        displayImage(url, defaultRes, true, imageView, 0);
    }

    /** 只取bitmap，结果在主线程回调 */
    public void loadBitmap(Context context, final String url, final ImageBitmapListener listener) {
        // An empty url is reported as an error at once, on the calling thread, without starting
        // Picasso.
        if (TextUtils.isEmpty(url)) {
            listener.getBitmapError(url);
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Removed on either outcome, so the set holds only targets still loading.
                loadingTargets.remove(this);
                listener.getBitmapSuccess(url, bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                loadingTargets.remove(this);
                listener.getBitmapError(url);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Added before the request starts, so the target is held even if the load finishes at
        // once.
        loadingTargets.add(target);
        Picasso.with(context).load(url).into(target);
    }

    private void load(final String url, int defaultRes, Transformation shape, final ImageView imageView,
                      final ImageLoadingListener listener) {
        Picasso picasso = Picasso.with(imageView.getContext());
        if (TextUtils.isEmpty(url)) {
            // 没有地址：取消该view上之前的请求，显示占位图
            picasso.cancelRequest(imageView);
            if (defaultRes > 0) {
                imageView.setImageResource(defaultRes);
            } else {
                imageView.setImageDrawable(null);
            }
            // The listener sees the empty url as a load error.
            if (listener != null) {
                listener.onError(imageView, url);
            }
            return;
        }
        RequestCreator request = picasso.load(url);
        if (defaultRes > 0) {
            // The same resource serves as the placeholder and the error image.
            request.placeholder(defaultRes).error(defaultRes);
        }
        if (shape != null) {
            request.transform(shape);
        }
        // No Picasso callback is attached when there is no listener.
        request.into(imageView, listener == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                listener.onSuccess(imageView, url);
            }

            @Override
            public void onError() {
                listener.onError(imageView, url);
            }
        });
    }

    /** 圆角或圆形（radius小于0）裁剪 */
    private static class ShapeTransformation implements Transformation {
        /**
         * Radius in pixels; a negative value means circle.
         */
        private final float radius;

        ShapeTransformation(float radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int w = source.getWidth();
            int h = source.getHeight();
            Bitmap src = source;
            // Circle crops a centered square first: a 200x100 bitmap gives size 100 at x offset
            // 50, y offset 0.
            if (radius < 0) {
                int size = Math.min(w, h);
                src = Bitmap.createBitmap(source, (w - size) / 2, (h - size) / 2, size, size);
                w = h = size;
            }
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // A circle's radius is half the side, so a 100 px square gets 50.
            float r = radius < 0 ? w / 2f : radius;
            new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            // The temporary square crop is freed once drawn into out.
            if (src != source) {
                src.recycle();
            }
            // Picasso requires a transform that returns a new bitmap to recycle its input.
            source.recycle();
            return out;
        }

        @Override
        public String key() {
            // A 12 px radius gives "round12.0" and a circle gives "circle", so cached results of
            // different shapes do not mix.
            return radius < 0 ? "circle" : "round" + radius;
        }
    }
}

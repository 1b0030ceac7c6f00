/*
 * Loops a set of drawable resources frame by frame on a SurfaceView, using a background thread
 * that lives as long as the surface. surfaceCreated sets the running flag, calls the listener's
 * onStart and starts the thread. Each turn decodes one resource, draws it scaled to the view,
 * recycles it and sleeps gapTime ms. surfaceDestroyed clears the flag, interrupts and joins the
 * thread, then calls onStop. The ids must be set before the surface is created.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 在SurfaceView上逐帧循环播放一组图片，绘制在自己的线程里；surface存在期间一直播放。
 */
public class SurfaceViewAnimation extends SurfaceView implements SurfaceHolder.Callback {
    private int[] bitmapResourceIds = new int[0];
    private int gapTime = 100;
    private OnFrameFinishedListener listener;
    /**
     * Volatile so the draw thread sees the false that surfaceDestroyed writes on the UI thread.
     */
    private volatile boolean running;
    private Thread drawThread;

    public SurfaceViewAnimation(Context context) {
        this(context, null);
    }

    public SurfaceViewAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setBitmapResoursID(int[] ids) {
        bitmapResourceIds = ids;
    }

    /** 帧间隔(毫秒) */
    public void setGapTime(int gapTime) {
        this.gapTime = gapTime;
    }

    public void setOnFrameFinisedListener(OnFrameFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        if (listener != null) {
            listener.onStart();
        }
        drawThread = new Thread() {
            @Override
            public void run() {
                int frame = 0;
                // The thread ends at once when no ids are set. A later setBitmapResoursID does not
                // restart it until the next surfaceCreated.
                while (running && bitmapResourceIds.length > 0) {
                    drawFrame(bitmapResourceIds[frame]);
                    // Wraps the index: with 3 ids the frames go 0, 1, 2, 0, 1 and so on.
                    frame = (frame + 1) % bitmapResourceIds.length;
                    try {
                        sleep(gapTime);
                    } catch (InterruptedException e) {
                        // The interrupt comes from surfaceDestroyed; returning ends the thread
                        // without drawing again.
                        return;
                    }
                }
            }
        };
        drawThread.start();
    }

    private void drawFrame(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap == null) {
            return;
        }
        // lockCanvas returns null when the surface is not ready. That frame is skipped, but the
        // bitmap is still recycled below.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas != null) {
            // Clears to fully transparent so transparent parts of this frame do not show the
            // previous frame.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // A null source rect takes the whole bitmap, stretched to the view's current size.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            getHolder().unlockCanvasAndPost(canvas);
        }
        // Each frame is decoded fresh and freed right after posting, so only one frame bitmap is
        // held at a time.
        bitmap.recycle();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        if (drawThread != null) {
            // Wakes the thread from sleep so join does not wait out a full gapTime.
            drawThread.interrupt();
            try {
                // Waits for the thread so no lockCanvas call runs after the surface is gone.
                drawThread.join();
            } catch (InterruptedException e) {
                // Catching the exception cleared the interrupt flag, so it is set again.
                Thread.currentThread().interrupt();
            }
            drawThread = null;
        }
        if (listener != null) {
            listener.onStop();
        }
    }

    public interface OnFrameFinishedListener {
        void onStart();

        void onStop();
    }
}

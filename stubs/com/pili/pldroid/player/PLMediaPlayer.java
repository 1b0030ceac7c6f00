// Stand-in for Qiniu PLDroidPlayer's PLMediaPlayer (video streaming, not rebuilt here). It keeps
// a player's states and play clock for the URL, options and surface it is given, and reports to
// its listeners as a player does: a URL without a scheme is an error (-2, invalid URL);
// otherwise prepareAsync reports prepared and, unless "start-on-prepared" is 0, starts. It opens
// no stream, so it never renders a frame, learns a size or duration, or buffers; the position is
// the time played.
package com.pili.pldroid.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;

/**
 * Models the player's states and play clock without opening any stream. setDataSource moves IDLE
 * to INITIALIZED, and prepareAsync posts a check on the creating thread's looper (or the main
 * looper, if that thread has none). That check reports error -2 for a URL with no scheme;
 * otherwise it reports prepared and then starts, unless the "start-on-prepared" option is 0. The
 * position is the time elapsed since the last start or seek, added to the position kept at pause
 * or seek: seeking to 5000 and then playing for 2000 ms gives 7000. stayAwake ties the wake lock
 * and keep-screen-on to the STARTED state, so each setter that changes either one applies it
 * again. Unlike the library's player, it never reports a frame, video size, duration, buffering,
 * info or completion.
 */
public class PLMediaPlayer {
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int PAUSED = 5;
    private static final int STOPPED = 6;
    private static final int ERROR = 7;
    private static final int END = 8;

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer mp);
    }

    private final AVOptions options;
    private final Handler handler;
    private int state = IDLE;
    private String dataSource;
    private SurfaceHolder display;
    private boolean screenOnWhilePlaying;
    private PowerManager.WakeLock wakeLock;
    private long position;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options != null ? options : new AVOptions();
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        stayAwake(state == STARTED);
    }

    public void setWakeMode(Context context, int mode) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE, PLMediaPlayer.class.getName());
        wakeLock.setReferenceCounted(false);
        stayAwake(state == STARTED);
    }

    public void setDataSource(String path) throws IOException {
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("empty data source");
        }
        dataSource = path;
        state = INITIALIZED;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        stayAwake(state == STARTED);
    }

    public void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(Uri.parse(dataSource).getScheme())) {
                    state = ERROR;
                    if (onErrorListener != null) {
                        onErrorListener.onError(PLMediaPlayer.this, -2);
                    }
                    return;
                }
                state = PREPARED;
                position = 0;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(PLMediaPlayer.this);
                }
                if (state == PREPARED && options.getInteger("start-on-prepared", 1) != 0) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (state == PREPARED || state == PAUSED) {
            startedAt = SystemClock.elapsedRealtime();
            state = STARTED;
            stayAwake(true);
        }
    }

    public void pause() {
        if (state == STARTED) {
            position = getCurrentPosition();
            state = PAUSED;
            stayAwake(false);
        }
    }

    public void stop() {
        if (state == PREPARING || state == PREPARED || state == STARTED || state == PAUSED) {
            handler.removeCallbacksAndMessages(null);
            position = 0;
            state = STOPPED;
            stayAwake(false);
        }
    }

    public void reset() {
        stop();
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        position = 0;
        state = IDLE;
    }

    public void release() {
        reset();
        stayAwake(false);
        display = null;
        wakeLock = null;
        state = END;
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public void seekTo(long msec) {
        if (state == PREPARED || state == STARTED || state == PAUSED) {
            position = Math.max(0, msec);
            startedAt = SystemClock.elapsedRealtime();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onSeekCompleteListener != null) {
                        onSeekCompleteListener.onSeekComplete(PLMediaPlayer.this);
                    }
                }
            });
        }
    }

    public long getCurrentPosition() {
        if (state == STARTED) {
            return position + SystemClock.elapsedRealtime() - startedAt;
        }
        return state == PREPARED || state == PAUSED ? position : 0;
    }

    public long getDuration() {
        return 0;
    }

    public HashMap<String, String> getMetadata() {
        return new HashMap<String, String>();
    }

    private void stayAwake(boolean awake) {
        if (wakeLock != null) {
            if (awake && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!awake && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        if (display != null) {
            display.setKeepScreenOn(screenOnWhilePlaying && awake);
        }
    }
}

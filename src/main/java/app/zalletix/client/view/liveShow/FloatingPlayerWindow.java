/*
 * Keeps a live stream playing in a small window laid over other screens, added and removed through
 * WindowManager. The caller sets the screen width, the return intent and the live info, then calls
 * addToWindow. That call sizes the window, adds it and hands its SurfaceView to the shared
 * LiveShowManager. The added flag keeps add and remove from running twice. Clicks go to the
 * manager: the close icon stops and disconnects, and any other tap reopens full screen with the
 * stored intent.
 */
package app.zalletix.client.view.liveShow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.liveShow.LiveBean;

/**
 * 直播小窗：离开直播间时浮在其它界面上继续播放；点击回到全屏，关闭按钮结束播放
 */
public class FloatingPlayerWindow extends FrameLayout implements View.OnClickListener {
    private final WindowManager windowManager;
    /**
     * Must be set before addToWindow; it stays 0 otherwise, which gives a zero-size window.
     */
    private int screenWidth;
    /**
     * Used to go back to full screen on tap; with no intent, taps on the window do nothing.
     */
    private Intent intent;
    /**
     * Tracks whether this view is currently in the WindowManager, so add and remove run at most
     * once each.
     */
    private boolean added;

    public FloatingPlayerWindow(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_live_show_floating_window, this);
        findViewById(R.id.floating_window_close_iv).setOnClickListener(this);
        // The whole window listens for clicks, so any tap outside the close icon opens full
        // screen.
        setOnClickListener(this);
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setLiveBean(LiveBean liveBean) {
        ((TextView) findViewById(R.id.floating_window_title_tv)).setText(liveBean == null ? "" : liveBean.getLiveTitle());
    }

    /**
     * 屏幕宽度的三分之一宽、9:16 高，放在右下角；播放画面移到小窗的 SurfaceView 上
     */
    public void addToWindow() {
        // A second call while added is ignored and does not re-add the view or move the surface
        // again.
        if (added) {
            return;
        }
        // For example, a width of 1080 gives 360 pixels wide and 360 * 16 / 9 = 640 pixels high.
        int width = screenWidth / 3;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 16 / 9,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager.addView(this, params);
        added = true;
        // The surface is handed over only after the view is added, so playback moves to the small
        // window's SurfaceView.
        App.getContext().getLiveShowManager().setSurfaceView((SurfaceView) findViewById(R.id.floating_window_surface_view));
    }

    public void removeFromWindow() {
        if (added) {
            windowManager.removeView(this);
            added = false;
        }
    }

    /**
     * Only changes visibility; the window stays added, so removeFromWindow is still needed to take
     * it off the screen.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        LiveShowManager manager = App.getContext().getLiveShowManager();
        // Closing hides the window, stops the player, then disconnects, in that order.
        if (v.getId() == R.id.floating_window_close_iv) {
            manager.hideLiveWindow();
            manager.stopPlayer();
            manager.disconnect(App.getContext());
        } else if (intent != null) {
            // Any other click reopens the live room with the stored intent.
            manager.showFullScreen(intent);
        }
    }
}

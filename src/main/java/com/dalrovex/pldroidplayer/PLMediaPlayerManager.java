/*
 * Wraps a PLMediaPlayer together with a SurfaceView, an optional progress bar or seek bar, time
 * labels, play/pause icons and a delayed reconnect loop. Callers set the stream type, codec mode
 * and views, then call setUrl. setUrl releases any player for a different URL, starts a DNS cache
 * service for the URL's host and rebuilds the AVOptions. The player itself is created later in
 * preparePlayer, when the surface is created or when a reconnect message fires. Player callbacks
 * drive a progress handler that refreshes the bar and labels and hides controls on a timer. Error
 * callbacks release the player and, for some codes, post a reconnect that calls preparePlayer
 * again.
 */
package com.dalrovex.pldroidplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLNetworkManager;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 七牛播放
 */

public class PLMediaPlayerManager
{
    private static final String TAG = PLMediaPlayerManager.class.getSimpleName();

    /**
     * Every Log call in this class is wrapped in a check of this flag.
     */
    private boolean debug = true; 

    /**
     * These values are also passed unchanged into the "live-streaming" option by configureOptions.
     */
    public static final int STREAM_TYPE_VOD = 0;
 
    public static final int STREAM_TYPE_LIVE = 1;

    /**
     * Auto-hide timeout in milliseconds, used after a tap, after a seek-bar drag ends and when
     * metadata is logged.
     */
    private static int hideDelay = 3000;

    /**
     * Debounce delay for seeks while dragging: only the last seek requested within this window
     * runs.
     */
    private static final int SEEK_DELAY_MS = 200;

    /**
     * Passed as the "delay-optimization" option, but only for live streams.
     */
    private static final int TYPE_LIVE_DEFAULT = 1;

    private static final int TYPE_VOD_DEFAULT = 2;

    private static final int SCALE_DEFAULT = 1;

    /**
     * Starts at -1, which matches neither stream type, so isVodStream returns false and the
     * live-only branches are skipped until setStreamType is called.
     */
    private int streamType = -1;

    /**
     * Copied into the "mediacodec" option each time options are built; the -2003 error path
     * changes only the options object, not this field.
     */
    private int mediaCodecMode = 0;

    private boolean hideIconsOnPause;

    /**
     * Set after playback completes or after stopPlayback; while true, resumePlayback rebuilds the
     * player instead of calling start.
     */
    private boolean completed = false;

    private Context context;
 
    private String url;
    private boolean stopOnBackground;

    private AppOnBackGroundListener backgroundListener;
    /**
     * Only stored here and reported to backgroundListener; nothing else in this class reads it.
     */
    private boolean backgroundState;
 
    private PLMediaPlayer player;

    /**
     * Set only for live streams; while true, a queued reconnect message is dropped without
     * retrying.
     */
    private boolean activityPaused = false;

    /**
     * Derived from streamType in configureOptions; it decides whether reattaching a surviving
     * player seeks to its current position.
     */
    private boolean liveShow = false;

    private View containerView;

    /**
     * Filled in by surfaceChanged; onVideoSizeChanged scales the video to fit these dimensions.
     */
    private int surfaceWidth = 0, surfaceHeight = 0;

    private SurfaceView surfaceView;

    /**
     * The four icon lists are parallel: addIconView appends to all of them at once, so index i in
     * each refers to the same icon.
     */
    private List<Integer> playingIconResIds = new ArrayList<Integer>();

    private List<Integer> pausedIconResIds = new ArrayList<Integer>();

    private List<ImageView> iconViews = new ArrayList<ImageView>();
    
    private List<Boolean> iconKeepVisible = new ArrayList<Boolean>();
    
    private ProgressBar progressBar;
    private TextView durationView;
    private TextView positionView;
    /**
     * Duration in ms cached by refreshProgress; the seek bar uses it to turn its 0..1000 scale
     * into a position in milliseconds.
     */
    private long duration;

    private boolean dragging;

    /**
     * While true, each refresh message 2 schedules the next one; clearing it ends the progress
     * loop.
     */
    private boolean progressUpdating;

    /**
     * Starts true; when true, seeks happen during the drag (debounced) and audio is muted until
     * the drag ends.
     */
    private boolean seekWhileDragging = true;

    /**
     * Holds the latest debounced seek so the next drag move can cancel it before it runs.
     */
    private Runnable pendingSeek;

    /**
     * Rebuilt by configureOptions on every setUrl call; a new player reads it only when it is
     * created.
     */
    private AVOptions options;
    private AudioManager 	audioManager;

    private boolean paused;

    private PLMediaPlayer.OnSeekCompleteListener seekCompleteListener = new PLMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
            if(debug){
                Log.d(TAG, "onSeekComplete");
            }
        }
    };

    private PlayListener playListener;

    /**
     * Surface creation is what triggers preparePlayer, so setUrl must already have set the url and
     * options by then.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if(playListener != null){
               playListener.onLiveShowStart();
            }
               if (debug) {
                Log.d(TAG, "surfaceCreated");
            }
            // Either builds a new player or, if one survived the surface being destroyed,
            // reattaches it to the new surface.
            preparePlayer();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceWidth = width;
            surfaceHeight = height;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Keeps the player alive but without a display, so the next surfaceCreated can
            // reattach it instead of rebuilding it.
            detachDisplay();
        }
    };

    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mp) {
            // configureOptions sets "start-on-prepared" to 0, so playback begins only through this
            // explicit start call.
            player.start();
            completed = false;
            if (debug) {
                Log.d(TAG, "mOnPreparedListener");
            }
            if(playListener != null){
                playListener.onLiveShowComplete();
            }
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height, int sarNum, int sarDen) {
            if(debug){
                Log.d(TAG, "onVideoSizeChanged");
            }
            // A zero dimension would make the scaling below meaningless, so the event is ignored.
            if(width == 0 || height == 0) {
                return;
            }

            // Scales the video by the larger ratio so that it fits inside the surface with its
            // aspect ratio kept. Example: a 1280x720 video on a 1080x1920 surface gives ratio
            // 1.185, resulting in 1080x608 centered in the surface. Smaller videos get a ratio
            // below 1 and are enlarged.
            float wRatio = (float) width / surfaceWidth;
            float hRatio = (float) height / surfaceHeight;
            float ratio = Math.max(wRatio, hRatio);

            width = (int) Math.ceil(width / ratio);
            height = (int) Math.ceil(height / ratio);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;

            surfaceView.setLayoutParams(layoutParams);
        }
    };

    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            logMessage("Play Completed !");
            if(debug){
                Log.d(TAG, "mOnCompletionListener");
            }
            if (progressBar != null) {
                // After 1001 ms, sets the bar to its maximum of 1000 so that it ends up shown
                // full.
                progressHandler.postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        progressBar.setProgress(1000);
                    }
                }, 1001);
                // Listener notification and stopping the refresh loop happen only when a progress
                // bar was set; completed is set in either case.
                updateIcons();
                progressUpdating = false;
                if(playListener != null){
                    playListener.onVodPlayComplete();
                }
            }
            completed = true;
        }
    };

    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            boolean isNeedReconnect = false;
            logMessage("errorCode:" + errorCode);
            // Every code is logged. Only -110, -11, -5, -2001, -2002 and -2003 request a
            // reconnect, and -1 is passed over silently.
            switch (errorCode) {
                case -2:
                    logMessage("Invalid URL !");
                    break;
                case -875574520:
                    logMessage("404 resource not found !");
                    break;
                case -111:
                    logMessage("Connection refused !");
                    break;
                case -110:
                    logMessage("Connection timeout !");
                    isNeedReconnect = true;
                    break;
                case -541478725:
                    logMessage("Empty playlist !");
                    break;
                case -11:
                    logMessage("Stream disconnected !");
                    isNeedReconnect = true;
                    break;
                case -5:
                    logMessage("Network IO Error !");
                    isNeedReconnect = true;
                    break;
                case -825242872:
                    logMessage("Unauthorized Error !");
                    break;
                case -2001:
                    logMessage("Prepare timeout !");
                    isNeedReconnect = true;
                    break;
                case -2002:
                    logMessage("Read frame timeout !");
                    isNeedReconnect = true;
                    break;
                case -1:
                    break;
                case -2003:
                    // decoder failure: change the decoder mode and reconnect
                    options.setInteger("mediacodec", 0);
                    isNeedReconnect = true;
                    break;
                default:
                    logMessage("unknown error !");
                    break;
            }
            // The player is always released, so a later reconnect takes the build path in
            // preparePlayer with the current options.
            releasePlayer();
            if (isNeedReconnect) {
                scheduleReconnect(errorCode);
            }
            return true;
        }
    };

    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            if (debug) {
                Log.d(TAG, "onInfo what:" + what + "extra:" + extra);
            }
            switch (what) {
                // Code 3 only logs metadata, which also shows controls. Code 702 additionally
                // calls onLiveShowComplete. Other codes are ignored.
                case 3:
                    logMetadata();
                    break;
                case 702:
                    if(playListener != null){
                        playListener.onLiveShowComplete();
                    }
                    logMetadata();
                    break;
                default:
                    break;
            }

            return true;
        }
    };
 
    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer mp, int percent) {
            if (progressBar != null) {
                // The percent value is passed through unscaled, while the bar's maximum is 1000.
                progressBar.setSecondaryProgress(percent);
            }
        }
    };
 
    /**
     * Processes message 1 posted by scheduleReconnect; arg1 carries the error code so it can
     * reschedule itself.
     */
    protected Handler reconnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A live stream whose activity is paused drops the reconnect with no retry.
                    // isNetworkReady always returns true, so only the pause check matters here.
                    if ((streamType == STREAM_TYPE_LIVE && activityPaused) || !isNetworkReady()) {
                        if(debug){
                            Log.d(TAG, "mIsActivityPaused:" + activityPaused);
                        }
                        return;
                    }

                    // With no network, it retries every 500 ms, and each retry calls
                    // onLiveShowError again through scheduleReconnect.
                    if (!isNetworkAvailable(context)) {
                        scheduleReconnect(msg.arg1);
                        return;
                    }

                    // The player was released in onError, so this builds and prepares a fresh
                    // player.
                    preparePlayer();
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideControls();
                    break;
                case 2:
                    long next = refreshProgress();
                    // The loop continues only while no drag is in progress and controls are still
                    // marked as updating.
                    if (!dragging && progressUpdating) {
                        sendMessageDelayed(obtainMessage(2), next);
                        updateIcons();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            if(debug){
                Log.d(TAG, "onStartTrackingTouch");
            }
            dragging = true;
            // An hour-long timeout keeps the controls up for the whole drag, and removing message
            // 2 stops refreshes from overwriting the thumb.
            showControls(3600000);
            progressHandler.removeMessages(2);
            if (seekWhileDragging) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Programmatic setProgress calls from refreshProgress also land here; they are
            // ignored.
            if(!fromuser){
                return;
            }
           if(debug){
               Log.d(TAG, "onProgressChanged");
           }
            // Converts from the 0..1000 scale to milliseconds. Example: duration 200000 ms and
            // progress 250 give 50000 ms.
            final long newposition = duration * progress / 1000;
            String time = formatTime(newposition);
            if(seekWhileDragging){
                // Each move cancels the previous pending seek, so only the position held for
                // SEEK_DELAY_MS is actually seeked to.
                progressHandler.removeCallbacks(pendingSeek);
                pendingSeek = new Runnable() {
                    public void run(){
                        player.seekTo(newposition);
                    }
                };
                progressHandler.postDelayed(pendingSeek, SEEK_DELAY_MS);
            }
            if(positionView != null){
                positionView.setText(time);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if(debug){
                Log.d(TAG, "onStopTrackingTouch");
            }

            // Without seeking while dragging, a single seek happens when the drag is released.
            if(!seekWhileDragging){
                player.seekTo(duration * bar.getProgress() / 1000);
            }
            if(playListener != null){
                playListener.onLiveShowProgress();
            }
            showControls(hideDelay);
            progressHandler.removeMessages(2);
            // Unmutes unconditionally, then restarts the refresh loop after one second.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            dragging = false;
            progressHandler.sendEmptyMessageDelayed(2, 1000);
        }
    };

 
    public PLMediaPlayerManager(Context context) {
        // The context is used for system services and for creating the player.
        this.context = context;
    }


    public interface AppOnBackGroundListener {
        void onCheck(boolean isBackground);
    }

    public void setBackgroundListener(AppOnBackGroundListener listener) {
        backgroundListener = listener;
    }

    public boolean getBackgroundState() {
        return backgroundState;
    }

    /**
     * The listener is called on every set, even when the value has not changed.
     */
    public void setBackgroundState(boolean backgroundState) {
        this.backgroundState = backgroundState;
        if (backgroundListener != null) {
            backgroundListener.onCheck(backgroundState);
        }
    }
 
    public boolean getStopOnBackground(){
        return stopOnBackground;
    }
 
    public void setStopOnBackground(boolean stopOnBackground) {
        this.stopOnBackground = stopOnBackground;

    }
 
    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }
 
    /**
     * Registering the callback here means playback starts once the surface exists, so this must be
     * called before that surface is created.
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.surfaceView.getHolder().addCallback(surfaceCallback);
    }

 
    private void updateDomains(String url){
        int start_1 = -1, end_1 = -1;
        String domain;

        if(url.contains("rtmp://")){
            start_1 = url.indexOf("rtmp://") + 7;
        }else if(url.contains("http://")){
            start_1 = url.indexOf("http://") + 7;
        }else if(url.contains("https://")){
            start_1 = url.indexOf("https://") + 8;
        }

        if(url.contains(".com/")){
            end_1 = url.indexOf(".com/") + 4;
        }else if(url.contains(".cn/")){
            end_1 = url.indexOf(".cn/") + 3;
        }

        if(start_1 != -1 && end_1 != -1){
            domain = url.substring(start_1, end_1);
        }else {
            domain = "";
        }

        if(debug){
            Log.e(TAG, "domain:" + domain);
        }
        String[] domainList = new String[]{domain};
        
        // A failure here is only printed; options are still configured below.
        try {
            PLNetworkManager.getInstance().startDnsCacheService(context, domainList);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        configureOptions();
    }
 
    private void configureOptions(){
        // Stored for the seek bar listener, which mutes and unmutes music while dragging.
        audioManager=(AudioManager) this.context.getSystemService   (Context.AUDIO_SERVICE);
        options = new AVOptions();
        int streamType = this.streamType;

        // Timeouts of 30 s and a probe size of 128 KiB. The "live-streaming" option receives the
        // raw streamType, including -1 if it was never set.
        options.setInteger("timeout", 30 * 1000);
        options.setInteger("get-av-frame-timeout", 30 * 1000);
        options.setInteger("probesize",128 * 1024);
        options.setInteger("live-streaming", streamType);
        liveShow = (streamType == STREAM_TYPE_LIVE);

        if(liveShow){
            options.setInteger("delay-optimization",TYPE_LIVE_DEFAULT);
        }

        options.setInteger("mediacodec", mediaCodecMode);
        options.setInteger("start-on-prepared", 0);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Requests music focus with no listener; release abandons it.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void setUrl(@NonNull String url) {
        // The player is released only when the URL changes. The DNS service and options are
        // rebuilt in either case, but new options reach only a player created later.
        if(this.url == null || !this.url.equals(url)){
            releasePlayer();
        }
        this.url = url;
        updateDomains(url);
    }
 
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        if (this.progressBar instanceof SeekBar) {
            SeekBar seeker = (SeekBar)this.progressBar;
            seeker.setOnSeekBarChangeListener(seekBarListener);
            seeker.setThumbOffset(1);
        }
        // Progress is kept in thousandths: refreshProgress and the seek listener both use the
        // 0..1000 scale.
        this.progressBar.setMax(1000);
    }
 
    public void setDurationView(TextView durationView) {
        this.durationView = durationView;
    }
 
    public void setPositionView(TextView positionView) {
        this.positionView = positionView;
    }
 
    public void addIconView(ImageView iconView, int playingResId, int pausedResId) {
        // Icons added this way stay visible while paused, even if hideIconsOnPause is set.
        addIconView(iconView, playingResId, pausedResId, true);
    }


    public void addIconView(ImageView iconView, int playingResId, int pausedResId, boolean keepVisible) {
        iconViews.add(iconView);
        playingIconResIds.add(playingResId);
        pausedIconResIds.add(pausedResId);
        iconKeepVisible.add(keepVisible);
    }
 
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
 
    public int getStreamType(){
        return this.streamType;
    }
 
    public void setMediaCodecMode(int mode) {
        this.mediaCodecMode = mode;
    }
 
    public boolean isVodStream() {
        return streamType == STREAM_TYPE_VOD;
    }
 
    public void release(){
        // Pending reconnects are cleared first so a queued message cannot rebuild the player after
        // release.
        reconnectHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
    }
 
    public boolean isCompleted() {
        return completed;
    }
 
    public void onPlayerTap(){
        // Pauses or resumes playback, then shows controls and restarts their hide timer.
        togglePlayback();
        showControls(hideDelay);
    }

 
    public void onActivityResumed(){
        	// Only live streams track this flag; VOD streams use paused instead.
        	if(this.streamType == STREAM_TYPE_LIVE){
        		activityPaused = false;
                }
    }
 
    public void onActivityPaused(){
        // The player is paused for both stream types. For live streams, the flag also blocks
        // reconnects until onActivityResumed.
        if(this.streamType == STREAM_TYPE_LIVE){
            activityPaused = true;
        }else{
            paused = true;
        }
        if(player != null){
            player.pause();
        }
    }
 
    public boolean isPlaying(){
        boolean isPlaying = false;
        if(player != null){
            isPlaying = player.isPlaying();
        }
        return isPlaying;
    }
 
    public void resumePlayback(){
        // After completion, the player is rebuilt from the URL. Otherwise it is started in place,
        // which expects a player to exist.
        if(completed){
            if(playListener != null){
                playListener.onLiveShowProgress();
            }
            releasePlayer();
            preparePlayer();
        }else{
            player.start();
        }
    }
 
    public void stopPlayback(){
        if(player != null){	
            player.stop();
            player.reset();
            player.release();
        }
        // Marking the stream completed makes a later resumePlayback rebuild the player instead of
        // calling start on null.
        completed = true;
        player = null;
    }
 
    private void detachDisplay(){
        if(player != null){
            player.setDisplay(null);
        }
    }
 
    private void releasePlayer(){
        // Does nothing when there is no player. Setting it to null routes the next preparePlayer
        // call to the build path.
        if(player != null){
            if(debug){
                Log.d(TAG, "release");
            }
            player.stop();
            player.release();
            player = null;
        }
    }
 
    private void preparePlayer(){
         if(player != null){
             // A surviving player is reattached after 500 ms on the calling thread's looper. A VOD
             // stream seeks to its current position, and playback starts if it is stopped.
             // onLiveShowComplete is called on both branches.
             new Handler().postDelayed(new Runnable(){
                 @Override
                 public void run(){
                     // player is read when the runnable runs, not when it is posted. If
                     // releasePlayer runs during the 500 ms delay, there is nothing to reattach.
                     if(player == null){
                         return;
                     }
                     player.setDisplay(surfaceView.getHolder());
                     if(!liveShow){
                         player.seekTo(player.getCurrentPosition());
                         if(debug){
                             Log.d(TAG, "prepare seekTo");
                         }
                     }else{
                         if(debug){
                             Log.d(TAG, "prepare live show");
                         }
                     }

                     if(!player.isPlaying()){
                         player.start();
                         if(playListener != null){
                             playListener.onLiveShowComplete();
                         }
                         if(debug){
                             Log.d(TAG, "prepare start");
                         }
                     }else{
                         if(debug){
                             Log.d(TAG, "prepare isPlaying");
                         }
                         if(playListener != null){
                             playListener.onLiveShowComplete();
                         }
                     }
                 }
             }, 500);
        }else{
            if(debug){
                Log.d(TAG, "prepare work");
            }
            // Failures here are logged and the player is released, so a later call builds a new
            // one.
            try {
                // New player path: wires every listener, keeps the screen on and holds a partial
                // wake lock during playback, then prepares asynchronously. preparedListener starts
                // playback once preparation finishes.
                player  = new PLMediaPlayer(this.context, options);
                player.setOnPreparedListener(preparedListener);
                player.setOnVideoSizeChangedListener(videoSizeListener);
                player.setOnCompletionListener(completionListener);
                player.setOnErrorListener(errorListener);
                player.setOnInfoListener(infoListener);
                player.setOnBufferingUpdateListener(bufferingListener);
                player.setOnSeekCompleteListener(seekCompleteListener);
                player.setScreenOnWhilePlaying(true);
                player.setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                if(debug){
                    Log.e(TAG, "defaultUrl:" + this.url);
                }
                player.setDataSource(this.url);
                player.setDisplay(surfaceView.getHolder());
                player.prepareAsync();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                releasePlayer();
                if(debug){
                    Log.e(TAG, "UnsatisfiedLinkError", e);
                }
            }catch (IllegalArgumentException e){
                e.printStackTrace();
                releasePlayer();
                if(debug){
                    Log.e(TAG, "IllegalArgumentException", e);
                }
            }catch (IllegalStateException e){
                e.printStackTrace();
                releasePlayer();
                if(debug){
                    Log.e(TAG, "IllegalStateException", e);
                }
            }catch (IOException e){
                e.printStackTrace();
                releasePlayer();
                if(debug){
                    Log.e(TAG, "IOException", e);
                }
            }
        }
    }

    public PlayListener getPlayListener(){
        return this.playListener;
    }

    public void setPlayListener(PlayListener playListener){
        this.playListener = playListener;
    }
 
    /**
     * Callbacks fire as follows. onLiveShowStart fires on surface creation. onLiveShowComplete
     * fires on start or on info code 702. onVodPlayComplete fires on completion when a progress
     * bar is set. onLiveShowProgress fires after a drag or a rebuild after completion.
     * onLiveShowError fires with the code whenever a reconnect is scheduled.
     */
    public interface PlayListener {
 
        void onLiveShowStart();
 
        void onLiveShowComplete();
 
        void onVodPlayComplete();
 
        void onLiveShowProgress();
   
        void onLiveShowError(int result);
    }


    private void logMetadata(){
        // Reads from the current player and also shows controls, so info events restart the
        // progress loop.
        HashMap<String, String> metadata = player.getMetadata();
        showControls(hideDelay);
        logMessage(metadata.toString());
    }
 
    /**
     * Messages reach the log only when debug is on.
     */
    private void logMessage(String message){
        if(debug){
            Log.d(TAG, "" + message);
        }
        if(activityPaused){
        }
    }
 
    private void scheduleReconnect(int errorCode) {
        logMessage("正在重连...");
        if(playListener != null){
            playListener.onLiveShowError(errorCode);
        }
        // Clears any queued reconnect so only one is pending. The error code travels in arg1 so
        // the handler can reschedule with it.
        reconnectHandler.removeCallbacksAndMessages(null);
        Message message = reconnectHandler.obtainMessage(1);
        message.arg1 = errorCode;
        reconnectHandler.sendMessageDelayed(message, 500);
    }
 
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

 
    /**
     * Always returns true, so it never blocks a reconnect.
     */
    public static boolean isNetworkReady() {
        return true;
    }
  

    /**
     * Returns the delay in ms before the next refresh, or 0 when there is no player or a drag is
     * in progress.
     */
    private long refreshProgress() {
        long next = 0;

        if (player != null && !dragging) {
            long position = player.getCurrentPosition();
            long duration = player.getDuration();

            if (progressBar != null) {
                if (duration > 0) {
                    // Example: position 30000 and duration 120000 give 250 of 1000. A duration of
                    // 0 leaves the bar unchanged.
                    long pos = 1000L * position / duration;
                    progressBar.setProgress((int)pos);
                }
            }

            this.duration = duration;
            if (durationView != null) {
                durationView.setText(formatTime(this.duration));
            }
            if (positionView != null) {
                positionView.setText(formatTime(position));
            }
            // Longer media refreshes more often. Example: duration 120000 gives 120 ms, while
            // duration 40000 gives 800 ms.
            if(duration > 50000L){
                next = duration / 1000L;
            }else{
            	next = duration / 50L;
            }
        }
        return next;
    }
 
    private static String formatTime(long position) {
        // Example: 3725000 ms gives "01:02:05" and 125000 ms gives "02:05". Minutes are taken mod
        // 60 because hours are shown separately.
        int seconds = (int) (position / 1000);
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
 
    public void showControls(int timeout) {
        if (!progressUpdating) {
            progressUpdating = true;
        }
        updateIcons();

        // Sends an immediate refresh that starts the loop.
        progressHandler.sendEmptyMessage(2);

        // A timeout of 0 schedules no hide and also leaves any hide already queued in place.
        if (timeout != 0) {
            progressHandler.removeMessages(1);
            progressHandler.sendMessageDelayed(progressHandler.obtainMessage(1), timeout);
        }
    }
 
    public void hideControls() {
        // Stops only the refresh loop; it changes no view visibility itself.
        if (progressUpdating) {
            try {
                progressHandler.removeMessages(2);
            } catch (IllegalArgumentException ex) {
                // ignored
            }
            progressUpdating = false;
        }
    }
 
    public void setHideIconsOnPause(boolean hideIconsOnPause) {
        this.hideIconsOnPause = hideIconsOnPause;
    }
  

    private void updateIcons() {
        if (player != null && iconViews.size() > 0) {
            for(int i = 0; i < iconViews.size(); i++){
                ImageView iconView = iconViews.get(i);
                if (player.isPlaying()) {
                    // A playing resource of -1 hides that icon while playing. While paused, an
                    // icon is hidden only if hideIconsOnPause is set and that icon is not marked
                    // keepVisible.
                    if(playingIconResIds.get(i) != -1){
                        iconView.setImageResource(playingIconResIds.get(i));
                        iconView.setVisibility(View.VISIBLE);
                    }else{
                        iconView.setVisibility(View.GONE);
                    }
                } else {
                    if (hideIconsOnPause && !iconKeepVisible.get(i)) {
                        iconView.setVisibility(View.GONE);
                    } else {
                        iconView.setImageResource(pausedIconResIds.get(i));
                        iconView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    private void togglePlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else {
            	// Goes through resumePlayback, so a completed stream is rebuilt rather than
            	// restarted.
            	resumePlayback();
            }
            updateIcons();
        }
    }


}

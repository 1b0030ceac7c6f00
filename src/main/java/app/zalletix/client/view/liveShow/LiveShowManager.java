/*
 * Controls a live-show session from one object. bindLiveService binds the player service, and only
 * its onServiceConnected callback fills playerManager, so most player calls here need that
 * connection first. The manager moves playback between a full-screen activity and a floating
 * overlay window. While the window is up, it pauses on screen-off and follows app foreground
 * changes. It also runs group chat through a TribeWork, forwards its callbacks to a
 * TribeWorkListener, and turns LiveEventBean posts from EventBus into chat messages. A one-second
 * ticking thread makes the server heartbeat call every interval seconds, and disconnect tears down
 * the binding, heartbeat, receiver and EventBus subscription.
 */
package app.zalletix.client.view.liveShow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.AddressCenter;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.liveShow.LiveBean;
import app.zalletix.client.model.javabean.liveShow.LiveEventBean;
import app.zalletix.sdk.IM.ContactInfo;
import app.zalletix.a15860.sdk.IM.ContactManager;
import app.zalletix.a15860.sdk.IM.IMManager;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.bean.CustomMsgBean;
import com.custom.NotifyDataListener;
import com.custom.TribeWork;
import com.dalrovex.pldroidplayer.PLMediaPlayerManager;
import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.dialog.BaseConfirmDialog;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * liveShow Functional manager class，提供了对外方法接口
 *
 */

public class LiveShowManager {

    /**
     * Request code passed to startActivityForResult when opening overlay settings, so the calling
     * activity can recognise the result in onActivityResult.
     */
    public static final int REQUEST_OVERLAY_PERMISSION = 1001;
    /**
     * Floating overlay built lazily in showWindow with the application context and reused
     * afterwards; null until the first showWindow that gets past the permission check.
     */
    private FloatingPlayerWindow liveWindow;
    private Handler mainHandler;
    /**
     * Set only in onServiceConnected, so methods below that use it without a null check must not
     * run before the service connects.
     */
    private PLMediaPlayerManager playerManager;
    /**
     * True only after onServiceConnected ran with a serviceListener set; disconnect releases the
     * player and unbinds only when it is true.
     */
    private boolean connected;
    private LiveShowServiceListener serviceListener;
    private BroadcastReceiver screenReceiver;
    private TribeWork tribeWork;
    /**
     * Loop flag read by HeartBeatThread on each tick; clearing it in disconnect ends the loop at
     * the next check.
     */
    private boolean heartBeating = false;
    private HeartBeatThread heartBeatThread;
    private TribeWorkListener tribeWorkListener;
    /**
     * level and isOwnMember come from setLiveInfo and are copied into every chat message built in
     * onSendMsgEvent; both are null until setLiveInfo runs.
     */
    private String level;
    private String isOwnMember;
    /**
     * Built with the Looper of the thread that first calls startHeartBeat; HeartBeatThread posts
     * empty messages to it, so the API call runs on that thread rather than on the ticking one.
     */
    private Handler heartBeatHandler;
    private KickOutDialog kickOutDialog;
    /**
     * Set via setActivity; the kick-out dialog in onUserRemoved is built on it, so it must be set
     * before a removal arrives while no floating window is shown.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setServiceListener(LiveShowServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    public void setTribeWorkListener(TribeWorkListener tribeWorkListener) {
        this.tribeWorkListener = tribeWorkListener;
    }

    /**
     * Subscribes at construction so onSendMsgEvent receives LiveEventBean posts.
     */
    public LiveShowManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * Starts binding; the player is not usable until onServiceConnected fires. BIND_AUTO_CREATE
     * creates the service if it is not running. mainHandler is made here on the calling thread and
     * later carries the window show and hide calls from the background listener.
     */
    public void bindLiveService(String serviceAction, Context context) {
        Intent service = new Intent(context, PLMediaPlayerService.class);
        service.setAction(serviceAction);
        context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        mainHandler = new Handler();
        registerScreenReceiver();
        // disconnect unregisters this manager, so a new live show subscribes it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Reuses one TribeWork across calls but re-initialises it each time with the current self
     * contact, app key, tribe id and masked nick. loadSelfContact runs first so getSelfContact
     * returns a loaded contact. The intent is kept by the disband callback for reopening full
     * screen.
     */
    public TribeWork initTribeWork(final Intent intent, long tribeId) {
        LogUtil.debug("LiveShow", "initTribeWork");
        if (tribeWork == null) {
            tribeWork = new TribeWork();
        }
        ContactManager.getInstance().loadSelfContact();
        ContactInfo self = ContactManager.getInstance().getSelfContact();
        tribeWork.init(App.getContext(), AppSession.appKey, self.getUserId(), tribeId, maskNick(AppSession.session.getUserNick()), AppSession.session.getCustomerLogo());
        tribeWork.setNotifyDataListener(new NotifyDataListener() {

            @Override
            public void tribeDisband() {
                LogUtil.debug("LiveShow", "tribeDisband");
                if (tribeWorkListener != null)
                    tribeWorkListener.tribeDisband();
                // When the group is disbanded while the floating window is up, the intent is
                // marked as a finished real-time show with an empty media URL and reopened full
                // screen, which also removes the window.
                if (isLiveWindowShowing()) {
                    intent.putExtra("EXTRA_REAL_TIME_END", true);
                    intent.putExtra("EXTRA_MEDIA_URL", "");
                    showFullScreen(intent);
                }
            }

            @Override
            public void updateMessageNotify(CustomMsgBean customMsgBean, boolean isMyMsg, int unreadCount) {
                if (customMsgBean != null)
                    LogUtil.debug("LiveShow", "customMsgBean:" + customMsgBean.getMessageBody());
                if (tribeWorkListener != null)
                    tribeWorkListener.updateMessageNotify(customMsgBean, isMyMsg, unreadCount);
            }

            @Override
            public void sendMessageError() {
                if (tribeWorkListener != null)
                    tribeWorkListener.sendMessageError();
            }

            @Override
            public void onUserRemoved(YWTribe ywTribe, YWTribeMember ywTribeMember) {
                // A removed user watching in the floating window loses the window and gets a
                // toast; otherwise a kick-out dialog is shown on the activity from setActivity.
                if (liveWindow != null && liveWindow.isShown()) {
                    liveWindow.removeFromWindow();
                    ToastUtils.show(App.getContext(), "您已被移出群");
                } else {
                    kickOutDialog = new KickOutDialog(LiveShowManager.this.activity);
                    kickOutDialog.show();
                }
            }
        });

        return tribeWork;

    }

    /**
     * Registers once on the application context, guarded by the null check; disconnect unregisters
     * and clears the field so the next bindLiveService registers a new one.
     */
    public void registerScreenReceiver() {
        if (screenReceiver == null) {
            final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            screenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Screen changes affect playback only while the floating window is showing;
                    // full-screen playback is not touched here.
                    if (liveWindow != null && liveWindow.isShown()) {
                        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                            stopPlayer();
                        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                            resumePlayer();
                        }
                    }
                }
            };
            App.getContext().registerReceiver(screenReceiver, filter);
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }

        @Override
        public void onServiceConnected(ComponentName componentName, final IBinder iBinder) {
            // From here on, the manager's player methods have a player to act on.
            playerManager = ((PLMediaPlayerService.PLMediaPlayerBinder) iBinder).getPLMediaPlayerManager();

            ((PLMediaPlayerService.PLMediaPlayerBinder) iBinder).setPackageName(App.getContext().getPackageName());
            // Foreground and background changes matter only while the floating window shows. Going
            // to the background pauses the player and hides the window, and returning resumes it
            // and shows the window. The view changes go through mainHandler, so they run on the
            // thread that called bindLiveService.
            playerManager.setBackgroundListener(new PLMediaPlayerManager.AppOnBackGroundListener() {
                @Override
                public void onCheck(final boolean foreground) {
                    if (isLiveWindowShowing()) {
                        if (!foreground) {
                            playerManager.onActivityPaused();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    liveWindow.hide();
                                }
                            });
                        } else {
                            playerManager.onActivityResumed();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    liveWindow.show();
                                }
                            });
                        }
                    }
                }
            });
            // connected is set only together with the listener callback, so without a
            // serviceListener this manager never counts as connected.
            if (serviceListener != null) {
                serviceListener.onConnected();
                connected = true;
            }

        }

    };

    public boolean isLiveWindowShowing() {
        return liveWindow != null && liveWindow.isShown();
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * The URL is set on the player whenever it exists, but the heartbeat starts only when
     * isPlaying() is false. The thread and handler are created once and kept, and the isAlive
     * check prevents a second start() on a running thread, which Thread forbids.
     */
    public void startHeartBeat(String url, int heartBeatInterval, final String showId) {
        if (playerManager != null) {
            playerManager.setUrl(url);
        }
        if (!isPlaying()) {
            if (heartBeatThread == null)
                heartBeatThread = new HeartBeatThread(heartBeatInterval);
            if (heartBeatHandler == null)
                heartBeatHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        LogUtil.debug("heartBeatIntervals", "sendHeartBeatMessage");
                        // Response and failure are both ignored, so each heartbeat is
                        // fire-and-forget.
                        ResponseHandler handler = new ResponseHandler(new Activity(), false, false) {
                            @Override
                            public void onApiResponse(ApiResponse response) throws Exception {
                            }

                            @Override
                            public void onFailure(int e) {
                            }
                        };
                        // Sends the customer id as a string and the showId captured by the
                        // startHeartBeat call that first built this handler; later calls reuse the
                        // handler and their showId is not used.
                        EasySupportApi.getInstance().sendHeartBeatMessage(String.valueOf(AppSession.session.getCustomerId()), showId, handler);
                        return false;
                    }
                });
            // Set before starting the thread so its while loop runs instead of exiting at once.
            heartBeating = true;

            LogUtil.debug("heartBeatIntervals", "start");
            if (!heartBeatThread.isAlive())
                heartBeatThread.start();
        }
    }

    public void setPlayListener(PLMediaPlayerManager.PlayListener playListener) {
        if (playerManager != null) {
            playerManager.setPlayListener(playListener);
        }
    }

    public void seekTo(int seekPosition) {
        if (playerManager != null) {
            playerManager.setStreamType(seekPosition);
        }
    }

    public void bindProgressBar(ProgressBar progressBar) {
        playerManager.setProgressBar(progressBar);
    }

    public void showTextView(TextView textView) {
        textView.setVisibility(TextView.VISIBLE);
        playerManager.setPositionView(textView);
    }

    public void hideTextView(TextView textView) {
        textView.setVisibility(TextView.VISIBLE);
        playerManager.setDurationView(textView);
    }

    public void setMuted(boolean b) {
        playerManager.setHideIconsOnPause(b);
    }

    public void showCover(ImageView imageView, int width, int height) {
        playerManager.addIconView(imageView, width, height);
    }

    public void showCoverWithFlag(ImageView imageView, int width, int height, boolean requestFocus) {
        playerManager.addIconView(imageView, width, height, requestFocus);
    }

    public void pausePlayer() {
        playerManager.onPlayerTap();
    }

    public void setSurfaceView(SurfaceView liveView) {
        if (playerManager != null) {
            playerManager.setSurfaceView(liveView);
        }
    }

    /*
     * The player calls below were obfuscated (a()..l()); they are named by the player class's own
     * order of its no-argument members (getBackgroundState a, getStopOnBackground b, getStreamType c,
     * isVodStream d, release e, isCompleted f, onPlayerTap g, onActivityResumed h, onActivityPaused i,
     * isPlaying j, resumePlayback k, stopPlayback l), which also fits their return types. So
     * isPlaying() here tells a replay (VOD) stream, and isPlayerBusy() whether the player plays.
     */
    public boolean isPlayerPrepared() {
        return playerManager != null && playerManager.isCompleted();
    }

    public void resumePlayer() {
        if (playerManager != null)
            playerManager.onActivityResumed();
    }

    public void stopPlayer() {
        if (playerManager != null)
            playerManager.onActivityPaused();
    }

    public void releasePlayer() {
        if (playerManager != null) {
            playerManager.resumePlayback();
        }
    }

    public void destroyPlayer() {
        if (playerManager != null)
            playerManager.stopPlayback();
    }

    public boolean isPlaying() {
        return playerManager != null ? playerManager.isVodStream() : false;
    }

    public boolean isPlayerBusy() {
        return playerManager != null ? playerManager.isPlaying() : false;
    }

    public void hideLiveWindow() {
        if (liveWindow != null) {
            liveWindow.removeFromWindow();
        }
    }

    /**
     * Removes the overlay, then launches the intent from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags the intent already had. Background play
     * is then turned off on the player.
     */
    public void showFullScreen(Intent intent) {
        LogUtil.debug("fullScreenEvent", "showFullScreen");
        hideLiveWindow();

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);

        setBackgroundPlay(false);
    }

    public interface OnShowWindowListener {
        void onShow(boolean show);
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    private void openOverlaySettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
        activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
    }

    /**
     * Without overlay permission on Android M and later, shows a confirm dialog whose confirm
     * button opens the overlay settings, reports false to the listener and returns, leaving the
     * activity open. Otherwise it reports true, reuses or builds the window, attaches the intent
     * and bean, adds the window, turns on background play and finishes the activity.
     */
    public void showWindow(final Intent intent, final Activity activity, LiveBean liveBean, final OnShowWindowListener listener) {
        LogUtil.debug("fullScreenEvent", "showWindow:" + intent.getExtras());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            final BaseConfirmDialog dialog = new BaseConfirmDialog(activity);
            TextView contentText = new TextView(activity);
            contentText.setTextSize(15);
            contentText.setTextColor(activity.getResources().getColor(R.color.dark_text_color));
            contentText.setText("您的手机没有打开悬浮窗权限，是否去开启");
            contentText.setGravity(Gravity.CENTER);
            contentText.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(activity, 92.0F)));
            dialog.setBaseDialogContentView(contentText);
            dialog.setCancelText("下次再说");
            dialog.setCancelTextColor(activity.getResources().getColor(R.color.light_text_color));
            dialog.setConfirmText("立即前往");
            dialog.setConfirmTextColor(activity.getResources().getColor(R.color.dark_text_color));
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openOverlaySettings(activity);
                }
            });
            dialog.show();
            if (listener != null)
                listener.onShow(false);
            return;
        }

        if (listener != null)
            listener.onShow(true);
        if (liveWindow == null) {
            // Built on the application context so the window outlives the activity finished below;
            // screen width is read once, from the first activity passed in.
            liveWindow = new FloatingPlayerWindow(App.getContext());
            liveWindow.setScreenWidth(DensityUtils.getScreenWidth(activity));
        }
        liveWindow.setIntent(intent);
        liveWindow.setLiveBean(liveBean);
        // With a listener, adding is delayed 1500 ms on a Handler of the calling thread, so the
        // activity is already finished when the window appears. Without a listener, the window is
        // added at once.
        if (listener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveWindow.addToWindow();
                }
            }, 1500);
        } else {
            liveWindow.addToWindow();
        }
        AddressCenter.getInstance().postWindowShowing();

        setBackgroundPlay(true);
        activity.finish();
    }

    private void setBackgroundPlay(boolean backgroundPlay) {
        if (playerManager != null) {
            playerManager.setStopOnBackground(backgroundPlay);
        }
    }


    /**
     * Only when connected, it releases the player, unbinds, stops the heartbeat loop and drops the
     * screen receiver. heartBeatThread is nulled 100 ms later so the next startHeartBeat builds a
     * new thread, since a finished Thread cannot be started again; the old thread exits at its
     * next flag check, within about a second. EventBus is unregistered in every case.
     */
    public void disconnect(Context context) {
        if (connected) {
            playerManager.release();
            context.unbindService(serviceConnection);
            connected = false;
            heartBeating = false;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    heartBeatThread = null;
                }
            }, 100);

            LogUtil.debug("heartBeatIntervals", "onServiceDisconnected");
            if (screenReceiver != null) {
                App.getContext().unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
        }

        EventBus.getDefault().unregister(this);

    }

    interface LiveShowServiceListener {
        void onConnected();
    }

    public interface TribeWorkListener {
        void tribeDisband();

        void updateMessageNotify(CustomMsgBean customMsgBean, boolean isMyMsg, int unreadCount);

        void sendMessageError();
    }


    /**
     * Runs on the main thread. Logs the IM client in with the self contact, then builds a message
     * from the masked nick, level, customer id and isOwnMember and sends it through tribeWork, so
     * initTribeWork must have run first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgEvent(LiveEventBean liveEventBean) {
        ContactManager.getInstance().loadSelfContact();
        ContactInfo self = ContactManager.getInstance().getSelfContact();
        IMManager.getInstance().loginWithContact(self);
        CustomMsgBean messageBody = new CustomMsgBean();
        String tempNick = maskNick(AppSession.session.getUserNick());
        messageBody.setNick(tempNick);
        messageBody.setLevel(level);
        messageBody.setSenderId(AppSession.session.getCustomerId() + "");
        messageBody.setSenderType("0");
        messageBody.setIsOwnMember(isOwnMember);
        // Event types map to message types as follows: 0 (cart add) to 7, 1 (purchase) to 6, and
        // both 2 and 3 (sharing) to 8 with different text.
        switch (liveEventBean.getEventType()) {
            case 0:
                messageBody.setMessageType(7);
                fillMessageText(messageBody, tempNick + " 添加商品至购物车");
                break;
            case 1:
                messageBody.setMessageType(6);
                fillMessageText(messageBody, tempNick + " 购买了商品");
                break;
            case 2:
                messageBody.setMessageType(8);
                fillMessageText(messageBody, tempNick + " 分享了直播");
                break;
            case 3:
                messageBody.setMessageType(8);
                fillMessageText(messageBody, tempNick + " 正在分享直播");
                break;
        }
        tribeWork.sendMessage(messageBody);
    }

    /**
     * Content and summary get the same text.
     */
    private void fillMessageText(CustomMsgBean messageBody, String text) {
        messageBody.setContent(text);
        messageBody.setSummary(text);
    }

    /**
     * Empty or null nicks become an empty string. Mobile numbers keep the first three and last
     * four characters, so 13812345678 becomes 138****5678, and other nicks pass unchanged.
     */
    private String maskNick(String nickName) {
        if (!StringUtils2.isEmpty(nickName)) {
            if (PhoneValidator.isMobile(nickName))
                nickName = nickName.substring(0, 3) + "****" + nickName.substring(nickName.length() - 4, nickName.length());
        } else
            nickName = "";
        return nickName;
    }

    void setLiveInfo(String level, String isOwnMember) {
        this.isOwnMember = isOwnMember;
        this.level = level;
    }

    /**
     * Counts seconds and asks heartBeatHandler for one heartbeat each time the count reaches a
     * positive multiple of interval. A non-positive interval makes run return at once, which also
     * avoids dividing by zero.
     */
    private class HeartBeatThread extends Thread {

        private int interval;

        public HeartBeatThread(int interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            if (interval > 0) {
                LogUtil.debug("heartBeatIntervals", "run");
                int currentSecond = 0;
                while (heartBeating) {
                    LogUtil.debug("heartBeatIntervals", "count:" + currentSecond % interval);
                    // Count 0 is skipped because 0 / interval is 0. With interval 30, sends happen
                    // at counts 30, 60, 90 and so on, roughly every 30 seconds, since each tick
                    // sleeps one second.
                    if (currentSecond / interval != 0 && currentSecond % interval == 0) {
                        //send
                        heartBeatHandler.sendEmptyMessage(0);
                    }
                    currentSecond++;
                    try {
                        sleep(1 * 1000);
                    } catch (InterruptedException e) {
                        // An interrupt only shortens that tick; the loop goes on while
                        // heartBeating is true.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

/*
 * Runs a full-screen live or replay video screen as an abstract base activity that subclasses
 * finish through initView, showNormal and the onShowOneViewOrAll hook. onCreate reads the intent
 * extras, builds the layout, and starts playback through initAfterBind, either at once when the
 * shared live-show manager is already connected or later from onConnected after binding. Player
 * callbacks swap a loading overlay in and out of loading_container. A background ticker thread
 * counts elapsed broadcast seconds and posts formatted text to the UI thread until the activity
 * finishes or onDestroy sets the loop flag. Tapping the goods icon narrows the video to a centred
 * 9:16 column, and tapping the video restores it to full size.
 */
package app.zalletix.client.view.liveShow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.a15860.center.AppConstants;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.liveShow.LiveBean;
import app.zalletix.client.model.javabean.liveShow.LiveEventBean;
import app.zalletix.client.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.client.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;

import com.dalrovex.pldroidplayer.PLMediaPlayerManager;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.BadgeView;
import com.sylarix.module.common.LogUtil;
import com.umeng.socialize.UMShareAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LiveShowBaseActivity extends AppCompatActivity implements View.OnClickListener, LiveShowManager.LiveShowServiceListener, PLMediaPlayerManager.PlayListener {

    /**
     * Set true when the goods collection icon is tapped. Nothing in this class sets it back to
     * false.
     */
    protected boolean showGoods;
    /**
     * Heartbeat interval from the intent, defaulting to -1. It is only passed on to
     * startHeartBeat.
     */
    int heartBeatIntervals;
    String liveId;
    LiveBean liveShowInfoBean;
    String mediaUrl;
    /**
     * Play type from the intent, defaulting to -1. A value of 0 selects the replay texts, hides
     * the online count and maps to product typeCode "2". Only 1 selects the bean's own share text,
     * so -1 takes the composed share text just as 0 does.
     */
    private int type;
    /**
     * Elapsed broadcast seconds. refreshTime sets it on the UI thread and the ticker thread
     * increments it, so both threads write it.
     */
    long liveSeconds;
    /**
     * The running ticker, if there is one. The thread sets this field back to null when its loop
     * ends, which lets refreshTime start a new one later.
     */
    private Thread refreshTimeThread;
    private RelativeLayout goodsListRl;
    protected LiveShowGoodsAdapter goodsListAdapter;
    private ListView goodsListElv;
    /**
     * Set true by a sticky WindowShowingEvent.
     */
    protected boolean showWindow = false;
    /**
     * Guards showNormalLayout so that the restore and unmute steps only run after showGoodsList
     * has run.
     */
    boolean isShowGoodsList;
    /**
     * Loop flag for the ticker thread. onDestroy sets it true, which ends the loop.
     */
    private volatile boolean isConnectBreakUp = false;
    /**
     * Kept so that onActivityResult can repeat showWindow with the same listener when request 1001
     * returns.
     */
    protected LiveShowManager.OnShowWindowListener onShowWindowListener;

    /**
     * Intent extra keys that initValue reads. The two int extras fall back to -1 when they are
     * absent.
     */
    public static final String EXTRA_PLAY_TYPE = "EXTRA_PLAY_TYPE";
    public static final String EXTRA_MEDIA_URL = "EXTRA_MEDIA_URL";
    public static final String EXTRA_LIVE_SHOW_INFO = "EXTRA_LIVE_SHOW_INFO";
    public static final String EXTRA_REAL_TIME_HEART_BEAT_INTERVALS = "EXTRA_REAL_TIME_HEART_BEAT_INTERVALS";
    public static final String EXTRA_LIVE_ID = "EXTRA_LIVE_ID";

    /**
     * Called from onCreate after setContentView and initValue but before initHeadView. Intent
     * fields are therefore set at this point, but the header has not been filled yet.
     */
    public abstract void initView( );


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Puts the window in full screen before the content view is set.
        getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置屏幕常亮

        EventBus.getDefault().register(this);
        // setContentView has to run before any findViewById below. initValue also has to run
        // before initView and initHeadView, because both read the intent fields it sets.
        setContentView(R.layout.activity_live_show_base);
        initValue();
        initView( );
        initHeadView();
        // The goods panel is inflated hidden into the surface container. initGoodsList must run
        // after this step because it looks up views inside that panel.
        attackViewInSurfaceLayout(R.layout.layout_live_show_goods);
        initGoodsList();
        findViewById(R.id.surface_view_ll).setOnClickListener(this);
        // When the manager is already connected, playback setup runs immediately. Otherwise this
        // activity registers as the service listener and binds, and onConnected later calls
        // initAfterBind.
        if (App.getContext().getLiveShowManager().isConnected()) {
            initAfterBind();
        } else {
            App.getContext().getLiveShowManager().setServiceListener(this);
            App.getContext().getLiveShowManager().bindLiveService("LiveShowManager", App.getContext());
        }

    }

    @Override
    protected void onDestroy( ) {
        super.onDestroy( );
        // Ends the ticker loop on its next pass and stops bus delivery to this activity.
        isConnectBreakUp = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the goods list to a fresh adapter. A tapped item opens its detail page only after
     * showWindow reports that the window was shown.
     */
    private void initGoodsList( ) {
        goodsListRl = (RelativeLayout) findViewById(R.id.layout_live_show_real_time_goods_list_rl);
        goodsListElv = (ListView) findViewById(R.id.layout_live_show_real_time_goods_list_elv);
        goodsListAdapter = new LiveShowGoodsAdapter(this);
        goodsListElv.setAdapter(goodsListAdapter);
        goodsListElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final LiveShowGoodsBean goods = (LiveShowGoodsBean) goodsListAdapter.getItem(position);
                if (goods != null) {
                    // Any type other than 0, including the default -1, maps to "1".
                    final String typeCode = type == 0 ? "2" : "1";
                    showWindow(new LiveShowManager.OnShowWindowListener() {
                        @Override
                        public void onShow(boolean isShow) {
                            if (isShow) {
                                PageNavigator.openLiveProductDetail(LiveShowBaseActivity.this, liveId, typeCode, goods.getLocalItemId(), goods.getStoreId());
                            }
                        }
                    });
                }
            }
        });

        // The add button gets a click listener and a styled fill border, sized from 16dp converted
        // to pixels and coloured with main_color.
        Button button = (Button) findViewById(R.id.layout_live_show_real_time_goods_list_add_btn);
        button.setOnClickListener(this);
        ViewStyler.getInstance().applyStyledFillBorder(button, DensityUtils.dip2px(LiveShowBaseActivity.this, 16.0F), R.color.main_color);
    }


    @Override
    public void onVodPlayComplete( ) {

    }

    /**
     * Because sticky is true, this also receives a WindowShowingEvent that was posted before
     * register ran in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WindowShowingEvent windowShowingEvent) {
        showWindow = true;
    }

    protected String getStoreId( ) {
        // Returns the storeId of the first goods item, or an empty string when the adapter has no
        // models.
        return CollectionUtils.isEmpty(goodsListAdapter.getModels()) ? "" : ((LiveShowGoodsBean) goodsListAdapter.getItem(0)).getStoreId();
    }


    /**
     * Shows the online-count view and clamps the count to at least 1, so a count of 0 or less is
     * displayed as 1.
     */
    protected void updateNum(int num) {
        findViewById(R.id.layout_live_show_head_num_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.layout_live_show_head_num_tv)).setText(String.format("%d人在线", num > 1 ? num : 1));
    }

    /**
     * Hides every direct child of the given header except layout_live_show_head_rl. It then gives
     * the video container height 0 and weight 1 so that it shares the vertical space with the now
     * visible goods panel, and mutes playback.
     */
    void showGoodsList(int headViewLayoutId) {
        ViewGroup rootLayout = (ViewGroup) findViewById(headViewLayoutId);
        showOneViewOrAll(rootLayout, R.id.layout_live_show_head_rl, false);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.surface_view_ll);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
        goodsListRl.setVisibility(View.VISIBLE);
        isShowGoodsList = true;
        App.getContext().getLiveShowManager().setMuted(true);
    }

    /**
     * Reverses showGoodsList: it hides the panel, returns the video container to MATCH_PARENT with
     * weight 0, shows all header children again and unmutes playback.
     */
    void showNormalLayout(int headViewLayoutId) {
        if (isShowGoodsList) {
            goodsListRl.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.surface_view_ll);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.weight = 0;
            ViewGroup rootLayout = (ViewGroup) findViewById(headViewLayoutId);
            showOneViewOrAll(rootLayout, R.id.layout_live_show_head_rl, true);

            isShowGoodsList = false;
            App.getContext().getLiveShowManager().setMuted(false);

        }
    }

    /**
     * The child matching viewId is always made visible. The other children become INVISIBLE, which
     * keeps their space in the layout, or VISIBLE. The subclass hook runs after the loop in both
     * cases.
     */
    private void showOneViewOrAll(ViewGroup viewGroup, int viewId, boolean isShowAll) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view.getId() != viewId) {
                if (isShowAll) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        onShowOneViewOrAll(isShowAll);
    }

    /**
     * Empty hook that subclasses may override to react to the header being collapsed or restored.
     */
    public void onShowOneViewOrAll(boolean isShowAll) {
    }


    /**
     * Replaces whatever is in R.id.container with a newly inflated layout.
     */
    public void attackView(int layoutId) {
        attackView(R.id.container, layoutId);
    }

    public void attackView(int id, int layoutId) {
        RelativeLayout mainLayout = (RelativeLayout) findViewById(id);
        // Inflated with a null parent, so layout params are set explicitly to fill the parent. If
        // the id is not found, the inflated view is simply dropped.
        View childLayout = LayoutInflater.from(App.getContext()).inflate(layoutId, null);
        childLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (mainLayout != null) {
            mainLayout.removeAllViews();
            mainLayout.addView(childLayout);
        }
    }

    public void removeAllView(int id) {
        RelativeLayout mainLayout = (RelativeLayout) findViewById(id);
        if (mainLayout != null) {
            mainLayout.removeAllViews();
        }
    }

    /**
     * Appends the inflated layout, hidden, to the surface container without clearing what is
     * already there. Each call therefore adds one more child.
     */
    public void attackViewInSurfaceLayout(int layoutId) {
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.surface_view_container);
        View childLayout = LayoutInflater.from(App.getContext()).inflate(layoutId, null);
        childLayout.setVisibility(View.GONE);
        mainLayout.addView(childLayout);
    }

    /**
     * Copies the intent extras into fields. The string extras and the bean may come back null when
     * they are absent.
     */
    private void initValue( ) {
        liveShowInfoBean = (LiveBean) getIntent().getSerializableExtra(EXTRA_LIVE_SHOW_INFO);
        mediaUrl = getIntent().getStringExtra(EXTRA_MEDIA_URL);
        type = getIntent().getIntExtra(EXTRA_PLAY_TYPE, -1);
        liveId = getIntent().getStringExtra(EXTRA_LIVE_ID);
        heartBeatIntervals = getIntent().getIntExtra(EXTRA_REAL_TIME_HEART_BEAT_INTERVALS, -1);
    }

    @Override
    public void onConnected( ) {
        initAfterBind();
    }

    /**
     * Passes type to seekTo and registers this activity as the play listener. The surface is
     * attached and the heartbeat started only when mediaUrl is non-empty, but the surface view is
     * made visible either way.
     */
    public void initAfterBind( ) {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.player_surfaceView);
        App.getContext().getLiveShowManager().seekTo(type);
        App.getContext().getLiveShowManager().setPlayListener(this);
        if (!StringUtils2.isEmpty(mediaUrl)) {
            App.getContext().getLiveShowManager().setSurfaceView(surfaceView);
        }
        surfaceView.setVisibility(View.VISIBLE);
        if (!StringUtils2.isEmpty(mediaUrl)) {
            App.getContext().getLiveShowManager().startHeartBeat(mediaUrl, heartBeatIntervals, liveId);
        }

    }

    @Override
    public void onLiveShowComplete( ) {
        LogUtil.debug("PLMediaPlayerManager", "onLiveShowComplete");

        // Playback completed, so the loading overlay is cleared from its container.
        removeAllView(R.id.loading_container);
    }

    /**
     * Replaces the overlay with the loading layout and picks a message. Type 0 always gets one
     * text. Other types get a separate text for errorCode -5 and a reconnecting text for every
     * other code. The spinner keeps turning until onLiveShowComplete removes the overlay.
     */
    @Override
    public void onLiveShowError(int errorCode) {
        LogUtil.debug("PLMediaPlayerManager", "onLiveShowError");
        attackView(R.id.loading_container, R.layout.layout_live_show_loading);
        TextView textView = (TextView) findViewById(R.id.live_show_loading_tv);
        if (type == 0) {
            textView.setText("播放异常，马上回来....");
        } else {
            if (errorCode == -5) {
                textView.setText("主播暂时离开，马上回来....");
            } else {
                textView.setText("重连中....");
            }
        }
        ImageView progressIv = (ImageView) findViewById(R.id.layout_live_show_progress_iv);
        showLoading(progressIv);
    }


    /**
     * Shows the entering overlay with the default background image over a translucent black
     * colour. When a bean is present, its cover picture is loaded into the same view, with the
     * default image as the placeholder.
     */
    @Override
    public void onLiveShowStart( ) {
        LogUtil.debug("PLMediaPlayerManager", "onLiveShowStart");
        attackView(R.id.loading_container, R.layout.layout_live_show_loading);
        TextView textView = (TextView) findViewById(R.id.live_show_loading_tv);
        ImageView ivBg = (ImageView) findViewById(R.id.live_show_loading_bg_iv);
        ivBg.setBackgroundColor(Color.parseColor("#90000000"));
        ivBg.setImageResource(R.drawable.img_live_show_bg);

        if (type == 0) {
            textView.setText("正在进入直播回放...");
        } else {
            textView.setText("正在进入直播...");
        }
        if (liveShowInfoBean != null) {
            ImageView imageView = (ImageView) findViewById(R.id.live_show_loading_bg_iv);
            ImageLoader.getInstance().displayImage(liveShowInfoBean.getLivePicUrl(),
                    R.drawable.img_live_show_bg, imageView);
        }
        ImageView progressIv = (ImageView) findViewById(R.id.layout_live_show_progress_iv);
        showLoading(progressIv);
    }

    /**
     * The linear interpolator keeps the rotation at a constant speed instead of easing in and out.
     */
    private void showLoading(ImageView progressIv) {
        Animation operatingAnim = AnimationUtils.loadAnimation(LiveShowBaseActivity.this, R.anim.rotate_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        progressIv.startAnimation(operatingAnim);
    }

    /**
     * With true, the video width is derived from the space left below a 340dp block. Example: a
     * 1920px screen at density 3 with a navigation bar gives 1920 − 1020 − 150 = 750, and 750 × 9
     * / 16 = 421 px wide. With false, the video fills its container. Nothing happens if there is
     * no surface view.
     */
    private void surfaceChange(boolean isShorHalf) {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.player_surfaceView);
        if (surfaceView != null) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.surface_view_ll);
            if (isShorHalf) {

                int bottomBar = 0;
                boolean hasNavigationBar = DensityUtils.hasNavigationBar(this);
                if (hasNavigationBar) {
                    //获取底部功能区高度
                    bottomBar = DensityUtils.dip2px(this, 50.0F);
                }

                int height = DensityUtils.getScreenHeight(this) - DensityUtils.dip2px(this, 340.0F) - bottomBar;
                // The computed height is used only to derive a 9:16 width; the height itself stays
                // MATCH_PARENT.
                int width = height * 9 / 16;
                LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                prams.gravity = Gravity.CENTER;
                surfaceView.setLayoutParams(prams);
            } else {
                LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                prams.gravity = Gravity.CENTER;
                surfaceView.setLayoutParams(prams);
            }
        }
    }

    @Override
    protected void onResume( ) {
        super.onResume();
        // Playback resumes and stops with the activity's visibility, through the shared manager.
        App.getContext().getLiveShowManager().resumePlayer();
    }

    @Override
    protected void onPause( ) {
        super.onPause();
        App.getContext().getLiveShowManager().stopPlayer();

    }

    /**
     * Hooks the close and share buttons to onClick, then fills the header from the bean that came
     * with the intent.
     */
    public void initHeadView( ) {
        View closeImageView = findViewById(R.id.layout_live_show_head_close_iv);
        closeImageView.setOnClickListener(this);
        ImageView shareImageView = (ImageView) findViewById(R.id.layout_live_show_head_share_iv);
        shareImageView.setOnClickListener(this);

        updateLiveShowInfo(liveShowInfoBean);
    }

    /**
     * A null bean leaves the header and the stored bean untouched. A non-null bean replaces the
     * stored one and refreshes the avatar, name, count and timer.
     */
    void updateLiveShowInfo(LiveBean liveShowInfoBean) {

        if (liveShowInfoBean != null) {
            this.liveShowInfoBean = liveShowInfoBean;
            ImageView imageView = (ImageView) findViewById(R.id.layout_live_show_head_photo_riv);
            // Requests a sized avatar URL, passing 100 as the size.
            String thumbnailUrl = ImageUrlUtils.getSizedUrl(this, liveShowInfoBean.getAnchorLogoUrl(), 100);
            ImageLoader.getInstance().displayAvatar(thumbnailUrl, R.drawable.img_default_customer, imageView);
            TextView nameTextView = (TextView) findViewById(R.id.layout_live_show_head_name_tv);
            StringUtils2.setText(nameTextView, liveShowInfoBean.getAnchorNick());
            StringUtils2.applyTextStyle(nameTextView);
            if (type == 0) {
                findViewById(R.id.layout_live_show_head_num_tv).setVisibility(View.GONE);

            } else {
                updateNum(liveShowInfoBean.getNum());
            }
            StringUtils2.applyTextStyle((TextView) findViewById(R.id.layout_live_show_head_num_tv));
            final TextView timeTextView = (TextView) findViewById(R.id.layout_live_show_head_time_tv);

            StringUtils2.applyTextStyle(timeTextView);
            // This runs on every header update, but refreshTime only ever keeps one ticker thread.
            refreshTime(timeTextView);
            TextView backgroundTextView = (TextView) findViewById(R.id.layout_live_show_head_background_tv);
            ViewStyler.getInstance().applyStyledBorderAlt(backgroundTextView, DensityUtils.dip2px(LiveShowBaseActivity.this, 2.0F), Color.parseColor("#99000000"));

        }
    }

    /**
     * A liveStatus of "4" hides the timer and starts no thread. Otherwise elapsed seconds are
     * server time minus real start time: a start of 10:00:00 and a server time of 10:05:30 give
     * 330. A parse failure leaves the previous liveSeconds in place, and an empty start time
     * resets it to 0.
     */
    synchronized void refreshTime(final TextView timeView) {
        if (liveShowInfoBean.getLiveStatus().equals("4")) {
            timeView.setVisibility(View.GONE);
        } else {
            if (StringUtils2.isEmpty(liveShowInfoBean.getRealStartTime())) {
                liveSeconds = 0;
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date startDate = simpleDateFormat.parse(liveShowInfoBean.getRealStartTime());
                    Date serverDate = simpleDateFormat.parse(liveShowInfoBean.getServerTime());
                    liveSeconds = (serverDate.getTime() - startDate.getTime()) / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // A new thread is created and started only when none exists. If one is still running,
            // it keeps ticking from the updated liveSeconds.
            if (refreshTimeThread == null) {
                refreshTimeThread = new Thread() {
                    @Override
                    public void run( ) {
                        super.run( );
                        // Shows the starting value at once, before the first one-second tick.
                        runOnUiThread(new Runnable( ) {
                            @Override
                            public void run( ) {
                                updateTime(liveSeconds, timeView);
                            }
                        });
                        long liveTimes = 0;
                        // The loop sleeps in 50ms steps and adds one second each time the total
                        // reaches a multiple of 1000. The count therefore drifts by however long
                        // each pass takes beyond the sleep.
                        // 直播间关闭后计时也停
                        while (!isConnectBreakUp && !isFinishing()) {
                            SystemClock.sleep(50);
                            liveTimes += 50;
                            if (liveTimes % 1000 == 0) {
                                liveSeconds += 1;
                                // Copied into a final local so the posted Runnable shows the value
                                // as of this tick.
                                final long finalLiveSeconds = liveSeconds;
                                runOnUiThread(new Runnable( ) {
                                    @Override
                                    public void run( ) {
                                        updateTime(finalLiveSeconds, timeView);
                                    }
                                });
                            }

                        }
                        LogUtil.debug("liveShow", "refreshTimeThread null");
                        // Cleared once the loop has ended, so a later refreshTime call can create
                        // a new thread.
                        refreshTimeThread = null;
                    }
                };
                refreshTimeThread.start();
            }
            LogUtil.debug("liveShow", "start");

        }
    }

    /**
     * With no network, this interrupts the ticker and shows the connecting overlay instead of
     * updating the time.
     */
    void updateTime(long realTimeSeconds, TextView timeTextView) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            refreshTimeThread.interrupt();
            onLiveShowProgress();
        } else {
            // Splits the seconds into hour, minute and second, with zero-padded minutes and
            // seconds. Example: 3725 s gives 62 min and 5 s, and since 62 > 60 that becomes hour
            // 1, min 2, displayed as "01 : 02 : 05". The hour part is omitted when it is 0.
            long min = realTimeSeconds / 60;
            long second = realTimeSeconds % 60;
            long hour = 0;
            if (min > 60) {
                hour = min / 60;
                min = min - hour * 60;
            }
            if (timeTextView != null) {
                StringBuilder time = new StringBuilder();
                if (hour != 0) {
                    String text0 = "0" + hour;
                    time.append(text0 + " : ");
                }
                String text1 = min > 9 ? "" + min : "0" + min;
                time.append(text1 + " : ");
                String text2 = second > 9 ? "" + second : "0" + second;
                time.append(text2);
                String timeStr = "已开播 " + time.toString().trim();
                StringUtils2.setText(timeTextView, timeStr);
                timeTextView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Replaces the adapter models, then shows either the list or the empty image according to the
     * new count, and refreshes the badge.
     */
    void updateGoodsList(List<LiveShowGoodsBean> goodsList) {
        this.goodsListAdapter.setModels(goodsList);
        if (goodsListAdapter.getCount() > 0) {
            findViewById(R.id.layout_live_show_real_time_goods_empty_iv).setVisibility(View.GONE);
            goodsListElv.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_live_show_real_time_goods_empty_iv).setVisibility(View.VISIBLE);
            goodsListElv.setVisibility(View.GONE);
        }
        updateGoodsNum(goodsListAdapter.getCount());
    }

    /**
     * Counts above AppConstants.BADGE_MAX show BADGE_MAX_TEXT instead of the number. A count of 0
     * or less hides the view but keeps its space. A new BadgeView is built on every call with a
     * positive count.
     */
    void updateGoodsNum(int num) {
        TextView textView = ((TextView) findViewById(R.id.layout_live_show_real_time_goods_collection_num_tv));
        if (num > 0) {
            BadgeView badgeView = new BadgeView(textView, this);
            textView.setVisibility(View.VISIBLE);
            if (num > AppConstants.BADGE_MAX) {
                badgeView.showBadge(AppConstants.BADGE_MAX_TEXT, 11, 2);
                textView.setText(AppConstants.BADGE_MAX_TEXT);
            } else {
                badgeView.showBadge("" + num, 11, 2);
                textView.setText("" + num);
            }
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Disconnects the shared manager before finishing, the same as the close button does.
     */
    @Override
    public void onBackPressed( ) {
        App.getContext().getLiveShowManager().disconnect(App.getContext());
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_live_show_head_close_iv:
                App.getContext().getLiveShowManager().disconnect(App.getContext());
                finish();
                break;
            case R.id.layout_live_show_head_share_iv:
                // Sharing is skipped when there is no bean or the liveId is empty.
                if (liveShowInfoBean != null && !StringUtils2.isEmpty(liveId)) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(liveShowInfoBean.getLiveTitle());
                    if (type == 1) {
                        shareContent.setContent(liveShowInfoBean.getShareContent());
                    } else {
                        // Composes the share text from the guide's nickname and the live title.
                        shareContent.setContent("来自\"" + AppSession.session.getGuideBean().getGuiderNick() + "\"的直播视频【" + liveShowInfoBean.getLiveTitle() + "】");
                    }
                    shareContent.setImageUrl(liveShowInfoBean.getLivePicUrl());
                    // The shared link is the H5 base URL with /liveRoom plus liveId and the
                    // guide's storeId, passed through appendShareParams.
                    shareContent.setUrl(AgentUrlHelper.appendShareParams(AppSession.getH5Url() + "/liveRoom?liveId=" + liveId + "&storeId=" + AppSession.session.getGuideBean().getStoreId()));
                    ShareManager.getInstance().share(LiveShowBaseActivity.this,
                            shareContent, ShareHelper.getPlatforms(shareContent), null,
                            new ShareCallback( ) {
                                @Override
                                public void onShareComplete(int errorCode, Platform type) {
                                    // Result codes 0 and 6 post a sticky LiveEventBean with code
                                    // 2, and codes 3, 4 and 5 post one with code 3. Only codes 0
                                    // to 3 show a toast. Any other code is ignored.
                                    switch (errorCode) {
                                        // 分享成功
                                        case 0:
                                            EventBus.getDefault().postSticky(new LiveEventBean(2, "LIVE_SHARE"));
                                            ToastUtils.show(App.getContext(), "分享成功");
                                            break;
                                        // 分享失败
                                        case 1:
                                            ToastUtils.show(App.getContext(), "分享失败");
                                            break;
                                        // 取消分享
                                        case 2:
                                            ToastUtils.show(App.getContext(), "取消分享");
                                            break;
                                        // 复制成功
                                        case 3:
                                            ToastUtils.show(App.getContext(), "链接已复制");
                                            EventBus.getDefault().postSticky(new LiveEventBean(3, "LIVE_SHARE"));
                                            break;
                                        case 4:
                                        case 5:
                                            EventBus.getDefault().postSticky(new LiveEventBean(3, "LIVE_SHARE"));
                                            break;
                                        case 6:
                                            EventBus.getDefault().postSticky(new LiveEventBean(2, "LIVE_SHARE"));
                                            break;
                                    }
                                }
                            });
                }
                break;
            case R.id.layout_live_show_real_time_goods_collection_iv:
                // Narrows the video and records showGoods. This branch does not itself show the
                // goods panel.
                surfaceChange(true);
                showGoods = true;
                break;
            case R.id.surface_view_ll:
                LogUtil.debug("liveshow player_surfaceView click");
                // Tapping the video restores its full size and lets the subclass restore its own
                // layout through showNormal.
                surfaceChange(false);
                showNormal();
                break;
        }

    }


    /**
     * Called whenever the video returns to full size, either from a tap on the video or from
     * hideGoodRl.
     */
    protected abstract void showNormal( );

    /**
     * Also reached from updateTime when the network is lost. It shows the connecting overlay and
     * hides its loading image. When a bean is present, the background image view is made invisible
     * as well.
     */
    @Override
    public void onLiveShowProgress( ) {
        LogUtil.debug("PLMediaPlayerManager", "onLiveShowProgress");
        attackView(R.id.loading_container, R.layout.layout_live_show_loading);
        TextView textView = (TextView) findViewById(R.id.live_show_loading_tv);
        ImageView ivBg = (ImageView) findViewById(R.id.live_show_loading_bg_iv);
        ivBg.setBackgroundColor(Color.parseColor("#90000000"));
        ivBg.setImageResource(R.drawable.img_live_show_bg);
        textView.setText("正在链接直播...");
        if (liveShowInfoBean != null) {
            ImageView imageView = (ImageView) findViewById(R.id.live_show_loading_bg_iv);
            imageView.setVisibility(View.INVISIBLE);
        }
        View imageView = findViewById(R.id.live_show_loading_iv);
        imageView.setVisibility(View.GONE);
        ImageView progressIv = (ImageView) findViewById(R.id.layout_live_show_progress_iv);
        showLoading(progressIv);
    }

    /**
     * Stores the listener before delegating, together with the current intent and bean, so
     * onActivityResult can repeat the same call.
     */
    protected void showWindow(LiveShowManager.OnShowWindowListener onShowWindowListener) {
        this.onShowWindowListener = onShowWindowListener;
        App.getContext().getLiveShowManager().showWindow(getIntent(), this, liveShowInfoBean, onShowWindowListener);
    }

    /**
     * Hides the panel and restores the video directly. Unlike showNormalLayout, it leaves
     * isShowGoodsList and the muted state as they are.
     */
    protected void hideGoodRl( ) {
        goodsListRl.setVisibility(View.GONE);
        surfaceChange(false);
        showNormal();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            showWindow(onShowWindowListener);
        }
    }
}

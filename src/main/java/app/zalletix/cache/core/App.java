/*
 * Application subclass that starts app-wide services when the process starts and holds shared
 * runtime state. onCreate stores a static reference to itself, registers a receiver that opens
 * LoginActivity on a logout broadcast, builds a device identifier, and sets up push and the Taobao
 * SDK. Only in the main process does it then set up hot fix, analytics, IM, share platforms, the
 * live show manager and app indexing. Screens share the customer's position, the selected goods
 * and the current activity through getContext() and the public fields and accessors.
 */
package app.zalletix.cache.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDex;

import app.zalletix.client.R;
import app.zalletix.a15860.center.AppIndexingDelegate;
import app.zalletix.hotfix.PatchUrlTackerImpl;
import app.zalletix.a15860.sdk.IM.IMInitializer;
import app.zalletix.a15860.sdk.push.click.PushClickHandler;
import app.zalletix.client.view.liveShow.LiveShowManager;
import app.zalletix.a15860.view.login.LoginActivity;

import com.alibaba.wxlib.util.SysUtil;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.InitResultCallback;
import com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager;
import com.sylarix.androidframe.Component.hotFix.HotFixManager;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.module.base.BaseApplication;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import welrevio.umengcenter.push.PushUtil;

public class App extends BaseApplication {

    /**
     * Assigned in onCreate, so getContext() returns null until the application has been created.
     */
    public static App context;
    private static final String TAG = App.class.getName();
    /**
     * Both coordinates start at zero; only other code assigns the customer's real position.
     */
    public double customerLng = 0;
    public double customerLat = 0;
    public String customerCity = "";
    private Activity currentActivity;

    public LiveShowManager getLiveShowManager() {
        return liveShowManager;
    }

    /**
     * Created only in the main process, so getLiveShowManager() returns null in any other process.
     */
    private LiveShowManager liveShowManager;

    private AppIndexingManager appIndexingManager;
    public boolean isActive = true;
    private boolean isAppStart = false;
    private BroadcastReceiver loginOutReceiver;
    /**
     * The setter swaps the whole map reference, so anyone holding the old map does not see later
     * changes.
     */
    public HashMap<String, String> selectedGoods = new HashMap<String, String>();

    public HashMap<String, String> getSelectedGoods() {
        return selectedGoods;
    }

    public void setSelectedGoods(HashMap<String, String> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }


    /**
     * Throttles the logout receiver so a burst of logout broadcasts does not open the login screen
     * once per broadcast; 1000 is the window given to RateLimiter.
     */
    private RateLimiter fastClickAvoider = new RateLimiter(1000);

    /**
     * 版本检查
     */

    private void checkPatch() {
        AppSession.initSession(this);
        HotFixManager.getInstance(this).loadPatch(new PatchUrlTackerImpl(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        // The receiver is built only once, but the registration below runs on every onCreate.
        if (loginOutReceiver == null) {
            loginOutReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The throttle check runs before the action check, so any broadcast this
                    // receiver gets counts against the window.
                    if (fastClickAvoider.isThrottled()) {
                        return;
                    }
                    if (intent.getAction().equals("com.zalletix.action_lgoin_out")) {

                        String msg = intent.getStringExtra("msg");
                        Intent leavrIntent = new Intent(context, LoginActivity.class);
                        leavrIntent.putExtra("flag", 1);
                        leavrIntent.putExtra("msg", msg);
                        // NEW_TASK is required because the activity is started from the
                        // Application context rather than from an activity; CLEAR_TOP removes
                        // activities above an existing LoginActivity.
                        leavrIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        App.this.startActivity(leavrIntent);
                    }
                }
            };
        }
        IntentFilter lextIntentFilter = new IntentFilter();
        lextIntentFilter.addAction("com.zalletix.action_lgoin_out");
        registerReceiver(loginOutReceiver, lextIntentFilter);

        // Joins the ANDROID_ID value with the build fingerprint into one string.
        deviceUniqueIndentify = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + Build.FINGERPRINT;
        LogUtil.debug("deviceUniqueIndentify =" + deviceUniqueIndentify);


        PushUtil jPushUtil = new PushUtil(this);
        jPushUtil.init(new PushClickHandler(this), true);

        //阿里百川
        SysUtil.setApplication(this);
        SysUtil.setShareChannelDomain(3);
        // The TCMS service process returns here, so none of the later setup, including the
        // main-process block, runs in it.
        if (SysUtil.isTCMSServiceProcess(this)) {
            // service tcms 进程 ，不做TaeSDK的初始化
            return;
        }

        TaeSDK.setEnvIndex(1);
        TaeSDK.asyncInit(this, new InitResultCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                // 初始化失败
                LogUtil.debug("init fail", code + "");
            }
        });

        // Everything in this block runs only in the main process; in other processes
        // appIndexingManager and liveShowManager stay null.
        if (SysUtil.isMainProcess()) {

            //基线热修复
            HotFixManager.getInstance(this).init();

            // Runs after HotFixManager.init, so the patch is loaded on a manager that is already
            // set up.
            checkPatch();
            //友盟
            boolean releaseFlag = isRelease();
            MobclickAgent.setDebugMode(!releaseFlag);
            IMInitializer.init(getContext());
            enablePgy(!releaseFlag);
            initLogger(TAG, !releaseFlag);
            setFooterBgColor(R.color.background_color);

            UMShareAPI.get(this);
            Config.isUmengSina = true;

            // Same outcome as !releaseFlag: share debug output is on only in non-release builds.
            Config.DEBUG = isRelease() ? false : true;

            PlatformConfig.setWeixin(AppSession.WEIXIN_APP_ID, AppSession.WEIXIN_APP_SECRET);
            PlatformConfig.setQQZone(AppSession.QQ_APP_ID, AppSession.QQ_APP_KEY);

            PlatformConfig.setSinaWeibo(AppSession.WEIBO_APP_KEY, AppSession.WEIBO_APP_SECRET, "");

            liveShowManager = new LiveShowManager();

            appIndexingManager = new AppIndexingManager(new AppIndexingDelegate());
        }
    }

    public AppIndexingManager getAppIndexingManager() {
        return appIndexingManager;
    }

    @Override
    public void initLogger(String baseTag, boolean usePgy) {
        super.initLogger(baseTag, usePgy);
    }

    public String distance;
    public String deviceUniqueIndentify = "";//唯一标识符


    /**
     * 返回资源文件判断是否为发布模式
     */
    public boolean isRelease() {
        // Release mode only when the resource string is exactly "true"; any other value counts as
        // a debug build.
        return "true".equals(getString(R.string.DEBUG_RELEASE));
    }

    /**
     * 解决少数手机上65535限制问题
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, before onCreate, so classes in secondary dex
        // files can be loaded during onCreate.
        MultiDex.install(this);
    }

    public static App getContext() {

        return context;
    }

    /**
     * Holds a strong reference to the activity until it is replaced; screens must set it
     * themselves, since nothing here updates it.
     */
    public void setCurrentActivity(Activity activity) {

        currentActivity = activity;
    }

    public Activity getCurrentActivity() {

        return currentActivity;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The receiver is unregistered and nulled so a second call does not unregister it twice.
        if (loginOutReceiver != null) {
            unregisterReceiver(loginOutReceiver);
            loginOutReceiver = null;
        }
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Only changed through setIsAppStart; it starts false.
     */
    public boolean isAppStart() {
        return isAppStart;
    }

    public void setIsAppStart(boolean isAppStart) {
        this.isAppStart = isAppStart;
    }

}

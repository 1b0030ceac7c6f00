package com.sylarix.module.base;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.pgyersdk.crash.PgyCrashManager;
import com.sylarix.module.R;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.b.PrefsUtil;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {

    public static final String FOOTER_BG_COLOR = "FOOTER_BG_COLOR";
    private static final String EXTRA_ENABLE_PGY = "EXTRA_ENABLE_PGY";

    private int baseNoNetConnectionLayoutId = R.layout.layout_no_net_connection;
    private Settings logSettings;

    public int getBaseNoNetConnectionLayoutId() {
        return baseNoNetConnectionLayoutId;
    }

    public void setBaseNoNetConnectionLayoutId(int baseNoNetConnectionLayoutId) {
        this.baseNoNetConnectionLayoutId = baseNoNetConnectionLayoutId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 设置底部背景颜色
     */
    public void setFooterBgColor(int color) {
        // The argument is a color resource id; it is resolved to the actual color value here, so
        // the stored preference holds the color itself, not the resource id.
        PrefsUtil.putInt(this, FOOTER_BG_COLOR, getResources().getColor(color));
    }

    /**
     * 初始化log
     */
    public void initLogger(String appTag, boolean isDebug) {
        LogLevel logLevel = isDebug ? LogLevel.FULL : LogLevel.NONE;
        // Logger.init must run before the level is applied, because the level is set on the
        // Settings object it returns. The same object is kept for later setLogMethodCount calls.
        // An empty tag (App passes one) takes the logger's own default tag; Logger refuses an empty one.
        logSettings = appTag.isEmpty() ? Logger.init() : Logger.init(appTag);
        logSettings.logLevel(logLevel).hideThreadInfo();
    }

    public void setLogMethodCount(int methodCount) {
        // Null until initLogger has run; without it, only an error is logged and the count is
        // dropped.
        if (logSettings != null) {
            logSettings.methodCount(methodCount);
        } else {
            LogUtil.error("logSettings is empty, cause of without initLogger");
        }
    }

    /**
     * 启用蒲公英
     */
    public void enablePgy(boolean enable) {
        // The flag is saved even when false, so isPgyEnable reports the last choice. Crash
        // registration only happens when enabling, and disabling never unregisters.
        PrefsUtil.putBoolean(this, EXTRA_ENABLE_PGY, enable);
        if (enable) {
            PgyCrashManager.register(this);
        }
    }

    public boolean isPgyEnable() {
        return PrefsUtil.getBoolean(this, EXTRA_ENABLE_PGY);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

/*
 * Routes the launch screen to the login page, a deep-linked page or the main page. The caller
 * supplies the three intents through the setters and a handler for login state and link
 * resolution, then calls start. Pages opened from a link carry a boolean extra, which
 * isIndexingIntent checks and isIndexingFinish uses to open the main page when such a page
 * returns.
 */
package com.sylarix.androidframe.Component.AppIndexing;

import android.app.Activity;
import android.content.Intent;

/**
 * 应用索引（深度链接）：启动页把收到的intent和主页、登录页的intent交给它，
 * 由它决定打开链接指向的页面、主页还是登录页。
 */
public class AppIndexingManager {
    /** 由深度链接打开的页面的intent带此标记 */
    private static final String EXTRA_INDEXING = "app_indexing";

    private final AppIndexingHandler handler;
    private Intent targetIntent;
    private Intent mainIntent;
    private Intent loginIntent;

    public AppIndexingManager(AppIndexingHandler handler) {
        this.handler = handler;
    }

    public void setTargetIntent(Intent targetIntent) {
        this.targetIntent = targetIntent;
    }

    public void setMainIntent(Intent mainIntent) {
        this.mainIntent = mainIntent;
    }

    public void setLoginIntent(Intent loginIntent) {
        this.loginIntent = loginIntent;
    }

    /**
     * 没登录去登录页；有深度链接且能识别时打开链接的页面，否则打开主页
     */
    public void start(Activity activity) {
        // prepare runs before the login check, so the handler is ready whichever page opens next.
        handler.prepare();
        if (!handler.isLogin()) {
            activity.startActivity(loginIntent);
            return;
        }
        Intent indexing = null;
        // Only an intent carrying a data URI is treated as a deep link; a plain launch goes
        // straight to the main page.
        if (targetIntent != null && targetIntent.getData() != null) {
            indexing = handler.getAppIndexingIntent(targetIntent);
        }
        // A result without a component name means the link was not recognised, so the main page
        // opens instead.
        if (indexing == null || indexing.getComponent() == null) {
            activity.startActivity(mainIntent);
            return;
        }
        indexing.putExtra(EXTRA_INDEXING, true);
        activity.startActivity(indexing);
    }

    public boolean isIndexingIntent(Intent intent) {
        // False for a null intent or one without the extra.
        return intent != null && intent.getBooleanExtra(EXTRA_INDEXING, false);
    }

    /**
     * 由深度链接打开的页面返回时结束自己并回到主页
     *
     * @return 是否是深度链接打开的页面
     */
    public boolean isIndexingFinish(Activity activity, Intent intent) {
        if (!isIndexingIntent(intent)) {
            return false;
        }
        // Still returns true when no main intent was set; in that case nothing is started.
        if (mainIntent != null) {
            activity.startActivity(mainIntent);
        }
        return true;
    }

    public interface AppIndexingHandler {
        boolean isLogin();

        /** 打开链接前的准备 */
        void prepare();

        /** 把深度链接的intent转成要打开的页面的intent，不认识的链接返回没有目标的intent */
        Intent getAppIndexingIntent(Intent intent);
    }
}

/*
 * Base activity that hooks shared services into the lifecycle. onCreate makes sure the global
 * AppSession exists before the parent's setup runs. onResume and onPause report to Umeng
 * analytics, and onDestroy cancels network requests tied to this activity. onActivityResult
 * forwards results to the Umeng share SDK so share flows receive their callbacks.
 * isAppOnForeground answers by scanning the running processes for this package at foreground
 * importance.
 */
package app.zalletix.client.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.api.EasySupportApi;

import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class RealBaseActivity extends BaseActivity {

    //标题栏
    private Toolbar mToolbar;
    private ImageView mRightIcon;
    private TextView mToolbarTitle;
    private CheckedTextView mRightText;

    @Override
    protected void onPause() {
        LogUtil.debug(TAG, "onPause");
        super.onPause();
        // Calls super first, then reports the pause to Umeng. This mirrors onResume, where the
        // report comes after super.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消该 Activity 发出的请求
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        LogUtil.debug(TAG, "onResume");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The session is created before super.onCreate, so it is already in place while the
        // parent's onCreate runs.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share SDK needs the result to finish share and login flows it started from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not being in the foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            // Only a process whose name equals the package name exactly counts, and only at
            // IMPORTANCE_FOREGROUND.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}

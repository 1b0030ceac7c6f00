/*
 * Bound service that owns one player manager for its lifetime and tracks whether one app's
 * activities are visible. onCreate creates the manager and registers for activity lifecycle
 * callbacks, and onDestroy undoes both. Clients reach the manager and set the watched package
 * through the binder returned by onBind. Only start and stop events are used: they keep a count of
 * started activities, and the manager is told only when that count leaves or returns to zero.
 */
package com.dalrovex.pldroidplayer;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * 播放服务：持有一个PLMediaPlayerManager，使播放不随界面销毁；绑定方的应用转到后台或回到前台时，
 * 通过PLMediaPlayerManager.setBackgroundState告知（true为在前台）
 */
public class PLMediaPlayerService extends Service implements Application.ActivityLifecycleCallbacks {
	private PLMediaPlayerManager playerManager;
	private final PLMediaPlayerBinder binder = new PLMediaPlayerBinder();
	/** 要观察的应用包名，由绑定方设置 */
	private String packageName;
	/** 该应用已启动（可见）的界面数 */
	private int startedActivities;

	@Override
	public void onCreate() {
		super.onCreate();
		playerManager = new PLMediaPlayerManager(this);
		// Registered on this service's own Application, so only activities of this process are
		// reported.
		getApplication().registerActivityLifecycleCallbacks(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		getApplication().unregisterActivityLifecycleCallbacks(this);
		// Callbacks are removed first, so no state change reaches the manager after it is
		// released.
		playerManager.release();
		super.onDestroy();
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Post-increment: only the start that raises the count from 0 to 1 reports foreground;
		// with the count at 1 after setPackageName, a second activity starting only raises it to
		// 2.
		if (activity.getPackageName().equals(packageName) && startedActivities++ == 0) {
			playerManager.setBackgroundState(true);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// The positive check keeps the count from going below zero; only the stop that brings it
		// to 0 reports background.
		if (activity.getPackageName().equals(packageName) && startedActivities > 0 && --startedActivities == 0) {
			playerManager.setBackgroundState(false);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	public class PLMediaPlayerBinder extends Binder {

		public PLMediaPlayerManager getPLMediaPlayerManager() {
			return playerManager;
		}

		/** 设置要观察前后台的应用；绑定时该应用的界面正在前台 */
		public void setPackageName(String name) {
			// Until this is set, packageName is null and equals never matches, so no activity is
			// counted.
			packageName = name;
			startedActivities = 1;
		}
	}
}

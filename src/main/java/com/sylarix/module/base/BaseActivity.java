/*
 * Activity base whose three-argument onCreate stacks an optional title layout above a weighted
 * content frame. It then runs init() (initView, then initData) or, when offline, covers the
 * content with a no-network view. Loading feedback is a full overlay in the content frame until
 * the first stopLoading, and a dialog after that. setIntentFilter keeps one broadcast receiver,
 * routed to onReceiveBroadCast. onDestroy hides loading and unregisters that receiver.
 */
package com.sylarix.module.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.R;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.widget.BaseDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 页面基类：onCreate(savedInstanceState, 内容布局, 标题布局) 把标题栏放在内容上面，然后 init()
 * 依次调 initView()、initData()。加载中提示（startLoading/stopLoading）、断网页（BaseApplication
 * 给的布局，点它重试 init）、按 setIntentFilter 注册的广播（转给 onReceiveBroadCast）都在这里。
 */
public class BaseActivity extends RxAppCompatActivity {
    public static final String TAG = "BaseActivity";

    /**
     * Parent of the content, the loading overlay and the no-network view. It stays null if only
     * the one-argument onCreate runs, and then startLoading falls back to the dialog.
     */
    private FrameLayout contentFrame;
    private View loadingView;
    private BaseDialog loadingDialog;
    private View noNetView;
    /**
     * True until the first stopLoading; while true, startLoading chooses the overlay over the
     * dialog.
     */
    private boolean firstLoading = true;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds no layout and does not call init(); a subclass using this overload sets its
        // content itself.
        super.onCreate(savedInstanceState);
    }

    protected void onCreate(Bundle savedInstanceState, int layoutResId, int titleResId) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 0 means no title bar.
        if (titleResId != 0) {
            inflater.inflate(titleResId, root, true);
        }
        contentFrame = new FrameLayout(this);
        // Height 0 with weight 1 makes the content fill all the space under the title.
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inflater.inflate(layoutResId, contentFrame, true);
        setContentView(root);
        // init runs after setContentView, so views inflated above can be found in initView.
        if (isNetworkConnected()) {
            init();
        } else {
            showNoNetView();
        }
    }

    /**
     * 重新初始化页面
     */
    public void init() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing connectivity service and no active network count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void showNoNetView() {
        if (noNetView == null) {
            // An application extending BaseApplication supplies the layout; otherwise the module's
            // default is used.
            int layoutId = getApplication() instanceof BaseApplication
                    ? ((BaseApplication) getApplication()).getBaseNoNetConnectionLayoutId()
                    : R.layout.layout_no_net_connection;
            // Created once and reused. It is inflated against contentFrame only for layout params
            // and added below when not already in place.
            noNetView = LayoutInflater.from(this).inflate(layoutId, contentFrame, false);
            noNetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps while still offline do nothing. Once connected, the view is removed and
                    // init runs as on a fresh start.
                    if (isNetworkConnected()) {
                        contentFrame.removeView(noNetView);
                        init();
                    }
                }
            });
        }
        // Prevents adding the view twice; addView rejects a view that already has a parent.
        if (noNetView.getParent() == null) {
            contentFrame.addView(noNetView);
        }
    }

    /**
     * 首次加载时整页盖上加载中，之后用加载框
     */
    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
    }

    public void startLoading() {
        // E.g. the first load covers the content with the overlay, and after stopLoading every
        // later call shows the dialog.
        if (firstLoading && contentFrame != null) {
            if (loadingView == null) {
                loadingView = LayoutInflater.from(this).inflate(R.layout.layout_module_loading, contentFrame, false);
            }
            if (loadingView.getParent() == null) {
                contentFrame.addView(loadingView);
            }
        } else if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new BaseDialog(this, R.layout.layout_module_loading);
            }
            loadingDialog.show();
        }
    }

    public void stopLoading() {
        // From here on, startLoading uses the dialog.
        firstLoading = false;
        if (loadingView != null && loadingView.getParent() != null) {
            contentFrame.removeView(loadingView);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 注册本页要收的广播，收到时调 onReceiveBroadCast；页面销毁时注销
     */
    public void setIntentFilter(IntentFilter filter) {
        // Drops any earlier receiver, so at most one is registered at a time.
        unregister();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public void onReceiveBroadCast(Context context, Intent intent) {
        LogUtil.debug(TAG, "onReceiveBroadCast " + intent.getAction());
    }

    private void unregister() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * @param finish 启动后是否关掉本页
     */
    public void startActivity(Intent intent, boolean finish) {
        // The new page is started before this one finishes.
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean finish) {
        startActivityForResult(intent, requestCode);
        if (finish) {
            finish();
        }
    }

    /**
     * 关掉本页（返回键、标题栏返回）
     */
    public void finishAnimation() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing loading dialog before the window goes away.
        stopLoading();
        unregister();
        super.onDestroy();
    }

    /**
     * 提示（MVP 页面的 showToast/showLongToast）；带错误码的一种只显示文字。
     */
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    public void showLongToast(String msg) {
        ToastUtils.showLong(this, msg);
    }

    public void showToast(int resId) {
        ToastUtils.show(this, getString(resId));
    }

    public void showToast(int code, String msg) {
        // code is ignored; only msg is displayed.
        ToastUtils.show(this, msg);
    }
}

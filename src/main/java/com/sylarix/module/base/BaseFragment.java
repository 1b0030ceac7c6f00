/*
 * Inflates the fragment's layout and runs the initView and initData hooks once for each content
 * view. It passes the loading indicator calls on to the hosting BaseActivity. It relays broadcasts
 * from a single registered receiver to onReceiveBroadCast. The view field holds the current
 * content view and initedView records which view init last ran on, so the onCreateView and
 * onViewCreated pair runs the hooks only once. The receiver lives on the application context and
 * is replaced by each setIntentFilter call and removed in onDestroy.
 */
package com.sylarix.module.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 碎片基类：onCreateView(inflater, container, 布局, attachToRoot, hasTitle) 填充布局存进 view，
 * 并随即 init()，依次调 initView()、initData()，视图从此绑好（onViewCreated 不再 init 同一视图）。加载中提示交给所在的 BaseActivity；
 * setIntentFilter 注册的广播转给 onReceiveBroadCast，碎片销毁时注销。
 */
public class BaseFragment extends RxFragment {
    public static final String TAG = "BaseFragment";
    protected View view;
    private BroadcastReceiver receiver;
    /**
     * Context the receiver was registered on, kept so unregister uses the same one; it only
     * matters while receiver is non-null.
     */
    private Context receiverContext;
    /** init() 上次所为的视图：已在自己的 onCreateView 里 init 过的碎片不再 init 第二次 */
    private View initedView;

    /**
     * @param attachToRoot 布局根的 LayoutParams 是否按 container 生成（视图总由碎片管理器加进 container）
     * @param hasTitle     布局里是否自带标题栏（标题栏由布局自己提供，这里不另加）
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutResId, boolean attachToRoot, boolean hasTitle) {
        // With a null root, the root element's layout_ attributes are not turned into layout
        // params; the false argument leaves adding the view to the fragment manager.
        view = inflater.inflate(layoutResId, attachToRoot ? container : null, false);
        // Runs the hooks right after inflation so findViewById already works inside initView.
        init();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adopts a view built by a subclass's own onCreateView override, so findViewById and the
        // hooks see it.
        if (this.view != view) {
            this.view = view;
        }
        // Example: onCreateView(...) set view = V and initedView = V, so V arriving here runs
        // nothing again; an override that inflated W itself leaves initedView different, so init
        // runs once for W.
        if (initedView != this.view) {
            init();
        }
    }

    public void init() {
        initedView = view;
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Returns null before a view exists instead of throwing.
     */
    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Each loading method does nothing when the fragment is detached or its activity is not a
     * BaseActivity.
     */
    public void setFirstLoading(boolean firstLoading) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setFirstLoading(firstLoading);
        }
    }

    public void startLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startLoading();
        }
    }

    public void stopLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).stopLoading();
        }
    }

    public void setIntentFilter(IntentFilter filter) {
        // Drops any earlier receiver first, so at most one is registered per fragment and a
        // repeated call replaces the filter.
        unregister();
        Activity activity = getActivity();
        // When detached, nothing is registered, and the earlier receiver is already gone.
        if (activity == null) {
            return;
        }
        receiverContext = activity.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        // From API 33 the RECEIVER_NOT_EXPORTED flag keeps other apps' broadcasts from reaching
        // the receiver; older versions lack the flag.
        if (Build.VERSION.SDK_INT >= 33) {
            receiverContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            receiverContext.registerReceiver(receiver, filter);
        }
    }

    public void onReceiveBroadCast(Context context, Intent intent) {
    }

    /**
     * 页面数据刷新，子类按需覆盖
     */
    public void onRefresh() {
    }

    private void unregister() {
        if (receiver != null) {
            // Uses the stored context, because getActivity may already be null at this point.
            receiverContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * @param finish 启动后是否关掉所在页面
     */
    public void startActivity(Intent intent, boolean finish) {
        startActivity(intent);
        // The activity is finished only after the launch is issued, and not at all when no
        // activity is attached.
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * @param finish 启动后是否关掉所在页面；结果交回本碎片的 onActivityResult
     */
    public void startActivityForResult(Intent intent, int requestCode, boolean finish) {
        startActivityForResult(intent, requestCode);
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no broadcast reaches a destroyed fragment.
        unregister();
        super.onDestroy();
    }

    /**
     * 提示（MVP 页面的 showToast/showLongToast）；带错误码的一种只显示文字。
     */
    public void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    public void showLongToast(String msg) {
        ToastUtils.showLong(getActivity(), msg);
    }

    /**
     * Fragment.getString needs the fragment attached to a context.
     */
    public void showToast(int resId) {
        ToastUtils.show(getActivity(), getString(resId));
    }

    public void showToast(int code, String msg) {
        ToastUtils.show(getActivity(), msg);
    }
}

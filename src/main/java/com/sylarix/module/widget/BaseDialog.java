/*
 * A Dialog base that keeps the owning Activity as context, and the two- and three-argument
 * constructors install the layout at once. Subclasses override the empty hooks, and callers must
 * call init() themselves, since no constructor does.
 */
package com.sylarix.module.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 对话框基类：构造时装上布局，init() 依次调 initView()（取控件）和 setListener()（设监听）；
 * 自身可作控件的点击监听（onClick）。
 */
public class BaseDialog extends Dialog implements View.OnClickListener {
    protected Context context;

    public BaseDialog(Activity activity) {
        super(activity);
        this.context = activity;
    }

    public BaseDialog(Activity activity, int layoutResId) {
        this(activity, layoutResId, 0);
    }

    public BaseDialog(Activity activity, int layoutResId, int themeResId) {
        super(activity, themeResId);
        this.context = activity;
        setContentView(layoutResId);
    }

    /**
     * Runs initView before setListener so that listeners attach to views that have already been
     * looked up.
     */
    public void init() {
        initView();
        setListener();
    }

    public void initView() {
    }

    public void setListener() {
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Defers a fragment's data loading until the user first sees it, and reports later shows and
 * hides. Visibility arrives from two directions: setUserVisibleHint, which can fire before any
 * view exists, and onViewCreated, which checks the stored hint once the view is ready. Both share
 * the flags isFirstVisite, isFragmentVisible and rootView, so whichever comes second with a
 * visible state triggers the single onFragmentFirstVisible call. initPrepareData resets these
 * flags in onCreate and onDestroy, so a recreated instance loads lazily again.
 */
package com.sylarix.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;

public abstract class LazyFragment extends BaseFragment {
    public static final String TAG = LazyFragment.class.getSimpleName();
    protected boolean isFragmentVisible;
    private boolean isReuseView;
    private boolean isFirstVisite = true;
    protected View rootView;

    public LazyFragment() {
        // never runs; only references the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrepareData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, hints are ignored here; onViewCreated reads getUserVisibleHint
        // instead, so a hint that arrives early is not lost.
        if (this.rootView != null) {
            if (this.isFirstVisite && isVisibleToUser) {
                onFragmentFirstVisible();
                this.isFirstVisite = false;
            }
            if (isVisibleToUser) {
                onFragmentVisibleChange(true);
                this.isFragmentVisible = true;
            } else if (this.isFragmentVisible) {
                this.isFragmentVisible = false;
                onFragmentVisibleChange(false);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout, attach flag and title flag all come from the subclass's abstract methods.
        return onCreateView(inflater, container, getContentLayoutRes(), getAttachToRoot(), hastitle());
    }

    protected abstract boolean hastitle();

    protected abstract boolean getAttachToRoot();

    protected abstract int getContentLayoutRes();

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        // Only the first view is kept: rootView is cleared only by initPrepareData, so later calls
        // leave the stored view unchanged.
        if (this.rootView == null) {
            this.rootView = rootView;

            if (getUserVisibleHint()) {
                if (this.isFirstVisite) {
                    onFragmentFirstVisible();
                    this.isFirstVisite = false;
                }
                onFragmentVisibleChange(true);
                this.isFragmentVisible = true;
            }
        }
        // initPrepareData sets isReuseView to true, so the base class receives the stored first
        // view rather than the newly passed one.
        super.onViewCreated(this.isReuseView ? this.rootView : rootView, savedInstanceState);
    }

    public void onFragmentVisibleChange(boolean isVisible) {
        Log.d("will", "onFragmentVisibleChange isVisible = " + isVisible);
    }

    protected void onFragmentFirstVisible() {
        // Data loads only on the first visible moment; initView runs earlier, through init.
        initData();
    }

    @Override
    public void init() {
        initView();
    }

    protected void initPrepareData() {
        isReuseView = true;
        isFirstVisite = true;
        isFragmentVisible = false;
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initPrepareData();
    }
}

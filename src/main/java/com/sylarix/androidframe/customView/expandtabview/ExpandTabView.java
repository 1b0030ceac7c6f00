/*
 * Lays out a row of toggle tabs, each opening its own drop-down window under the whole row.
 * Opening a tab closes any other window that is showing. addTab gives a tab an equal share of the
 * width and a click handler that reacts to the tab's new checked state. All handlers share one
 * windows list, so a tab added later is still seen by the handlers of earlier tabs.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排可展开的tab，每个tab点开时在下面弹出它的DefaultExpandPopWindow，同时只开一个。
 */
public class ExpandTabView extends LinearLayout {
    /**
     * Every added window, in add order. Each tab's click handler reads it, and so does
     * windowTouchIntercepte.
     */
    private final List<DefaultExpandPopWindow> windows = new ArrayList<>();

    public ExpandTabView(Context context) {
        super(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用layoutId（根为ToggleButton）做一个tab，文字不随开关状态变化
     */
    public ToggleButton newTab(int layoutId, String text) {
        // This view is passed as parent only so the layout params resolve; the tab is not attached
        // here, addTab does that. The cast fails if the layout's root is not a ToggleButton.
        ToggleButton tab = (ToggleButton) LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // With null on/off texts the ToggleButton does not swap its label on toggle, so the text
        // set next stays.
        tab.setTextOn(null);
        tab.setTextOff(null);
        tab.setText(text);
        return tab;
    }

    /**
     * @param refreshOnOpen 打开时菜单还没有数据就让callBack重新取数据
     */
    public void addTab(final ToggleButton tab, final DefaultExpandPopWindow window, final boolean refreshOnOpen,
                       final IRefreshCallBack callBack) {
        windows.add(window);
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToggleButton flips its checked state before the listener runs, so unchecked here
                // means the user just closed this tab.
                if (!tab.isChecked()) {
                    window.dismiss();
                    return;
                }
                for (DefaultExpandPopWindow other : windows) {
                    if (other != window && other.isShowing()) {
                        other.dismiss();
                    }
                }
                // Data is requested only if the first menu is empty when the tab opens, e.g. its
                // first adapter reports 0 items.
                if (refreshOnOpen && callBack != null && window.getFirstMenuAdapter().getCount() == 0) {
                    callBack.refreshData();
                }
                // The window is anchored to this whole row, not to the tab, so every window drops
                // below the full row.
                window.showAsDropDown(ExpandTabView.this);
            }
        });
    }

    /**
     * 弹出的菜单拦截外面的触摸：点菜单外面先关掉菜单
     */
    public void windowTouchIntercepte() {
        // Only windows added so far are changed, so call this after the last addTab.
        for (DefaultExpandPopWindow window : windows) {
            window.setFocusable(true);
            window.setOutsideTouchable(true);
        }
    }

    public interface IRefreshCallBack {
        /** 用当前选择重新加载列表 */
        void onRefresh();

        /** 菜单数据没有时重新取菜单数据 */
        void refreshData();
    }
}

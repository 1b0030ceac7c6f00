/*
 * Ordered item holder filled by a SwipeMenuCreator. A row reads it once to build the item views
 * and sum their widths. getMenuItems returns the backing list itself, not a copy.
 */
package com.sylarix.module.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行侧滑出的菜单：若干 SwipeMenuItem，从左到右排列
 */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}

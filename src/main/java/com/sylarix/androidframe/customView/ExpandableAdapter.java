/*
 * RecyclerView adapter that flattens a menu tree into one list: the top-level items from
 * onCreateExpandableMenu in order, each followed by its nested descendants. The flat list is built
 * in the constructor and again on notifyUpdateMenu. View types, holders and binding all go to the
 * abstract methods, given the item at each position.
 */
package com.sylarix.androidframe.customView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级菜单的RecyclerView适配器：把onCreateExpandableMenu给的一级菜单按顺序展开，
 * nested的子项紧跟在父项后面显示。
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<MenuItem> mShowExpandableMenus = new ArrayList<>();

    public ExpandableAdapter() {
        buildShowMenus();
    }

    public abstract int getMenuViewType(MenuItem menu);

    public abstract RecyclerView.ViewHolder onCreateMenuView(ViewGroup viewGroup, int viewType);

    public abstract void onBindMenuData(RecyclerView.ViewHolder holder, MenuItem menu);

    /** 一级菜单，还没有时可为null */
    public abstract List<MenuItem> onCreateExpandableMenu();

    /** 当前显示的各项，按显示顺序 */
    public List<MenuItem> getmShowExpandableMenus() {
        return mShowExpandableMenus;
    }

    /** 重新取菜单并刷新 */
    public void notifyUpdateMenu() {
        buildShowMenus();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds from scratch, so items removed from the tree disappear; a null menu list gives an
     * empty adapter.
     */
    private void buildShowMenus() {
        mShowExpandableMenus.clear();
        List<MenuItem> menus = onCreateExpandableMenu();
        if (menus != null) {
            for (MenuItem menu : menus) {
                addShown(menu);
            }
        }
    }

    /**
     * Pre-order walk: an item, then each nested child with its own subtree. A non-nested child is
     * skipped along with all its descendants. For example, A with children B (nested, with nested
     * child D) and C (not nested) gives A, B, D.
     */
    private void addShown(MenuItem menu) {
        mShowExpandableMenus.add(menu);
        if (menu.hasChildren()) {
            for (MenuItem child : menu.getChildren()) {
                if (child.isNested()) {
                    addShown(child);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getMenuViewType(mShowExpandableMenus.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMenuView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindMenuData(holder, mShowExpandableMenus.get(position));
    }

    @Override
    public int getItemCount() {
        return mShowExpandableMenus.size();
    }
}

/*
 * Creates one fragment per ScrollTab constant by reflection when the adapter is built, and stores
 * each at its tabIndex in an array and a SparseArray. getItem serves those same instances, so a
 * page's fragment is created only once. A scroll listener given to setTabHolderScrollingListener
 * is shared by every page. Page titles come from each tab's string resource.
 */
package app.zalletix.a15860.view.coupon;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import app.zalletix.a15860.view.customView.ScrollTabHolder;

/**
 * 当前券、历史券两页（ScrollTab 列出的碎片），各建一次；每页的滚动报给 setTabHolderScrollingListener 设的页面，
 * getScrollTabHolders 按页号给出各页。
 */
public class ScrollTabPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * Indexed by tabIndex. Each constant's tabIndex must be distinct and below the number of
     * constants; an index out of range is caught below and rethrown as IllegalStateException.
     */
    private final ScrollTabHolderFragment[] fragments;
    private final SparseArray<ScrollTabHolder> scrollTabHolders = new SparseArray<ScrollTabHolder>();

    public ScrollTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        ScrollTab[] tabs = ScrollTab.values();
        fragments = new ScrollTabHolderFragment[tabs.length];
        for (ScrollTab tab : tabs) {
            try {
                // newInstance needs an accessible no-argument constructor. Any failure aborts
                // construction with IllegalStateException, so no half-filled adapter is ever
                // returned.
                ScrollTabHolderFragment fragment = (ScrollTabHolderFragment) tab.clazz.newInstance();
                fragment.setFragmentId(tab.fragmentId);
                fragments[tab.tabIndex] = fragment;
                scrollTabHolders.put(tab.tabIndex, fragment);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The same listener goes to every page, so one host receives scrolls from all tabs and tells
     * them apart by fragment id.
     */
    public void setTabHolderScrollingListener(ScrollTabHolder listener) {
        for (ScrollTabHolderFragment fragment : fragments) {
            fragment.setScrollTabHolder(listener);
        }
    }

    public SparseArray<ScrollTabHolder> getScrollTabHolders() {
        return scrollTabHolders;
    }

    /**
     * 页面都留在内存里
     */
    public int getCacheCount() {
        // Equal to the page count, so a pager can keep every page alive.
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position is mapped back to its tab through fromTabIndex to find the title resource.
        return context.getString(ScrollTab.fromTabIndex(position).resId);
    }
}

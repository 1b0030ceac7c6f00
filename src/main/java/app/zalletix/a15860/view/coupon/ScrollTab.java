/*
 * Maps each coupon tab position to the fragment class it shows and to its title string resource.
 * fromTabIndex looks a tab up by position and returns null when nothing matches, for example for
 * 2.
 */
package app.zalletix.a15860.view.coupon;

import android.support.v4.app.Fragment;

import app.zalletix.client.R;

/**
 * Tab类型
 */
public enum ScrollTab {

    PAGE_TAB1(0, VouchersListFragment.class, R.string.page_tab1),

    PAGE_TAB2(1, VouchersListHisFragment.class, R.string.page_tab2);

    public final int tabIndex;

    public final int resId;

    /**
     * Always equal to tabIndex, since the constructor copies it.
     */
    public final int fragmentId;
	
    public final Class<? extends Fragment> clazz;

    ScrollTab(int tabIndex, Class<? extends Fragment> clazz, int resId) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.resId = resId;
        this.fragmentId = tabIndex;
    }

    public static ScrollTab fromTabIndex(int tabIndex) {
        ScrollTab[] values = values();
        for (ScrollTab v : values) {
            if (v.tabIndex == tabIndex) {
                return v;
            }
        }
        return null;
    }

}

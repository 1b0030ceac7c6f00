/*
 * Supplies fragments and tab titles to a ViewPager. setData replaces both lists and notifies the
 * pager. The page count follows the fragment list, and titles are looked up by position.
 */
package app.zalletix.client.view.offlineActivities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情的分页：详情页和（有展示地址时）展示页，标题取活动的 tabList
 */
public class OffLineDetailActivityAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public OffLineDetailActivityAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(List<String> titles, List<Fragment> fragments) {
        // A null title list becomes an empty one, so getPageTitle still works. The fragment list
        // is used exactly as given.
        this.titles = titles == null ? new ArrayList<String>() : titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If there are fewer titles than fragments, the extra tabs are blank: with two fragments
        // and one title, page 1 shows "".
        return position < titles.size() ? titles.get(position) : "";
    }
}

/*
 * Builds a three-page ViewPager whose page titles become the tab labels of a PagerSlidingTabStrip.
 * It then checks the sync in both directions: clicking a tab moves the pager, and moving the pager
 * recolours the tabs. The listener set on the strip receives page selections from either source,
 * in the order they happen.
 */
package com.sylarix.androidframe.customView;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

    @Test
    public void tabsFollowThePagerBothWays() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        // Only the count, the view match and the titles are given, and the strip reads
        // getPageTitle for each tab's text.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "页" + position;
            }
        });
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(RuntimeEnvironment.getApplication());
        strip.setCurrentTabTextColor(Color.RED);
        final List<Integer> selected = new ArrayList<>();
        strip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        strip.setViewPager(pager);
        // The tab labels are the children of the strip's first child, one TextView per page.
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("页2", ((TextView) tabs.getChildAt(2)).getText().toString());

        // Clicking tab 2 selects page 2 and paints that tab in the red set above.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.RED, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        pager.setCurrentItem(1);
        assertEquals(Color.RED, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        // The tab that loses selection goes back to #333333.
        assertEquals(Color.parseColor("#333333"), ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        // Both the click and the direct setCurrentItem reach the strip's listener, in that order.
        assertEquals(List.of(2, 1), selected);
    }
}

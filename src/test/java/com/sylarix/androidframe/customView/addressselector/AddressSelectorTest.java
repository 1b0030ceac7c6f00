/*
 * Walks AddressSelector through a three-level pick, where each item click makes the test's
 * listener feed the next level through setCities. The tab labels are read back from the selector's
 * child views. Clicking the current tab reports a reselect, clicking an earlier tab selects it,
 * and picking again on that level clears the labels of the later tabs.
 */
package com.sylarix.androidframe.customView.addressselector;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressSelectorTest {
    /**
     * Wraps each name in a CityInterface that carries nothing but that name.
     */
    private static List<CityInterface> cities(final String... names) {
        List<CityInterface> list = new ArrayList<>();
        for (final String name : names) {
            list.add(new CityInterface() {
                @Override
                public String getCityName() {
                    return name;
                }
            });
        }
        return list;
    }

    private static String tabs(AddressSelector selector) {
        // The tab row is the selector's first child, and each entry in it is a Tab whose text is
        // the shown label.
        LinearLayout tabLayout = (LinearLayout) selector.getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            texts.add(((AddressSelector.Tab) tabLayout.getChildAt(i)).getText().toString());
        }
        return texts.toString();
    }

    private static void pick(AddressSelector selector, int position) {
        // The city list is the selector's third child, and the item click is simulated at the
        // given position with no row view.
        ListView list = (ListView) selector.getChildAt(2);
        list.performItemClick(null, position, position);
    }

    @Test
    public void walksProvinceCityDistrictAndGoesBackByTab() {
        final AddressSelector selector = new AddressSelector(RuntimeEnvironment.getApplication());
        selector.setTabAmount(3);
        final List<String> events = new ArrayList<>();
        selector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector addressSelector, CityInterface currentCity, int tab, int position) {
                events.add(tab + ":" + currentCity.getCityName());
                if (tab == 0) {
                    addressSelector.setCities(cities("杭州市", "宁波市"));
                } else if (tab == 1) {
                    addressSelector.setCities(cities("西湖区", "滨江区"));
                }
            }
        });
        selector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                events.add("tab " + tab.getIndex());
                // A tab switch reloads the top-level list, so picking position 0 afterwards gives
                // 北京市.
                addressSelector.setCities(cities("北京市", "浙江省"));
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                events.add("again " + tab.getIndex());
            }
        });
        selector.setCities(cities("北京市", "浙江省"));
        // Before any pick only the first tab shows the prompt, and the later tabs are blank.
        assertEquals("[请选择, , ]", tabs(selector));

        pick(selector, 1);
        pick(selector, 0);
        // Picking 浙江省 and then 杭州市 fills the first two tabs and moves the prompt to the third.
        assertEquals("[浙江省, 杭州市, 请选择]", tabs(selector));
        // 还没轮到的tab点了没反应，选中的tab再点是reselect
        LinearLayout tabLayout = (LinearLayout) selector.getChildAt(0);
        tabLayout.getChildAt(2).performClick();
        tabLayout.getChildAt(0).performClick();
        tabLayout.getChildAt(0).performClick();
        // 回到省一级重新选：后面的tab清空
        pick(selector, 0);
        assertEquals("[北京市, 请选择, ]", tabs(selector));
        // Clicking tab 2, which is already current, logs a reselect, and tab 0 then logs a
        // selection on the first click and a reselect on the second.
        assertEquals(Arrays.asList("0:浙江省", "1:杭州市", "again 2", "tab 0", "again 0", "0:北京市"), events);
    }
}

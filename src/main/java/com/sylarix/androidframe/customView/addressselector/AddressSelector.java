/*
 * Step-by-step address picker: a row of level tabs, a sliding underline and a ListView of the
 * current level's names. Tapping a name labels the selected tab, puts the placeholder on the next
 * tab, blanks the rest and selects the next tab, then calls the item listener. The list itself
 * changes only when setCities is called. Tabs that have text can be tapped to go back, and
 * refreshTabs recolours the tabs and moves the underline.
 */
package com.sylarix.androidframe.customView.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐级选择地址：上面一排tab（省、市、区……），下面是当前级的列表。
 * 点列表中的一项，该tab显示所选名字，下一个tab显示“请选择”并被选中，后面的tab清空；
 * 调用者在回调里用setCities放入下一级列表。点已选过的tab回到该级。
 */
public class AddressSelector extends LinearLayout {
    private static final String EMPTY_TEXT = "请选择";

    private final LinearLayout tabLayout;
    private final View line;
    private final ListView listView;
    private final List<Tab> tabs = new ArrayList<>();
    private List<? extends CityInterface> cities = new ArrayList<>();
    private int selectedTab;
    private int textEmptyColor = Color.parseColor("#333333");
    private int textSelectedColor = Color.parseColor("#ff5252");
    private int textNormalColor = Color.parseColor("#333333");
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        // Vertical stack: a 44dp tab row, a 2dp underline, then the list filling the rest.
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        line = new View(context);
        line.setBackgroundColor(textSelectedColor);
        addView(line, new LayoutParams(dp(60), dp(2)));
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        // Three levels unless setTabAmount is called again.
        setTabAmount(3);
    }

    public void setTabAmount(int amount) {
        tabLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < amount; i++) {
            final Tab tab = new Tab(getContext(), i);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(10), 0, dp(10), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab);
                }
            });
            tabs.add(tab);
            tabLayout.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Only the first tab gets text, so the later tabs cannot be tapped until a pick reaches
        // them; amount must be at least one.
        tabs.get(0).setText(EMPTY_TEXT);
        selectTab(0);
    }

    public void setCities(List<? extends CityInterface> cities) {
        // Null is replaced by an empty list, so pick and the adapter always get a list.
        this.cities = cities == null ? new ArrayList<CityInterface>() : cities;
        List<String> names = new ArrayList<>();
        for (CityInterface city : this.cities) {
            names.add(city.getCityName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setTextEmptyColor(int color) {
        textEmptyColor = color;
        refreshTabs();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        refreshTabs();
    }

    public void setLineColor(int color) {
        line.setBackgroundColor(color);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /**
     * With three tabs and tab 0 selected, picking X gives tabs X, placeholder, blank, and selects
     * tab 1. On the last tab nothing follows, so that tab stays selected and is only recoloured.
     * The callback gets the level that was just filled.
     */
    private void pick(int position) {
        CityInterface city = cities.get(position);
        int index = selectedTab;
        tabs.get(index).setText(city.getCityName());
        for (int i = index + 1; i < tabs.size(); i++) {
            tabs.get(i).setText(i == index + 1 ? EMPTY_TEXT : "");
        }
        if (index + 1 < tabs.size()) {
            selectTab(index + 1);
        } else {
            refreshTabs();
        }
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, city, index, position);
        }
    }

    private void onTabClick(Tab tab) {
        // 没有文字的tab还没轮到，不能点
        if (tab.length() == 0) {
            return;
        }
        if (tab.getIndex() == selectedTab) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        // Going back does not clear later tabs or swap the list; the listener supplies that
        // level's names through setCities.
        selectTab(tab.getIndex());
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(this, tab);
        }
    }

    private void selectTab(int index) {
        selectedTab = index;
        refreshTabs();
    }

    private void refreshTabs() {
        for (Tab tab : tabs) {
            if (tab.getIndex() == selectedTab) {
                tab.setTextColor(textSelectedColor);
            } else {
                // Placeholder text marks the next level to fill and gets its own colour; filled
                // tabs that are not selected use the normal colour.
                tab.setTextColor(EMPTY_TEXT.contentEquals(tab.getText()) ? textEmptyColor : textNormalColor);
            }
        }
        // 指示线移到选中的tab下面
        final Tab selected = tabs.get(selectedTab);
        // Posted because the tab's width and left are still zero before layout; the underline
        // takes the tab's width and is shifted under it.
        selected.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = line.getLayoutParams();
                lp.width = selected.getWidth();
                line.setLayoutParams(lp);
                line.setTranslationX(selected.getLeft());
            }
        });
    }

    private int dp(int value) {
        // Converts dp to whole pixels for the current display density, truncating any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Tab that remembers its level, so a click can tell which level it refers to.
     */
    public static class Tab extends TextView {
        private final int index;

        public Tab(Context context, int index) {
            super(context);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }
}

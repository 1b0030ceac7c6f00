/*
 * Full-screen popup for a dropdown filter tab: a two-column list area above a tap-to-close
 * overlay. Tapping a first-level item selects it and fills the right column when the second menu
 * is enabled and getSecondMenuItems returns items. Otherwise, or on a second-level tap, choose
 * sets the tab text, closes the window and calls refresh. Both columns use MenuAdapter, which
 * reads its row texts from the window's text methods.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单：左边一级菜单，开启二级菜单时右边显示所选一级项的二级菜单，下面是半透明遮罩。
 * 选定后tab显示所选项的文字，窗口关闭并调用refresh()。
 */
public abstract class DefaultExpandPopWindow extends PopupWindow {
    private final Activity activity;
    private final ToggleButton tab;
    private final MenuAdapter firstMenuAdapter = new MenuAdapter(true);
    private final MenuAdapter secondMenuAdapter = new MenuAdapter(false);
    private final ListView secondList;
    private final View overlay;
    private boolean secondMenuEnable;

    public DefaultExpandPopWindow(Activity activity, ToggleButton tab) {
        super(activity);
        this.activity = activity;
        this.tab = tab;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout lists = new LinearLayout(activity);
        lists.setBackgroundColor(Color.WHITE);
        ListView firstList = new ListView(activity);
        firstList.setAdapter(firstMenuAdapter);
        secondList = new ListView(activity);
        secondList.setAdapter(secondMenuAdapter);
        secondList.setVisibility(View.GONE);
        lists.addView(firstList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        lists.addView(secondList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        overlay = new View(activity);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Zero height with weight 1 lets the overlay take all the height left under the lists.
        content.addView(overlay, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                firstMenuAdapter.setSelectedId(position);
                // Marks that the selection came from a tap rather than from code.
                firstMenuAdapter.setIsItemOnClick(true);
                // showSecondMenu also reloads the right column; when there are no sub-items, the
                // first-level choice is final.
                if (!showSecondMenu(position)) {
                    choose(onGetFirstMenuItemText(position));
                }
            }
        });
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                secondMenuAdapter.setSelectedId(position);
                choose(onGetSecondMenuItemText(position));
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unchecks the tab whenever the window closes, including through choose.
                DefaultExpandPopWindow.this.tab.setChecked(false);
            }
        });
    }

    /** 一级菜单第firstPosition项显示的文字 */
    public abstract String onGetFirstMenuItemText(int firstPosition);

    /** 选定后刷新数据 */
    public abstract void refresh();

    /** 二级菜单第secondPosition项显示的文字 */
    public String onGetSecondMenuItemText(int secondPosition) {
        // Defaults to the item's String.valueOf text.
        return String.valueOf(secondMenuAdapter.getItem(secondPosition));
    }

    /** 一级菜单项对应的二级菜单，没有时为null */
    public List getSecondMenuItems(Object firstMenuItem) {
        // A null result means the first-level item has no second menu.
        return null;
    }

    /**
     * @param selectedName tab上显示的已选项文字，为空时显示当前选中的一级项
     */
    public void setFirstMenuItems(List items, String selectedName) {
        firstMenuAdapter.setItems(items);
        // Keeps the selection in range: a previous selection of 5 with a new three-item list falls
        // back to 0.
        if (firstMenuAdapter.getSelectedId() >= firstMenuAdapter.getCount()) {
            firstMenuAdapter.setSelectedId(0);
        }
        // Reloads the right column for the kept selection, which also clears that column's
        // selection.
        showSecondMenu(firstMenuAdapter.getSelectedId());
        if (selectedName != null && selectedName.length() > 0) {
            tab.setText(selectedName);
        } else if (tab.length() == 0 && firstMenuAdapter.getCount() > 0) {
            tab.setText(onGetFirstMenuItemText(firstMenuAdapter.getSelectedId()));
        }
    }

    public void setSecondMenuEnable(boolean enable) {
        secondMenuEnable = enable;
        // Only shows or hides the column; its items load on the next showSecondMenu, so enable it
        // before setFirstMenuItems or a selection.
        secondList.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** 菜单下面遮罩的颜色 */
    public void setContentBackgroundColor(int color) {
        overlay.setBackgroundColor(color);
    }

    public MenuAdapter getFirstMenuAdapter() {
        return firstMenuAdapter;
    }

    public MenuAdapter getSecondMenuAdapter() {
        return secondMenuAdapter;
    }

    /**
     * 把一级菜单第position项的二级菜单放到右边
     *
     * @return 是否有二级菜单
     */
    private boolean showSecondMenu(int position) {
        List subs = null;
        // A disabled second menu, an out-of-range position or an empty first list all give an
        // empty right column.
        if (secondMenuEnable && position >= 0 && position < firstMenuAdapter.getCount()) {
            subs = getSecondMenuItems(firstMenuAdapter.getItem(position));
        }
        secondMenuAdapter.setItems(subs);
        // -1 means nothing is selected in the right column.
        secondMenuAdapter.setSelectedId(-1);
        return subs != null && !subs.isEmpty();
    }

    private void choose(String text) {
        // Sets the text first, then dismisses, which unchecks the tab through the dismiss
        // listener, then refreshes.
        tab.setText(text);
        dismiss();
        refresh();
    }

    /**
     * 菜单的适配器，记着选中项和是否是用户点选的
     */
    public class MenuAdapter extends BaseAdapter {
        private final boolean first;
        private List items = new ArrayList();
        private int selectedId;
        private boolean isItemOnClick;

        MenuAdapter(boolean first) {
            this.first = first;
            // The first level starts on item 0; the second level starts with nothing selected.
            selectedId = first ? 0 : -1;
        }

        void setItems(List items) {
            // Null becomes an empty list; the selected index is left as it is.
            this.items = items == null ? new ArrayList() : items;
            notifyDataSetChanged();
        }

        public int getSelectedId() {
            return selectedId;
        }

        public void setSelectedId(int selectedId) {
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }

        /** 选中第position项；一级菜单同时换上它的二级菜单 */
        public void setSelection(int position) {
            setSelectedId(position);
            if (first) {
                // Keeps the right column in step with the selected first-level item.
                showSecondMenu(position);
            }
        }

        /** 没有选中项时为null */
        public Object getSelectedItem() {
            // A selection of -1 or one out of range gives null.
            return selectedId >= 0 && selectedId < items.size() ? items.get(selectedId) : null;
        }

        public boolean getIsItemOnClick() {
            return isItemOnClick;
        }

        public void setIsItemOnClick(boolean isItemOnClick) {
            this.isItemOnClick = isItemOnClick;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews, so a recycled view is reused, and only its text and
            // colours are reset.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(activity);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
                tv.setPadding(padding, padding, padding, padding);
                tv.setGravity(Gravity.CENTER_VERTICAL);
            }
            tv.setText(first ? onGetFirstMenuItemText(position) : onGetSecondMenuItemText(position));
            boolean selected = position == selectedId;
            // The selected row gets highlighted text and a light grey background.
            tv.setTextColor(selected ? Color.parseColor("#ff5252") : Color.parseColor("#333333"));
            tv.setBackgroundColor(selected ? Color.parseColor("#f5f5f5") : Color.WHITE);
            return tv;
        }
    }
}

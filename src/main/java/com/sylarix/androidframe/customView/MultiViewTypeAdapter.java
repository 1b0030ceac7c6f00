/*
 * ListView adapter that turns each data item from getModels() into a header row,
 * getCenterItemsCount(i) centre rows and a footer row. locate maps a flat row back to its item,
 * row type and centre index, and getView passes these to the matching abstract method. Returned
 * views carry their type in a tag, so subclasses can park them in a per-type cache for reuse.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每个数据项显示成多行的列表适配器：一行头、getCenterItemsCount行中间项、一行尾。
 * 返回的行视图在Integer.MIN_VALUE标签下记着行类型（0头、1中间、2尾），
 * 子类可用releaseItem/getItemFromCache按类型复用别的类型的旧视图。
 */
public abstract class MultiViewTypeAdapter<T> extends U1CityAdapter<T> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CENTER = 1;
    private static final int TYPE_FOOTER = 2;

    private final Map<Integer, List<View>> viewCache = new HashMap<>();

    public MultiViewTypeAdapter() {
        super();
    }

    public MultiViewTypeAdapter(Context context) {
        super(context);
    }

    /** 第position个数据项的中间行数 */
    public abstract int getCenterItemsCount(int position);

    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    public abstract View getCenterItemView(int position, int itemPosition, View convertView, ViewGroup parent);

    public abstract View getFooterView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getModels().size(); i++) {
            // Plus two for header and footer: centre counts 2 and 0 give 4 + 2 = 6 rows.
            count += getCenterItemsCount(i) + 2;
        }
        return count;
    }

    /** 行所属的数据项 */
    @Override
    public T getItem(int row) {
        return getModels().get(locate(row)[0]);
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires item types below this count; the types used here are 0, 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int row) {
        return locate(row)[1];
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        int[] place = locate(row);
        View view;
        if (place[1] == TYPE_HEADER) {
            view = getHeaderView(place[0], convertView, parent);
        } else if (place[1] == TYPE_CENTER) {
            view = getCenterItemView(place[0], place[2], convertView, parent);
        } else {
            view = getFooterView(place[0], convertView, parent);
        }
        // Recorded so releaseItem can later file the view under its type.
        view.setTag(Integer.MIN_VALUE, place[1]);
        return view;
    }

    /** 把不用的行视图按它的类型放回缓存 */
    protected void releaseItem(View view) {
        if (view == null || !(view.getTag(Integer.MIN_VALUE) instanceof Integer)) {
            return;
        }
        Integer type = (Integer) view.getTag(Integer.MIN_VALUE);
        List<View> views = viewCache.get(type);
        if (views == null) {
            views = new ArrayList<>();
            viewCache.put(type, views);
        }
        views.add(view);
    }

    /** 取一个缓存的该类型行视图，没有时为null */
    protected View getItemFromCache(int type) {
        List<View> views = viewCache.get(type);
        // Takes from the end, so the most recently released view is reused first.
        return views == null || views.isEmpty() ? null : views.remove(views.size() - 1);
    }

    /** @return {数据项位置, 行类型, 中间行序号} */
    private int[] locate(int row) {
        // Walks the items, subtracting each one's row count. With centre counts 2 and 0, row 2
        // stays in item 0 as centre index 1, and row 4 becomes row 0 of item 1, its header. The
        // third value is only meaningful for centre rows.
        for (int i = 0; i < getModels().size(); i++) {
            int rows = getCenterItemsCount(i) + 2;
            if (row < rows) {
                int type = row == 0 ? TYPE_HEADER : row == rows - 1 ? TYPE_FOOTER : TYPE_CENTER;
                return new int[]{i, type, row - 1};
            }
            row -= rows;
        }
        throw new IndexOutOfBoundsException("row " + row);
    }
}

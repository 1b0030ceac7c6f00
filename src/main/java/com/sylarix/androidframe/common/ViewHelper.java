/*
 * Looks up a child view by id and caches it in a SparseArray kept as a tag on the parent view, so
 * repeated calls on a recycled row skip findViewById.
 */
package com.sylarix.androidframe.common;

import android.util.SparseArray;
import android.view.View;

import com.sylarix.androidframe.R;

/**
 * 列表复用的 convertView 里查找子控件，找到的控件缓存在 convertView 的 tag（R.id.view_helper_holder）中
 */
public class ViewHelper {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag(R.id.view_helper_holder);
        // The first call on a view creates and attaches the cache.
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(R.id.view_helper_holder, holder);
        }
        View child = holder.get(id);
        // A failed lookup is stored as null and is searched again on the next call.
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

}

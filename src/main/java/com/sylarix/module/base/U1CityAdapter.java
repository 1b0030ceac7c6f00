/*
 * Generic list adapter that keeps its rows in one list, datas, and refreshes the list after every
 * change made through its methods. Rows come from a subclass override of getView or from the
 * listener set by setOnGetViewListener. With neither, getView throws. The list passed in is held
 * as given, not copied, so getModels returns the caller's own list and outside changes show after
 * the next refresh.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据存在 datas 里（setModels 替换、addData 追加、clear 清空，都会刷新列表）；
 * 行视图由子类的 getView 给出，或交给 setOnGetViewListener 设的监听。
 */
public class U1CityAdapter<T> extends BaseAdapter {
    private Context context;
    protected LayoutInflater inflater;
    protected List<T> datas;
    private OnGetViewListener onGetViewListener;

    public interface OnGetViewListener {
        View onGetView(int position, View convertView, ViewGroup parent);
    }

    public U1CityAdapter() {
        this(null, null);
    }

    public U1CityAdapter(Context context) {
        this(context, null);
    }

    public U1CityAdapter(Context context, List<T> datas) {
        this.context = context;
        // Without a context there is no inflater, so subclasses that inflate rows need one.
        this.inflater = context == null ? null : LayoutInflater.from(context);
        // A null list becomes an empty one so getCount and addData never meet null.
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public void setOnGetViewListener(OnGetViewListener onGetViewListener) {
        this.onGetViewListener = onGetViewListener;
    }

    public List<T> getModels() {
        return datas;
    }

    public void setModels(List<T> models) {
        datas = models != null ? models : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * A null batch adds nothing but still refreshes.
     */
    public void addData(List<T> models) {
        if (models != null) {
            datas.addAll(models);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted before others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Subclasses that override getView never reach this check.
        if (onGetViewListener == null) {
            throw new IllegalStateException("U1CityAdapter needs getView or an OnGetViewListener");
        }
        return onGetViewListener.onGetView(position, convertView, parent);
    }
}

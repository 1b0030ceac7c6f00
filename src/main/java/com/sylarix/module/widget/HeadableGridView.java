/*
 * Adds full-row header views above a GridView's items by wrapping the caller's adapter. Each
 * header takes columns() cells: the first cell holds the header inside a FullWidthLayout, and the
 * rest hold Filler views. The headers list is shared live with HeaderAdapter, which shifts each
 * item position by the header cell count.
 */
package com.sylarix.module.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的网格：每个头部独占一整行（占满该行的各格），其后才是适配器的各项。
 * 适配器的位置因此向后移了 头部数 × 列数。
 */
public class HeadableGridView extends GridView {
    private final List<View> headers = new ArrayList<View>();
    private ListAdapter adapter;

    public HeadableGridView(Context context) {
        super(context);
    }

    public HeadableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View header) {
        headers.add(header);
        // Setting the kept adapter again is what swaps a plain adapter for the HeaderAdapter when
        // the first header arrives; with no adapter yet, setAdapter wraps it later.
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Wraps only with at least one header and a non-null adapter; otherwise the adapter, or
        // null, goes to GridView unchanged, while this.adapter still keeps it.
        super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    private int columns() {
        // Clamps to at least 1 so the division and modulo in getView never use zero or a negative
        // column count.
        return Math.max(1, getNumColumns());
    }

    /**
     * 头部所在的格：宽度取整个网格的宽
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the cell's width spec and forces the grid's measured width minus its
            // horizontal padding, so the header spans the whole row.
            int width = HeadableGridView.this.getMeasuredWidth() - HeadableGridView.this.getPaddingLeft() - HeadableGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * 头部那一行其余的格：空着，高度同头部
     */
    private static class Filler extends View {
        private final View header;

        Filler(Context context, View header) {
            super(context);
            this.header = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Keeps the given width but takes the header's latest measured height, so each filler
            // matches the header's height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With 2 headers and 3 columns, headerCells() is 6; position 4 gives header 4 / 3 = 1
            // and column 4 % 3 = 1, so a Filler; position 6 maps to adapter position 0.
            if (position >= headerCells()) {
                return adapter.getView(position - headerCells(), convertView, parent);
            }
            View header = headers.get(position / columns());
            if (position % columns() != 0) {
                return new Filler(getContext(), header);
            }
            // A view can have only one parent, so a header that is already wrapped is returned in
            // its existing FullWidthLayout.
            if (header.getParent() instanceof FullWidthLayout) {
                return (View) header.getParent();
            }
            FullWidthLayout layout = new FullWidthLayout(getContext());
            layout.addView(header);
            return layout;
        }

        @Override
        public int getItemViewType(int position) {
            // Header cells are left out of recycling, so their views never come back as
            // convertView to the wrapped adapter, and the view type count can stay the adapter's
            // own.
            return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}

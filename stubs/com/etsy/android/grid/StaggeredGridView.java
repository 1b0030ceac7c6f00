// Stand-in for Etsy's StaggeredGridView (com.etsy.android.grid; the served AAR needs support-library
// members the app does not call, so it is not a dependency). A list with header views whose items are
// laid out two to a row; the items of a row line up at the top instead of staggering. An item tap reaches
// the item-click listener with the item's position, headers counted first, as in the library.
package com.etsy.android.grid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Map;
import java.util.WeakHashMap;

public class StaggeredGridView extends ListView {
    /**
     * Always two columns, and no layout attribute is read, unlike Etsy's grid, which takes its
     * column counts from attributes and defaults to three in landscape.
     */
    private static final int COLUMN_COUNT = 2;

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    /** Puts the items of the app's adapter into rows of COLUMN_COUNT cells. */
    private class RowAdapter extends BaseAdapter {
        private final ListAdapter mItems;
        private final Map<View, Boolean> mClickableCells = new WeakHashMap<View, Boolean>();

        RowAdapter(ListAdapter items) {
            mItems = items;
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return (mItems.getCount() + COLUMN_COUNT - 1) / COLUMN_COUNT;
        }

        @Override
        public Object getItem(int row) {
            return mItems.getItem(row * COLUMN_COUNT);
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public boolean isEnabled(int row) {
            return false;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            LinearLayout rowView;
            View[] cells;
            if (convertView instanceof LinearLayout && convertView.getTag() instanceof View[]) {
                rowView = (LinearLayout) convertView;
                cells = (View[]) rowView.getTag();
                rowView.removeAllViews();
            } else {
                rowView = new LinearLayout(parent.getContext());
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                cells = new View[COLUMN_COUNT];
                rowView.setTag(cells);
            }
            for (int i = 0; i < COLUMN_COUNT; i++) {
                final int position = row * COLUMN_COUNT + i;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                if (position >= mItems.getCount()) {
                    rowView.addView(new View(parent.getContext()), lp);
                    continue;
                }
                View cell = mItems.getView(position, cells[i], rowView);
                cells[i] = cell;
                // A cell that handles its own taps keeps them; the others report an item click.
                if (!cell.hasOnClickListeners() || mClickableCells.containsKey(cell)) {
                    mClickableCells.put(cell, Boolean.TRUE);
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            performItemClick(v, getHeaderViewsCount() + position, mItems.getItemId(position));
                        }
                    });
                }
                rowView.addView(cell, lp);
            }
            return rowView;
        }
    }
}

/*
 * List view that draws a copy of the current section's header over its top edge. It registers
 * itself as its own scroll listener and keeps any listener set from outside in userScrollListener,
 * forwarding each event to it. On every scroll it finds the section of the first visible row,
 * rebuilds and lays out the header when that section changes, and computes a vertical offset from
 * the next header row. dispatchDraw then paints the pinned header over the children at that
 * offset. An adapter that is not a SectionedBaseAdapter turns pinning off.
 */
package com.sylarix.module.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表（SectionedBaseAdapter），当前第一行所在组的组头钉在列表顶上，下一组的组头到来时把它推上去。
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Null when the adapter that was set is not sectioned.
     */
    private SectionedBaseAdapter adapter;
    private View pinnedHeader;
    /**
     * -1 means no section is pinned yet and forces a rebuild on the next scroll.
     */
    private int pinnedSection = -1;
    /**
     * Zero or negative: how far the pinned header is pushed up past the top.
     */
    private float headerOffset;
    private OnScrollListener userScrollListener;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Calling super bypasses the override below, so the view itself receives the scroll
        // events.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        // Clears the pinned header so a view from the old adapter is never drawn.
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The listener is stored, not registered, so the internal listener stays in place.
        userScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Header views added with addHeaderView come before the adapter's rows; while one of them
        // is first, position is negative and nothing is pinned.
        int position = firstVisibleItem - getHeaderViewsCount();
        if (adapter == null || adapter.getCount() == 0 || position < 0 || getChildCount() == 0) {
            pinnedHeader = null;
            return;
        }
        int section = adapter.getSectionForPosition(position);
        if (section != pinnedSection || pinnedHeader == null) {
            // Passes the old header as convertView so the adapter can reuse it.
            pinnedHeader = adapter.getSectionHeaderView(section, pinnedHeader, this);
            pinnedSection = section;
            // The header is not a child of the list, so it is measured and laid out here, at full
            // inner width and its own height.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            pinnedHeader.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
        headerOffset = 0;
        // 下一组的组头顶上来时把钉住的组头推上去
        for (int i = 1; i < getChildCount(); i++) {
            if (position + i < adapter.getCount() && adapter.isSectionHeader(position + i)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedHeader.getHeight()) {
                    headerOffset = top - pinnedHeader.getHeight();
                }
                break;
            }
        }
        // Redraws so dispatchDraw picks up the new header or offset.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so it covers the top rows.
        super.dispatchDraw(canvas);
        if (pinnedHeader != null) {
            int save = canvas.save();
            // Shifts right by the left padding to match the width measured without padding.
            canvas.translate(getPaddingLeft(), headerOffset);
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}

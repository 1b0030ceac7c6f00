/*
 * Puts each adapter row inside a RowLayout through the MenuAdapter wrapper installed by
 * setAdapter, with the menu under the content at the right edge. Touch handling finds the row
 * under a DOWN and closes any other open row. Once the finger moves sideways past the slop, the
 * list takes the gesture and shifts that row's content by the finger's dx. touchedRow holds the
 * row of the current gesture and openRow the row left open.
 */
package com.sylarix.module.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 行可左滑出菜单的列表：setMenuCreator 给每行造菜单，左滑过菜单宽度一半松手即展开，
 * 点菜单项调 OnMenuItemClickListener（返回 false 时收起）。同一时间只展开一行。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once a gesture qualifies as a row swipe and kept until UP or CANCEL.
     */
    private boolean swiping;
    private RowLayout touchedRow;
    /**
     * The row left open, or null. Every path that opens or closes a row through touch or a menu
     * click updates it.
     */
    private RowLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null stays null; anything else is wrapped, so each adapter item view is a RowLayout.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index. Headers, footers and empty space give no
            // RowLayout, so touchedRow is null and no swipe can start.
            int position = pointToPosition((int) downX, (int) downY);
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchedRow = child instanceof RowLayout ? (RowLayout) child : null;
            // Touching anywhere but the open row closes it. Touching the open row keeps it, so a
            // swipe continues from its open offset.
            if (openRow != null && openRow != touchedRow) {
                openRow.close();
                openRow = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipeStart(ev)) {
            // Intercepting sends the rest of the gesture to onTouchEvent instead of to views
            // inside the row.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isSwipeStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // Example with slop 8: dx −20 and dy 5 starts a swipe, while dx −20 and dy 30 is left to
        // list scrolling. Direction is not checked; a right swipe on a closed row is accepted but
        // clamps to 0.
        if (!swiping && touchedRow != null && touchedRow.menuWidth > 0
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            // Stops the parent, such as the pull-to-refresh container, from intercepting the rest
            // of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Rows without menu width, and touches off any row, go straight to ListView handling.
        if (touchedRow != null && touchedRow.menuWidth > 0) {
            float dx = ev.getX() - downX;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (isSwipeStart(ev)) {
                        // Offsets count from where the row rested. Example: menu 300 px, row open,
                        // finger moved +100 gives −200.
                        float start = touchedRow == openRow ? -touchedRow.menuWidth : 0;
                        touchedRow.setOffset(start + dx);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        swiping = false;
                        // The row opens when more than half the menu shows. menuWidth / 2 is
                        // integer division, so with 301 px the content must be past 150 px.
                        if (-touchedRow.content.getTranslationX() > touchedRow.menuWidth / 2) {
                            touchedRow.setOffset(-touchedRow.menuWidth);
                            openRow = touchedRow;
                        } else {
                            touchedRow.close();
                            openRow = null;
                        }
                        // A CANCEL copy ends ListView's own handling of the gesture, so the swipe
                        // leaves no pressed row and triggers no item click.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 一行：菜单在右侧底下，内容盖在上面，左移内容即露出菜单
     */
    private class RowLayout extends FrameLayout {
        View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        int menuWidth;
        /**
         * Adapter position of the current content. It is rewritten on each getView, so a click on
         * a recycled row reports the right item.
         */
        int position;

        RowLayout(Context context, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            // Each button takes its item's width and the full row height; menuWidth sums those
            // widths.
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final SwipeMenuItem item = menu.getMenuItems().get(i);
                final int index = i;
                TextView itemView = new TextView(context);
                itemView.setGravity(Gravity.CENTER);
                itemView.setText(item.getTitle());
                if (item.getTitleSize() > 0) {
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                itemView.setTextColor(item.getTitleColor());
                itemView.setBackground(item.getBackground());
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A true result from the listener keeps the row open; false, or no
                        // listener, closes it.
                        if (onMenuItemClickListener == null
                                || !onMenuItemClickListener.onMenuItemClick(position, RowLayout.this.menu, index)) {
                            close();
                            openRow = null;
                        }
                    }
                });
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
            // Added before the content, so FrameLayout draws the content on top. The menu stays
            // hidden until the content moves.
            menuView.setVisibility(INVISIBLE);
            addView(menuView, new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContent(View view) {
            // Children are swapped only when the inner adapter returned a different view from the
            // one already held.
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        void setOffset(float offset) {
            // Clamped to [-menuWidth, 0], so the content never moves right and never further left
            // than the menu.
            content.setTranslationX(Math.max(-menuWidth, Math.min(0, offset)));
            // 收起时菜单不可见，也就接不到点按
            menuView.setVisibility(content.getTranslationX() < 0 ? VISIBLE : INVISIBLE);
        }

        void close() {
            setOffset(0);
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row;
            View content;
            // A recycled row is closed first, and its old content is passed as convertView so the
            // inner adapter can reuse it. View types pass through below, so the content matches
            // the position's type.
            if (convertView instanceof RowLayout) {
                row = (RowLayout) convertView;
                row.close();
                content = adapter.getView(position, row.content, parent);
            } else {
                // Menus are built only for new rows. The creator gets no position, so the menu
                // cannot vary by row, and recycled rows keep the menu they were built with.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new RowLayout(getContext(), menu);
                content = adapter.getView(position, null, parent);
            }
            row.position = position;
            row.setContent(content);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // The inner adapter's own notifyDataSetChanged reaches the ListView, because its
            // observers register there directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Passing types through keeps ListView recycling rows per inner view type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}

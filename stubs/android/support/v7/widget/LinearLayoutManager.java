// Stand-in for recyclerview-v7's LinearLayoutManager (com.android.support:recyclerview-v7, not served):
// lays the items out one after another, down or across, from the first item in view; only the items that
// reach into the RecyclerView are made, and scrolling moves them and fills in the ones coming into view.
// GridLayoutManager puts several items side by side in each row.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays rows from an anchor row toward the end edge whatever reverseLayout says, unlike the
 * library, which lays items out from the end edge when it is set; here the flag only turns the
 * direction computeScrollVectorForPosition reports. The anchor is also not kept across a saved
 * instance state, where the library restores the scroll position.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = OrientationHelper.VERTICAL;
    private static final int UNBOUNDED = Integer.MAX_VALUE / 2;

    int mOrientation = VERTICAL;
    boolean mReverseLayout;
    private boolean mSmoothScrollbarEnabled = true;
    /** The first item laid out, and how far its start lies from the start edge. */
    private int mAnchorPosition;
    private int mAnchorOffset;
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        mReverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
        mSmoothScrollbarEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void scrollToPosition(int position) {
        // Always brings the item to the start edge, held back only by fixLayout near the end of
        // the list. The library leaves an item that is already wholly in view where it is, and
        // otherwise lines it up with the edge it comes in from.
        mPendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        int firstPosition = RecyclerView.getChildViewHolderInt(getChildAt(0)).mPosition;
        int direction = (targetPosition < firstPosition) != mReverseLayout ? -1 : 1;
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    public int findFirstVisibleItemPosition() {
        int start = startEdge();
        int end = endEdge();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (decoratedEnd(child) > start && decoratedStart(child) < end) {
                return RecyclerView.getChildViewHolderInt(child).mPosition;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    // Rows: one item each here; GridLayoutManager gives several items a row by their span sizes.

    int spanCount() {
        return 1;
    }

    int spanSizeOf(int position) {
        return 1;
    }

    private int rowStartOf(int position) {
        int spanCount = spanCount();
        if (spanCount == 1) {
            return position;
        }
        int rowStart = 0;
        int used = 0;
        for (int p = 0; p <= position; p++) {
            int span = Math.min(spanSizeOf(p), spanCount);
            if (used + span > spanCount) {
                rowStart = p;
                used = 0;
            }
            used += span;
        }
        return rowStart;
    }

    private int rowEndOf(int first, int itemCount) {
        int spanCount = spanCount();
        int used = 0;
        int p = first;
        while (p < itemCount) {
            int span = Math.min(spanSizeOf(p), spanCount);
            if (used + span > spanCount && p > first) {
                break;
            }
            used += span;
            p++;
        }
        return p - 1;
    }

    // Edges and sizes along the scrolling (main) axis and across it.

    private int mainSize() {
        return View.MeasureSpec.getSize(mOrientation == VERTICAL ? mHeightSpec : mWidthSpec);
    }

    private int mainMode() {
        return View.MeasureSpec.getMode(mOrientation == VERTICAL ? mHeightSpec : mWidthSpec);
    }

    private int crossSize() {
        RecyclerView rv = mRecyclerView;
        int size = View.MeasureSpec.getSize(mOrientation == VERTICAL ? mWidthSpec : mHeightSpec);
        return Math.max(0, size - (mOrientation == VERTICAL ? rv.getPaddingLeft() + rv.getPaddingRight()
                : rv.getPaddingTop() + rv.getPaddingBottom()));
    }

    private int crossMode() {
        return View.MeasureSpec.getMode(mOrientation == VERTICAL ? mWidthSpec : mHeightSpec);
    }

    private int startEdge() {
        return mOrientation == VERTICAL ? mRecyclerView.getPaddingTop() : mRecyclerView.getPaddingLeft();
    }

    private int endEdge() {
        if (mainMode() == View.MeasureSpec.UNSPECIFIED) {
            return UNBOUNDED;
        }
        RecyclerView rv = mRecyclerView;
        return mainSize() - (mOrientation == VERTICAL ? rv.getPaddingBottom() : rv.getPaddingRight());
    }

    private int decoratedStart(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return mOrientation == VERTICAL ? child.getTop() - lp.mDecorInsets.top - lp.topMargin
                : child.getLeft() - lp.mDecorInsets.left - lp.leftMargin;
    }

    private int decoratedEnd(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return mOrientation == VERTICAL ? child.getBottom() + lp.mDecorInsets.bottom + lp.bottomMargin
                : child.getRight() + lp.mDecorInsets.right + lp.rightMargin;
    }

    private int decoratedMainSize(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        return mOrientation == VERTICAL
                ? child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
    }

    private static int childMeasureSpec(int parentSize, int parentMode, int padding, int childDimension,
                                        boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (childDimension >= 0) {
            return View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
        }
        if (canScroll) {
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != View.MeasureSpec.UNSPECIFIED) {
                return View.MeasureSpec.makeMeasureSpec(size, parentMode);
            }
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(size, parentMode);
        }
        return View.MeasureSpec.makeMeasureSpec(size, parentMode == View.MeasureSpec.UNSPECIFIED
                ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST);
    }

    private void measureItem(View child, int crossSpace, int crossMode, int mainExact) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
        int hUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int vUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        RecyclerView rv = mRecyclerView;
        int mainPadding = mOrientation == VERTICAL ? rv.getPaddingTop() + rv.getPaddingBottom()
                : rv.getPaddingLeft() + rv.getPaddingRight();
        int crossSpec;
        int mainSpec;
        if (mOrientation == VERTICAL) {
            crossSpec = childMeasureSpec(crossSpace, crossMode, hUsed, lp.width, false);
            mainSpec = mainExact >= 0 ? View.MeasureSpec.makeMeasureSpec(Math.max(0, mainExact - vUsed), View.MeasureSpec.EXACTLY)
                    : childMeasureSpec(mainSize(), mainMode(), mainPadding + vUsed, lp.height, true);
            child.measure(crossSpec, mainSpec);
        } else {
            crossSpec = childMeasureSpec(crossSpace, crossMode, vUsed, lp.height, false);
            mainSpec = mainExact >= 0 ? View.MeasureSpec.makeMeasureSpec(Math.max(0, mainExact - hUsed), View.MeasureSpec.EXACTLY)
                    : childMeasureSpec(mainSize(), mainMode(), mainPadding + hUsed, lp.width, true);
            child.measure(mainSpec, crossSpec);
        }
    }

    /**
     * Makes, measures and places the row of items first..last with its start (forward) or its end
     * (backward) at edge; returns the row's size along the main axis.
     */
    private int layoutRow(RecyclerView.Recycler recycler, int first, int last, int edge, boolean forward) {
        RecyclerView rv = mRecyclerView;
        int spanCount = spanCount();
        int crossSpace = crossSize();
        boolean grid = spanCount > 1;
        int count = last - first + 1;
        View[] views = new View[count];
        int rowSize = 0;
        int insertAt = forward ? rv.getChildCount() : 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(first + i);
            boolean scrapped = recycler.isScrap(view);
            if (scrapped) {
                recycler.mAttachedScrap.remove(RecyclerView.getChildViewHolderInt(view));
                recycler.unscrap(view);
            }
            rv.attachItemView(view, scrapped, insertAt + i);
            int spanWidth = grid ? crossSpace * Math.min(spanSizeOf(first + i), spanCount) / spanCount : crossSpace;
            measureItem(view, spanWidth, grid ? View.MeasureSpec.EXACTLY : crossMode(), -1);
            views[i] = view;
            rowSize = Math.max(rowSize, decoratedMainSize(view));
        }
        int rowStart = forward ? edge : edge - rowSize;
        int crossStart = mOrientation == VERTICAL ? rv.getPaddingLeft() : rv.getPaddingTop();
        int spanIndex = 0;
        for (int i = 0; i < count; i++) {
            View view = views[i];
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int mainDimension = mOrientation == VERTICAL ? lp.height : lp.width;
            if (grid && mainDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                measureItem(view, crossSpace * Math.min(spanSizeOf(first + i), spanCount) / spanCount,
                        View.MeasureSpec.EXACTLY, rowSize);
            }
            int crossOffset = crossStart + crossSpace * spanIndex / spanCount;
            spanIndex += Math.min(spanSizeOf(first + i), spanCount);
            Rect insets = lp.mDecorInsets;
            int left;
            int top;
            if (mOrientation == VERTICAL) {
                left = crossOffset + insets.left + lp.leftMargin;
                top = rowStart + insets.top + lp.topMargin;
            } else {
                left = rowStart + insets.left + lp.leftMargin;
                top = crossOffset + insets.top + lp.topMargin;
            }
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
        return rowSize;
    }

    private void offsetChildren(int delta) {
        for (int i = 0; i < getChildCount(); i++) {
            if (mOrientation == VERTICAL) {
                getChildAt(i).offsetTopAndBottom(delta);
            } else {
                getChildAt(i).offsetLeftAndRight(delta);
            }
        }
    }

    private int positionAt(int index) {
        return RecyclerView.getChildViewHolderInt(getChildAt(index)).mPosition;
    }

    /** The end of the last row (end) or the start of the first row (!end). */
    private int rowEdge(boolean end) {
        int edge = end ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            edge = end ? Math.max(edge, decoratedEnd(child)) : Math.min(edge, decoratedStart(child));
        }
        return edge;
    }

    private int firstRowEnd(int itemCount) {
        int rowEnd = rowEndOf(positionAt(0), itemCount);
        int edge = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount() && positionAt(i) <= rowEnd; i++) {
            edge = Math.max(edge, decoratedEnd(getChildAt(i)));
        }
        return edge;
    }

    private void fillForward(RecyclerView.Recycler recycler, int itemCount, int end) {
        while (positionAt(getChildCount() - 1) < itemCount - 1 && rowEdge(true) < end) {
            int first = positionAt(getChildCount() - 1) + 1;
            layoutRow(recycler, first, rowEndOf(first, itemCount), rowEdge(true), true);
            recycleOutside(recycler, itemCount);
        }
    }

    private void fillBackward(RecyclerView.Recycler recycler, int itemCount) {
        int start = startEdge();
        while (positionAt(0) > 0 && rowEdge(false) > start) {
            int last = positionAt(0) - 1;
            layoutRow(recycler, rowStartOf(last), last, rowEdge(false), false);
            recycleOutside(recycler, itemCount);
        }
    }

    /** Rows wholly before the start edge or after the end edge go back to the pool; one row stays. */
    private void recycleOutside(RecyclerView.Recycler recycler, int itemCount) {
        int start = startEdge();
        int end = endEdge();
        while (rowEndOf(positionAt(0), itemCount) < positionAt(getChildCount() - 1)
                && firstRowEnd(itemCount) <= start) {
            int rowEnd = rowEndOf(positionAt(0), itemCount);
            while (positionAt(0) <= rowEnd) {
                recycler.recycleView(getChildAt(0));
            }
        }
        while (rowStartOf(positionAt(getChildCount() - 1)) > positionAt(0)
                && decoratedStart(getChildAt(getChildCount() - 1)) >= end) {
            int rowStart = rowStartOf(positionAt(getChildCount() - 1));
            while (positionAt(getChildCount() - 1) >= rowStart) {
                recycler.recycleView(getChildAt(getChildCount() - 1));
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        RecyclerView rv = mRecyclerView;
        int itemCount = state.getItemCount();
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            mAnchorPosition = mPendingScrollPosition;
            mAnchorOffset = 0;
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(getChildAt(i));
                if ((holder.mFlags & RecyclerView.ViewHolder.FLAG_REMOVED) == 0) {
                    mAnchorPosition = holder.mPosition;
                    mAnchorOffset = decoratedStart(getChildAt(i)) - startEdge();
                    break;
                }
            }
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            recycler.scrapView(child);
            rv.detachItemView(child);
        }
        if (itemCount == 0) {
            mAnchorPosition = 0;
            mAnchorOffset = 0;
            return;
        }
        // Clamps an out-of-range anchor into the item count: scrollToPosition(99) on 10 items
        // gives min(99, 9) = 9, so item 9's row is laid out and fixLayout then pulls the content
        // down to the end edge. The library drops a pending position outside the range and keeps
        // the current anchor.
        mAnchorPosition = rowStartOf(Math.max(0, Math.min(mAnchorPosition, itemCount - 1)));
        layoutRow(recycler, mAnchorPosition, rowEndOf(mAnchorPosition, itemCount), startEdge() + mAnchorOffset, true);
        fixLayout(recycler, itemCount);
    }

    /** Fills the space in view with rows and keeps the content from leaving gaps at either end. */
    private void fixLayout(RecyclerView.Recycler recycler, int itemCount) {
        int start = startEdge();
        int end = endEdge();
        recycleOutside(recycler, itemCount);
        fillForward(recycler, itemCount, end);
        fillBackward(recycler, itemCount);
        if (positionAt(0) == 0 && rowEdge(false) > start) {
            offsetChildren(start - rowEdge(false));
            fillForward(recycler, itemCount, end);
        } else if (end != UNBOUNDED && positionAt(getChildCount() - 1) == itemCount - 1 && rowEdge(true) < end) {
            offsetChildren(end - rowEdge(true));
            fillBackward(recycler, itemCount);
            if (positionAt(0) == 0 && rowEdge(false) > start) {
                offsetChildren(start - rowEdge(false));
            }
        }
        mAnchorPosition = positionAt(0);
        mAnchorOffset = rowEdge(false) - start;
    }

    @Override
    int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        View first = getChildAt(0);
        int firstPosition = positionAt(0);
        int before = decoratedStart(first);
        offsetChildren(-delta);
        fixLayout(recycler, state.getItemCount());
        recycleOutside(recycler, state.getItemCount());
        View same = findViewByPosition(firstPosition);
        return same != null ? before - decoratedStart(same) : delta;
    }

    @Override
    int computeScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = positionAt(0);
        if (!mSmoothScrollbarEnabled) {
            return first;
        }
        return Math.round(first * averageItemSize() + (startEdge() - rowEdge(false)));
    }

    @Override
    int computeScrollExtent(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (!mSmoothScrollbarEnabled) {
            return positionAt(getChildCount() - 1) - positionAt(0) + 1;
        }
        return Math.min(endEdge() - startEdge(), rowEdge(true) - rowEdge(false));
    }

    @Override
    int computeScrollRange(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (!mSmoothScrollbarEnabled) {
            return state.getItemCount();
        }
        return Math.round(state.getItemCount() * averageItemSize());
    }

    private float averageItemSize() {
        int laid = positionAt(getChildCount() - 1) - positionAt(0) + 1;
        return (rowEdge(true) - rowEdge(false)) / (float) laid;
    }
}

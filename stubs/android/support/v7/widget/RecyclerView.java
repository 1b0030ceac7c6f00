// Stand-in for recyclerview-v7's RecyclerView (com.android.support:recyclerview-v7, not served). A list
// whose LayoutManager places the adapter's items: only the items in view are made and bound, holders that
// leave the view go to a pool and are bound again for other positions, and the adapter's notifications
// lay the items out again. Drags and flings scroll it; item decorations give items their offsets and draw.
// Changes show at once, without item animations.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls without nested scrolling: drags and flings are never offered to a scrolling parent
 * first, and no edge glow is drawn when an end of the list is hit. The library's RecyclerView does
 * both, as a nested scrolling child with EdgeEffect glows.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    private static final Interpolator QUINTIC = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    Adapter mAdapter;
    LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<ItemDecoration>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
    private final Rect mTempRect = new Rect();
    private ItemAnimator mItemAnimator;
    private boolean mHasFixedSize;
    private boolean mInLayout;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final ViewFlinger mFlinger = new ViewFlinger();
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mLastTouchX;
    private int mLastTouchY;

    private final AdapterDataObserver mObserver = new AdapterDataObserver();

    private final Runnable mUpdateChildViewsRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isLayoutRequested()) {
                dispatchLayout();
                invalidate();
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusableInTouchMode(true);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        setWillNotDraw(true);
    }

    // ---- adapter, layout manager and helpers ----

    public void setAdapter(Adapter adapter) {
        stopScroll();
        if (mAdapter != null) {
            mAdapter.mObservers.remove(mObserver);
        }
        removeAndRecycleViews();
        // Empties the pool on every adapter change, even a pool shared through
        // setRecycledViewPool, where the library clears it only when no other adapter is attached
        // to it. The old adapter also gets no detach callback here.
        mRecycler.mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservers.add(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        stopScroll();
        removeAndRecycleViews();
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout
                        + " is already attached to a RecyclerView: " + layout.mRecyclerView);
            }
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        mRecycler.mPool = pool != null ? pool : new RecycledViewPool();
    }

    public RecycledViewPool getRecycledViewPool() {
        return mRecycler.mPool;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && holder.mPosition == position && (holder.mFlags & ViewHolder.FLAG_REMOVED) == 0) {
                return holder;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    static ViewHolder getChildViewHolderInt(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    private void removeAndRecycleViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolderInt(child);
            removeViewInLayout(child);
            if (holder != null) {
                mRecycler.recycleHolder(holder);
            }
        }
        mRecycler.clearScrap();
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        stopScroll();
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Like the support library: a RecyclerView has no absolute scroll position.
    }

    /** Scrolls the content by dx, dy as far as the items allow; returns true if it moved. */
    boolean scrollByInternal(int dx, int dy) {
        if (mAdapter == null || mLayout == null) {
            return false;
        }
        int consumedX = 0;
        int consumedY = 0;
        if (dx != 0 && mLayout.canScrollHorizontally()) {
            consumedX = mLayout.scrollBy(dx, mRecycler, mState);
        }
        if (dy != 0 && mLayout.canScrollVertically()) {
            consumedY = mLayout.scrollBy(dy, mRecycler, mState);
        }
        if (consumedX != 0 || consumedY != 0) {
            invalidate();
            dispatchOnScrolled(consumedX, consumedY);
            awakenScrollBars();
        }
        return consumedX != 0 || consumedY != 0;
    }

    private void dispatchOnScrolled(int dx, int dy) {
        onScrollChanged(0, 0, 0, 0);
        for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (state != SCROLL_STATE_SETTLING) {
            mFlinger.stop();
        }
        for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
        mFlinger.stop();
    }

    void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
        mFlinger.smoothScrollBy(dx, dy, duration, interpolator);
    }

    boolean isSmoothScrollRunning() {
        return mFlinger.isRunning();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeScrollOffset(mState) : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeScrollExtent(mState) : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeScrollRange(mState) : 0;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeScrollOffset(mState) : 0;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeScrollExtent(mState) : 0;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeScrollRange(mState) : 0;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reads the first pointer of each event, where the library follows the active
                // pointer id and hands the drag over on ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                // Here a second finger can change which coordinates the drag follows.
                mInitialTouchX = mLastTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = mLastTouchY = (int) (e.getY() + 0.5f);
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    startDragIfMoved(e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearVelocity();
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    private void startDragIfMoved(MotionEvent e) {
        int x = (int) (e.getX() + 0.5f);
        int y = (int) (e.getY() + 0.5f);
        int dx = x - mInitialTouchX;
        int dy = y - mInitialTouchY;
        boolean start = (mLayout.canScrollHorizontally() && Math.abs(dx) > mTouchSlop)
                || (mLayout.canScrollVertically() && Math.abs(dy) > mTouchSlop);
        if (start) {
            mLastTouchX = x;
            mLastTouchY = y;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialTouchX = mLastTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = mLastTouchY = (int) (e.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE: {
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    startDragIfMoved(e);
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    int x = (int) (e.getX() + 0.5f);
                    int y = (int) (e.getY() + 0.5f);
                    scrollByInternal(mLayout.canScrollHorizontally() ? mLastTouchX - x : 0,
                            mLayout.canScrollVertically() ? mLastTouchY - y : 0);
                    mLastTouchX = x;
                    mLastTouchY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int vx = mLayout.canScrollHorizontally() ? (int) -mVelocityTracker.getXVelocity() : 0;
                int vy = mLayout.canScrollVertically() ? (int) -mVelocityTracker.getYVelocity() : 0;
                clearVelocity();
                if (Math.abs(vx) < mMinFlingVelocity) {
                    vx = 0;
                }
                if (Math.abs(vy) < mMinFlingVelocity) {
                    vy = 0;
                }
                if (mScrollState == SCROLL_STATE_DRAGGING && (vx != 0 || vy != 0)) {
                    mFlinger.fling(vx, vy);
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                clearVelocity();
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void clearVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
        }
    }

    // ---- measure, layout, draw ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        boolean exact = widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY;
        if (exact || !mLayout.mAutoMeasure || mAdapter == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        // Lays the items out in the space the parent offers, then takes the size they fill.
        mLayout.setMeasureSpecs(widthSpec, heightSpec);
        dispatchLayout();
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            minX = Math.min(minX, child.getLeft() - lp.mDecorInsets.left - lp.leftMargin);
            minY = Math.min(minY, child.getTop() - lp.mDecorInsets.top - lp.topMargin);
            maxX = Math.max(maxX, child.getRight() + lp.mDecorInsets.right + lp.rightMargin);
            maxY = Math.max(maxY, child.getBottom() + lp.mDecorInsets.bottom + lp.bottomMargin);
        }
        int usedWidth = getChildCount() == 0 ? 0 : maxX - minX;
        int usedHeight = getChildCount() == 0 ? 0 : maxY - minY;
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightSpec);
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null) {
            mLayout.setMeasureSpecs(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        dispatchLayout();
    }

    void dispatchLayout() {
        if (mAdapter == null || mLayout == null || mInLayout) {
            return;
        }
        mInLayout = true;
        try {
            mState.mItemCount = mAdapter.getItemCount();
            mLayout.onLayoutChildren(mRecycler, mState);
            mRecycler.clearScrap();
        } finally {
            mInLayout = false;
        }
    }

    @Override
    public void requestLayout() {
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
        removeCallbacks(mUpdateChildViewsRunnable);
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decor : mItemDecorations) {
            mTempRect.set(0, 0, 0, 0);
            decor.getItemOffsets(mTempRect, child, this, mState);
            insets.left += mTempRect.left;
            insets.top += mTempRect.top;
            insets.right += mTempRect.right;
            insets.bottom += mTempRect.bottom;
        }
        return insets;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    // Children come and go during layout and scrolling without a layout pass of their own.

    void attachItemView(View child, boolean scrapped, int index) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (scrapped) {
            attachViewToParent(child, index, lp);
        } else {
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            addViewInLayout(child, index, lp, true);
        }
    }

    void detachItemView(View child) {
        detachViewFromParent(child);
    }

    void removeDetachedItemView(View child) {
        removeDetachedView(child, false);
    }

    void removeItemViewInLayout(View child) {
        removeViewInLayout(child);
    }

    private void onAdapterChanged(boolean structural) {
        // Only range changes are posted as an update here; inserts and removals always request a
        // layout, even with a fixed size. The library posts every range notification on the next
        // animation frame when hasFixedSize is set and the view is attached.
        if (mHasFixedSize && isAttachedToWindow() && !isLayoutRequested() && !structural) {
            removeCallbacks(mUpdateChildViewsRunnable);
            postOnAnimation(mUpdateChildViewsRunnable);
        } else {
            requestLayout();
            invalidate();
        }
    }

    private class AdapterDataObserver {
        void onChanged() {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolderInt(getChildAt(i));
                if (holder != null) {
                    holder.mFlags |= ViewHolder.FLAG_INVALID;
                }
            }
            onAdapterChanged(true);
        }

        void onItemRangeChanged(int start, int count) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolderInt(getChildAt(i));
                if (holder != null && holder.mPosition >= start && holder.mPosition < start + count) {
                    holder.mFlags |= ViewHolder.FLAG_UPDATE;
                }
            }
            onAdapterChanged(false);
        }

        void onItemRangeInserted(int start, int count) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolderInt(getChildAt(i));
                if (holder != null && holder.mPosition >= start) {
                    holder.mPosition += count;
                }
            }
            onAdapterChanged(true);
        }

        void onItemRangeRemoved(int start, int count) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolderInt(getChildAt(i));
                if (holder == null) {
                    continue;
                }
                if (holder.mPosition >= start + count) {
                    holder.mPosition -= count;
                } else if (holder.mPosition >= start) {
                    holder.mFlags |= ViewHolder.FLAG_REMOVED;
                }
            }
            onAdapterChanged(true);
        }
    }

    /** Runs flings and smooth scrolls, one step per animation frame. */
    private class ViewFlinger implements Runnable {
        private OverScroller mScroller = new OverScroller(getContext(), QUINTIC);
        private int mLastX;
        private int mLastY;
        private boolean mRunning;
        SmoothScroller mSmoothScroller;

        void fling(int vx, int vy) {
            setScrollState(SCROLL_STATE_SETTLING);
            mLastX = mLastY = 0;
            mScroller = new OverScroller(getContext(), QUINTIC);
            mScroller.fling(0, 0, vx, vy, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            post();
        }

        void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
            setScrollState(SCROLL_STATE_SETTLING);
            mLastX = mLastY = 0;
            mScroller.forceFinished(true);
            mScroller = new OverScroller(getContext(), interpolator != null ? interpolator : QUINTIC);
            mScroller.startScroll(0, 0, dx, dy, Math.max(duration, 1));
            post();
        }

        void startSmoothScroller(SmoothScroller scroller) {
            if (mSmoothScroller != null && mSmoothScroller != scroller) {
                mSmoothScroller.mRunning = false;
            }
            mSmoothScroller = scroller;
            scroller.mRecyclerView = RecyclerView.this;
            scroller.mRunning = true;
            setScrollState(SCROLL_STATE_SETTLING);
            scroller.onStep(RecyclerView.this);
            if (!mRunning) {
                finish();
            }
        }

        private void post() {
            mRunning = true;
            removeCallbacks(this);
            postOnAnimation(this);
        }

        void stop() {
            removeCallbacks(this);
            mScroller.forceFinished(true);
            mRunning = false;
            if (mSmoothScroller != null) {
                mSmoothScroller.mRunning = false;
                mSmoothScroller = null;
            }
        }

        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mScroller.computeScrollOffset();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            int dx = x - mLastX;
            int dy = y - mLastY;
            mLastX = x;
            mLastY = y;
            boolean moved = scrollByInternal(dx, dy);
            boolean blocked = (dx != 0 || dy != 0) && !moved;
            SmoothScroller smoothScroller = mSmoothScroller;
            if (smoothScroller != null) {
                if (blocked) {
                    // An end of the list is reached before the target.
                    smoothScroller.stop(RecyclerView.this);
                } else {
                    smoothScroller.onStep(RecyclerView.this);
                }
            } else if (blocked) {
                mScroller.forceFinished(true);
            }
            if (!mScroller.isFinished()) {
                removeCallbacks(this);
                postOnAnimation(this);
            } else {
                finish();
            }
        }

        private void finish() {
            mRunning = false;
            if (mSmoothScroller != null) {
                mSmoothScroller.stop(RecyclerView.this);
            }
            setScrollState(SCROLL_STATE_IDLE);
        }

        boolean isRunning() {
            return mRunning && !mScroller.isFinished();
        }
    }

    // ---- nested types ----

    public abstract static class ViewHolder {
        static final int FLAG_BOUND = 1;
        static final int FLAG_UPDATE = 2;
        static final int FLAG_INVALID = 4;
        static final int FLAG_REMOVED = 8;

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        long mItemId = NO_ID;
        int mFlags;
        boolean mScrapped;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            if ((mFlags & (FLAG_INVALID | FLAG_REMOVED)) != 0) {
                return NO_POSITION;
            }
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        boolean needsBind() {
            return (mFlags & FLAG_BOUND) == 0 || (mFlags & (FLAG_UPDATE | FLAG_INVALID)) != 0;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> mObservers = new ArrayList<AdapterDataObserver>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            holder.mItemId = getItemId(position);
            holder.mFlags = (holder.mFlags & ~(ViewHolder.FLAG_UPDATE | ViewHolder.FLAG_INVALID | ViewHolder.FLAG_REMOVED))
                    | ViewHolder.FLAG_BOUND;
            onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onItemRangeChanged(positionStart, itemCount);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Hands the layout manager views for adapter positions: reused from the last layout, from the pool, or new. */
    public final class Recycler {
        final ArrayList<ViewHolder> mAttachedScrap = new ArrayList<ViewHolder>();
        RecycledViewPool mPool = new RecycledViewPool();

        public View getViewForPosition(int position) {
            if (position < 0 || position >= mState.getItemCount()) {
                throw new IndexOutOfBoundsException("Invalid item position " + position + ". Item count:"
                        + mState.getItemCount());
            }
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (int pass = 0; pass < 2 && holder == null; pass++) {
                for (int i = 0; i < mAttachedScrap.size(); i++) {
                    ViewHolder h = mAttachedScrap.get(i);
                    if (h.mPosition == position && h.mItemViewType == type && (h.mFlags & ViewHolder.FLAG_REMOVED) == 0
                            && (pass == 1 || !h.needsBind())) {
                        holder = mAttachedScrap.remove(i);
                        break;
                    }
                }
            }
            if (holder == null) {
                // Goes straight to the pool after the scrap, where the library first checks a
                // small cache of recently recycled holders kept bound to their positions.
                // Scrolling back to an item just recycled therefore always binds it again here.
                holder = mPool.getRecycledView(type);
                if (holder == null) {
                    holder = mAdapter.createViewHolder(RecyclerView.this, type);
                }
                holder.mFlags = 0;
            }
            if (holder.needsBind() || holder.mPosition != position) {
                mAdapter.bindViewHolder(holder, position);
            }
            View view = holder.itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            LayoutParams rvLp;
            if (lp == null) {
                rvLp = (LayoutParams) generateDefaultLayoutParams();
            } else if (!checkLayoutParams(lp)) {
                rvLp = (LayoutParams) generateLayoutParams(lp);
            } else {
                rvLp = (LayoutParams) lp;
            }
            rvLp.mViewHolder = holder;
            view.setLayoutParams(rvLp);
            return view;
        }

        void scrapView(View child) {
            ViewHolder holder = getChildViewHolderInt(child);
            holder.mScrapped = true;
            mAttachedScrap.add(holder);
        }

        boolean isScrap(View view) {
            ViewHolder holder = getChildViewHolderInt(view);
            return holder != null && holder.mScrapped;
        }

        void unscrap(View view) {
            getChildViewHolderInt(view).mScrapped = false;
        }

        void clearScrap() {
            for (ViewHolder holder : mAttachedScrap) {
                holder.mScrapped = false;
                removeDetachedItemView(holder.itemView);
                recycleHolder(holder);
            }
            mAttachedScrap.clear();
        }

        void recycleView(View view) {
            ViewHolder holder = getChildViewHolderInt(view);
            removeItemViewInLayout(view);
            if (holder != null) {
                recycleHolder(holder);
            }
        }

        void recycleHolder(ViewHolder holder) {
            holder.mScrapped = false;
            mPool.putRecycledView(holder);
        }
    }

    public static class RecycledViewPool {
        private static final int DEFAULT_MAX_SCRAP = 5;
        private final SparseArray<ArrayList<ViewHolder>> mScrap = new SparseArray<ArrayList<ViewHolder>>();
        private final SparseIntArray mMaxScrap = new SparseIntArray();

        public void setMaxRecycledViews(int viewType, int max) {
            mMaxScrap.put(viewType, max);
            ArrayList<ViewHolder> heap = mScrap.get(viewType);
            while (heap != null && heap.size() > max) {
                heap.remove(heap.size() - 1);
            }
        }

        ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> heap = mScrap.get(viewType);
            return heap == null || heap.isEmpty() ? null : heap.remove(heap.size() - 1);
        }

        void putRecycledView(ViewHolder holder) {
            int type = holder.mItemViewType;
            ArrayList<ViewHolder> heap = mScrap.get(type);
            if (heap == null) {
                heap = new ArrayList<ViewHolder>();
                mScrap.put(type, heap);
            }
            if (heap.size() < mMaxScrap.get(type, DEFAULT_MAX_SCRAP) && !heap.contains(holder)) {
                holder.mPosition = NO_POSITION;
                holder.mFlags = 0;
                heap.add(holder);
            }
        }

        void clear() {
            mScrap.clear();
        }
    }

    public static class State {
        int mItemCount;

        public State() {
        }

        public int getItemCount() {
            return mItemCount;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Item animations are not run here: items take their new places at once. */
    public abstract static class ItemAnimator {
    }

    /** Scrolls until the target position's view is in sight, then brings it to its place. */
    public abstract static class SmoothScroller {
        int mTargetPosition = NO_POSITION;
        boolean mRunning;
        RecyclerView mRecyclerView;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        abstract void onStep(RecyclerView recyclerView);

        void stop(RecyclerView recyclerView) {
            mRunning = false;
            if (recyclerView.mFlinger.mSmoothScroller == this) {
                recyclerView.mFlinger.mSmoothScroller = null;
            }
        }
    }

    /** Places the items and scrolls them; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        /**
         * Starts true for every layout manager, where the library's base LayoutManager starts with
         * auto-measure off and LinearLayoutManager turns it on.
         */
        boolean mAutoMeasure = true;
        int mWidthSpec;
        int mHeightSpec;

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView != null) {
                mRecyclerView.mFlinger.startSmoothScroller(smoothScroller);
            }
        }

        public void setAutoMeasureEnabled(boolean enabled) {
            mAutoMeasure = enabled;
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        int scrollBy(int delta, Recycler recycler, State state) {
            return 0;
        }

        View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewHolder holder = getChildViewHolderInt(child);
                if (holder != null && holder.mPosition == position && (holder.mFlags & ViewHolder.FLAG_REMOVED) == 0) {
                    return child;
                }
            }
            return null;
        }

        int computeScrollOffset(State state) {
            return 0;
        }

        int computeScrollExtent(State state) {
            return 0;
        }

        int computeScrollRange(State state) {
            return 0;
        }

        void setMeasureSpecs(int widthSpec, int heightSpec) {
            mWidthSpec = widthSpec;
            mHeightSpec = heightSpec;
        }

        void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }
}

// Stand-in for recyclerview-v7's LinearSmoothScroller (com.android.support:recyclerview-v7, not served):
// scrolls toward the target position at a set speed until its view is laid out, then brings that view to
// the start (going back) or the end (going forward) of the list, slowing down as it arrives.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Takes the scroll direction only from a LinearLayoutManager, where the library asks any layout
 * manager that implements ScrollVectorProvider; with any other manager it jumps straight to the
 * target.
 */
public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    private static final int TARGET_SEEK_SCROLL_DISTANCE_PX = 10000;
    private static final float MILLISECONDS_PER_INCH = 25f;

    private final float mMsPerPx;
    private boolean mSnapping;
    private PointF mTargetVector;

    public LinearSmoothScroller(Context context) {
        mMsPerPx = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * mMsPerPx);
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        RecyclerView.LayoutManager layout = mRecyclerView != null ? mRecyclerView.getLayoutManager() : null;
        return layout instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layout).computeScrollVectorForPosition(targetPosition) : null;
    }

    @Override
    void onStep(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layout = recyclerView.mLayout;
        View target = layout != null ? layout.findViewByPosition(mTargetPosition) : null;
        if (target != null) {
            if (mSnapping) {
                return;
            }
            mSnapping = true;
            int dx = layout.canScrollHorizontally() ? distanceToPlace(recyclerView, target, mTargetVector, false) : 0;
            int dy = layout.canScrollVertically() ? distanceToPlace(recyclerView, target, mTargetVector, true) : 0;
            int time = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / .3356);
            if (dx == 0 && dy == 0) {
                stop(recyclerView);
            } else {
                recyclerView.smoothScrollBy(dx, dy, time, new DecelerateInterpolator(1.5f));
            }
            return;
        }
        if (mSnapping) {
            stop(recyclerView);
            return;
        }
        if (recyclerView.isSmoothScrollRunning()) {
            return;
        }
        PointF vector = computeScrollVectorForPosition(mTargetPosition);
        if (vector == null || (vector.x == 0 && vector.y == 0)) {
            stop(recyclerView);
            recyclerView.scrollToPosition(mTargetPosition);
            return;
        }
        mTargetVector = vector;
        // Seeks by exactly 10000 px in the time set for 10000 px, where the library stretches both
        // the distance and the time by 1.2.
        recyclerView.smoothScrollBy((int) (TARGET_SEEK_SCROLL_DISTANCE_PX * vector.x),
                (int) (TARGET_SEEK_SCROLL_DISTANCE_PX * vector.y),
                calculateTimeForScrolling(TARGET_SEEK_SCROLL_DISTANCE_PX), new LinearInterpolator());
    }

    /** How far to scroll so the target's start meets the start edge (coming back) or its end the end edge
     * (going forward); with no direction, by the least that shows it whole. */
    private static int distanceToPlace(RecyclerView rv, View target, PointF vector, boolean vertical) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) target.getLayoutParams();
        int start = vertical ? target.getTop() - lp.mDecorInsets.top - lp.topMargin
                : target.getLeft() - lp.mDecorInsets.left - lp.leftMargin;
        int end = vertical ? target.getBottom() + lp.mDecorInsets.bottom + lp.bottomMargin
                : target.getRight() + lp.mDecorInsets.right + lp.rightMargin;
        int boxStart = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
        int boxEnd = vertical ? rv.getHeight() - rv.getPaddingBottom() : rv.getWidth() - rv.getPaddingRight();
        float direction = vector == null ? 0 : vertical ? vector.y : vector.x;
        if (direction < 0) {
            return start - boxStart;
        }
        if (direction > 0) {
            return end - boxEnd;
        }
        if (start < boxStart) {
            return start - boxStart;
        }
        return end > boxEnd ? end - boxEnd : 0;
    }
}

/*
 * A vertical-by-default LinearLayoutManager with two changes: a layout pass that throws is logged
 * instead of propagated, and smooth scrolls use a scroller whose duration is capped.
 * smoothScrollToPosition builds a LinearSmoothScroller each call, aims it at the target and starts
 * it through this manager.
 */
package app.zalletix.client.view.homepage.customadapter.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;

public class FastScrollManger extends LinearLayoutManager {
    public FastScrollManger(Context context) {
        this(context, OrientationHelper.VERTICAL, false);
    }

    public FastScrollManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Any Exception from the standard layout pass is caught here, so the RecyclerView keeps
     * running with whatever the failed pass left behind.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Log layout failures instead of crashing
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // The log line carries no details; the cause is only visible in the printed stack
            // trace.
            Log.e("bbbbbbb", "onLayoutChildren: ");
            e.printStackTrace();
        }
    }


    /**
     * A new scroller is created on every call, so a second call replaces the running smooth scroll
     * with one toward the new position.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Delegates unchanged, so the per-pixel speed stays the library default
                        // and only the time cap below alters timing.
                        return super.calculateSpeedPerPixel(displayMetrics);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Cap the distance so long scrolls take no longer than a 100px scroll
                        return super.calculateTimeForScrolling(dx > 100 ? 100 : dx);
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Direction comes from this manager, so orientation and reverseLayout
                        // decide which way the scroller moves toward targetPosition.
                        return FastScrollManger.this.computeScrollVectorForPosition(targetPosition);
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}

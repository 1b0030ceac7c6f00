/*
 * Pull-to-refresh container holding a SwipeMenuListView. The base setAdapter reaches the list's
 * override, which wraps rows for swiping. A row swipe asks this container not to intercept, so a
 * sideways swipe does not become a pull.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.sylarix.module.swipemenulistview.SwipeMenuListView;

public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView view = new SwipeMenuListView(context, attrs);
        view.setId(android.R.id.list);
        return view;
    }
}

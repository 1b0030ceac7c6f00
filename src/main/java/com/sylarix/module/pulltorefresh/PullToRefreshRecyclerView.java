/*
 * Pull-to-refresh container holding a RecyclerView. It extends the base directly, so it has no
 * setAdapter and cannot be passed to DataLoader; set the adapter on getRefreshableView(). Edge
 * detection still works through canScrollVertically.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView view = new RecyclerView(context, attrs);
        view.setId(android.R.id.list);
        return view;
    }
}

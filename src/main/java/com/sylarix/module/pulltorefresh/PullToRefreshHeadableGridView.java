/*
 * Pull-to-refresh container whose content is a HeadableGridView. The grid is built with the
 * container's XML attributes and given the platform id android.R.id.list, so findViewById with
 * that id returns the grid.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.sylarix.module.widget.HeadableGridView;

public class PullToRefreshHeadableGridView extends PullToRefreshAdapterViewBase<HeadableGridView> {

    public PullToRefreshHeadableGridView(Context context) {
        super(context);
    }

    public PullToRefreshHeadableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeadableGridView createRefreshableView(Context context, AttributeSet attrs) {
        HeadableGridView view = new HeadableGridView(context, attrs);
        view.setId(android.R.id.list);
        return view;
    }
}

// Stand-in for the design library's AppBarLayout (com.android.support:design, not served; there is no
// CoordinatorLayout here to move it). A vertical bar whose first child can scroll away: collapsing slides
// its children up by that child's height and shrinks the bar by as much, expanding brings them back, and
// each change of offset is told to the listeners (0 when expanded, minus the first child's height when
// collapsed).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<OnOffsetChangedListener>();
    private boolean mExpanded = true;
    private int mOffset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * The animate flag is ignored. The bar jumps at the next layout, where AppBarLayout animates
     * the change when asked.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        mExpanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int range = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        int offset = mExpanded ? 0 : -range;
        setMeasuredDimension(getMeasuredWidth(), Math.max(0, getMeasuredHeight() + offset));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int range = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        int offset = mExpanded ? 0 : -range;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.offsetTopAndBottom(offset);
        }
        if (offset != mOffset || changed) {
            mOffset = offset;
            for (OnOffsetChangedListener listener : new ArrayList<OnOffsetChangedListener>(mListeners)) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }
}

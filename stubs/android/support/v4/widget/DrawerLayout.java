// Stand-in for the support library's DrawerLayout (com.android.support:support-v4 newer than r7, not
// served): its first child is the content; a child with a layout_gravity of left/start or right/end is a
// drawer that lies off the edge until opened, and then over the content with a dim behind it. A tap on the
// content closes an open drawer; while unlocked, a drag in from the edge opens it. LOCK_MODE_LOCKED_CLOSED
// closes the drawers and stops the drag, LOCK_MODE_LOCKED_OPEN opens them; opening and closing in code work
// in any mode.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Drawers jump open or shut through a new layout pass, whereas the support library's DrawerLayout
 * slides them with an animation. The dim behind an open drawer is either fully on or off here,
 * while the library fades it as the drawer moves. A drawer can be pulled open from its edge, but
 * unlike in the library it cannot be dragged shut. A tap on the content closes it instead.
 */
public class DrawerLayout extends ViewGroup {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;
    private static final int SCRIM_COLOR = 0x99000000;

    private int mLockMode = LOCK_MODE_UNLOCKED;
    private final int mEdgeSize;
    private final int mMinDrawerMargin;
    private final int mTouchSlop;
    private float mDownX;
    private View mEdgeDrawer;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mEdgeSize = (int) (20 * density);
        mMinDrawerMargin = (int) (64 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setDrawerLockMode(int lockMode) {
        mLockMode = lockMode;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child)) {
                if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
                    closeDrawer(child);
                } else if (lockMode == LOCK_MODE_LOCKED_OPEN) {
                    openDrawer(child);
                }
            }
        }
    }

    public boolean isDrawerOpen(View drawer) {
        // This reads the open flag of any child it is given. The library's isDrawerOpen(View)
        // throws IllegalArgumentException for a view that is not a drawer.
        return ((LayoutParams) drawer.getLayoutParams()).open;
    }

    public void openDrawer(View drawer) {
        setOpen(drawer, true);
    }

    public void closeDrawer(View drawer) {
        setOpen(drawer, false);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        openDrawer(drawer);
    }

    private void setOpen(View drawer, boolean open) {
        if (!isDrawerView(drawer)) {
            throw new IllegalArgumentException("View " + drawer + " is not a sliding drawer");
        }
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (lp.open != open) {
            lp.open = open;
            requestLayout();
            invalidate();
        }
    }

    private int absGravity(View child) {
        return Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawerView(View child) {
        int g = absGravity(child);
        return g == Gravity.LEFT || g == Gravity.RIGHT;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && absGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    private View openDrawerView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && isDrawerOpen(child)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each spec is taken at its size whatever its mode. The library's DrawerLayout throws
        // IllegalArgumentException unless both specs are EXACTLY, except in edit mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int heightSpec = MeasureSpec.makeMeasureSpec(height - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
            if (isDrawerView(child)) {
                int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        mMinDrawerMargin + lp.leftMargin + lp.rightMargin, lp.width);
                child.measure(widthSpec, heightSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY),
                        heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int left;
            if (!isDrawerView(child)) {
                left = lp.leftMargin;
            } else if (absGravity(child) == Gravity.LEFT) {
                left = lp.open ? 0 : -childWidth;
            } else {
                left = lp.open ? width - childWidth : width;
            }
            child.layout(left, lp.topMargin, left + childWidth, lp.topMargin + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawerView(child) && openDrawerView() != null) {
            canvas.drawColor(SCRIM_COLOR);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View open = openDrawerView();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mEdgeDrawer = null;
            if (open != null) {
                // A touch outside an open drawer belongs to this layout: it closes the drawer.
                return ev.getX() < open.getLeft() || ev.getX() >= open.getRight();
            }
            if (mLockMode == LOCK_MODE_UNLOCKED) {
                if (ev.getX() < mEdgeSize) {
                    mEdgeDrawer = findDrawer(Gravity.LEFT);
                } else if (ev.getX() > getWidth() - mEdgeSize) {
                    mEdgeDrawer = findDrawer(Gravity.RIGHT);
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mEdgeDrawer != null) {
            return Math.abs(ev.getX() - mDownX) > mTouchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View open = openDrawerView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return open != null || mEdgeDrawer != null;
            case MotionEvent.ACTION_MOVE:
                if (mEdgeDrawer != null) {
                    float dx = ev.getX() - mDownX;
                    boolean inward = absGravity(mEdgeDrawer) == Gravity.LEFT ? dx > mTouchSlop : dx < -mTouchSlop;
                    if (inward) {
                        openDrawer(mEdgeDrawer);
                        mEdgeDrawer = null;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (open != null && mLockMode != LOCK_MODE_LOCKED_OPEN
                        && (ev.getX() < open.getLeft() || ev.getX() >= open.getRight())) {
                    closeDrawer(open);
                }
                mEdgeDrawer = null;
                return true;
            default:
                mEdgeDrawer = null;
                return true;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        boolean open;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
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
}

/*
 * Stacks a zero-height header, the content and a zero-height footer in a vertical LinearLayout,
 * and shows a pull by growing the header or footer height. onInterceptTouchEvent watches a gesture
 * until it passes the touch slop in a direction the Mode allows, with the content at that edge.
 * From then on onTouchEvent sizes the header or footer. On release it either starts a refresh or
 * collapses back. The refreshing flag blocks new pulls until onRefreshComplete clears it.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.module.R;

/**
 * 可下拉刷新、上拉加载的容器：内容视图（getRefreshableView）在顶端时下拉、在底端时上拉，拉过一定距离
 * 松手即进入刷新，调 OnRefreshListener2 的 onPullDownToRefresh / onPullUpToRefresh（或 OnRefreshListener.onRefresh），
 * 直到 onRefreshComplete。可拉的方向由 Mode 定。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The visible pull is half the finger travel: a 200 px drag gives a 100 px header.
     */
    private static final float FRICTION = 2.0f;

    protected T refreshableView;
    private TextView headerView;
    private View footerView;
    private Mode mode = Mode.BOTH;
    /**
     * The edge the current pull or refresh came from; null when idle.
     */
    private Mode pullingFrom;
    private boolean refreshing;
    /**
     * During a refresh, true lets touches reach the content and false makes this container
     * intercept them.
     */
    private boolean scrollingWhileRefreshingEnabled = true;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private final int touchSlop;
    /**
     * 56 dp in pixels. A pull must reach this height to trigger, and the refreshing header or
     * footer is held at it.
     */
    private final int triggerDistance;
    /**
     * Reset to the point where the drag began, so the slop distance does not count as pull.
     */
    private float initialY;
    private boolean dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Example: at density 3.0, 56 × 3 + 0.5 = 168.5, which truncates to 168 px and needs 336
        // px of finger travel.
        triggerDistance = dp(56);
        headerView = createLoadingView(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        // Weight 1 with height 0 gives the content all the height the header and footer leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = createLoadingView(context);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Only one listener kind is kept; setting either overload clears the other.
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    /**
     * 换掉上拉加载时底部显示的视图
     */
    public void setFooterLayout(View footer) {
        // The new footer keeps its slot below the content and starts at zero height. A view that
        // is not a TextView gets no status text from setPull; only its height changes.
        int index = indexOfChild(footerView);
        removeView(footerView);
        footerView = footer;
        addView(footerView, index, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 内容是否已在顶端（可下拉）
     */
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) false means the content cannot scroll further up, so it sits at
        // its top.
        return !refreshableView.canScrollVertically(-1);
    }

    /**
     * 内容是否已在底端（可上拉）
     */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    public void onRefreshComplete() {
        refreshing = false;
        pullingFrom = null;
        // Text 0 leaves the last status text as it is; only the heights collapse.
        setPull(headerView, 0, 0);
        setPull(footerView, 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No new pull starts during a refresh. With scrolling while refreshing turned off, the
        // container takes the gesture, so the content does not move.
        if (refreshing) {
            return !scrollingWhileRefreshingEnabled;
        }
        if (mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // Pull-down needs downward movement beyond the slop with the content at its top,
                // and pull-up is the mirror case. If neither matches, dragging stays false and the
                // child keeps scrolling.
                if (dy > touchSlop && mode.canPullStart() && isReadyForPullStart()) {
                    startDrag(Mode.PULL_FROM_START, event.getY());
                } else if (dy < -touchSlop && mode.canPullEnd() && isReadyForPullEnd()) {
                    startDrag(Mode.PULL_FROM_END, event.getY());
                }
                break;
            default:
                break;
        }
        // Once dragging, returning true takes the rest of the gesture away from the content.
        return dragging;
    }

    private void startDrag(Mode from, float y) {
        dragging = true;
        pullingFrom = from;
        initialY = y;
    }

    private int pullDistance(float y) {
        float delta = pullingFrom == Mode.PULL_FROM_START ? y - initialY : initialY - y;
        // Moving back past the start gives 0, never a negative height.
        return (int) (Math.max(0f, delta) / FRICTION);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                // Claims the gesture only if some allowed edge is reachable, so later MOVE events
                // arrive here when no child consumed the DOWN.
                return mode.canPullStart() && isReadyForPullStart() || mode.canPullEnd() && isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // No child took the gesture, so the same slop test as in onInterceptTouchEvent
                    // decides whether the drag starts.
                    onInterceptTouchEvent(event);
                    return true;
                }
                int distance = pullDistance(event.getY());
                if (pullingFrom == Mode.PULL_FROM_START) {
                    // The label switches once the pull reaches triggerDistance, signalling that
                    // release will refresh.
                    setPull(headerView, distance, distance >= triggerDistance ? R.string.module_release_to_refresh : R.string.module_pull_to_refresh);
                } else {
                    setPull(footerView, distance, distance >= triggerDistance ? R.string.module_release_to_load : R.string.module_pull_to_load);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                int pulled = pullDistance(event.getY());
                // A CANCEL past the trigger refreshes too. Below it, onRefreshComplete drops both
                // heights to 0.
                if (pulled >= triggerDistance) {
                    startRefreshing(pullingFrom);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * 不经手势直接进入下拉刷新
     */
    public void setRefreshing() {
        // Checks neither mode nor refreshing. With DataLoader attached, this ends in
        // refresh(true).
        startRefreshing(Mode.PULL_FROM_START);
    }

    private void startRefreshing(Mode from) {
        refreshing = true;
        pullingFrom = from;
        if (from == Mode.PULL_FROM_START) {
            // Holds the header or footer at trigger height with the working label until
            // onRefreshComplete.
            setPull(headerView, triggerDistance, R.string.module_refreshing);
        } else {
            setPull(footerView, triggerDistance, R.string.module_loading);
        }
        // OnRefreshListener2 is told the direction; the plain listener gets the same call for
        // either edge.
        if (onRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void setPull(View view, int height, int textRes) {
        // Only TextView status views get text, and 0 keeps the current text.
        if (textRes != 0 && view instanceof TextView) {
            ((TextView) view).setText(textRes);
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        // Skips setLayoutParams when the height is unchanged, so repeated MOVE events at the same
        // distance request no layout.
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

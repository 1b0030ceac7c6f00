/*
 * A NestedScrollView that takes over a touch stream only for mostly vertical drags, leaving other
 * moves to its children. GestureListener.onScroll decides the direction, and onInterceptTouchEvent
 * combines that result with the parent's own decision.
 */
package app.zalletix.a15860.view.productDetail;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dodola.rocoo.Hack;

/**
 * 商品详情scroller View
 */
public class ProDetailScrollView extends NestedScrollView {
    private GestureDetector mGestureDetector;

    private LinearLayout wrapperMenu;
    private int mScreenHeight;
    private boolean isSetted = false;
    private boolean ispageOne = true;

    public ProDetailScrollView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProDetailScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because of &&, the detector is fed only the events the parent already wants to
        // intercept, and interception requires both calls to return true.
        return super.onInterceptTouchEvent(event) && mGestureDetector.onTouchEvent(event);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        GestureListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * distanceX and distanceY are the movement since the previous scroll event. Example: dy 12
         * and dx 5 return true.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
            // intercept only when the scroll is mostly vertical
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}

/*
 * Turns touches on this layout into EventBus string events, so the live-show screen can react to
 * gestures without holding a reference to the view. onTouchEvent hands each event to a
 * GestureDetector, which calls back into the listener. A tap posts "actionDown". A fling posts
 * either "clean" or "returnBack". The isShowGoods flag, set from outside, decides whether the
 * layout takes part in a gesture at all.
 */
package app.zalletix.client.view.liveShow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.sylarix.module.common.LogUtil;

import org.greenrobot.eventbus.EventBus;

/***
 * 清屏手势
 */

public class CleanLinearLayout extends LinearLayout {

    /**
     * When true, onDown returns false, so the detector and onTouchEvent decline the ACTION_DOWN
     * and Android sends no further events of that gesture to this view.
     */
    private boolean isShowGoods = false;

    public CleanLinearLayout(Context context) {
        super(context);
        // Field initializers run after super(), so onGestureListener is already built when it is
        // passed here; the same holds in the other constructors.
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public boolean isShowGoods() {
        return isShowGoods;
    }

    public void setShowGoods(boolean showGoods) {
        isShowGoods = showGoods;
    }


    private GestureDetector gestureDetector;

    public CleanLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public CleanLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    private float downX, moveX, downY, moveY;

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Claiming the down event is what lets the later move and up events arrive, and only
            // with them can a tap or fling be recognised.
            return !isShowGoods;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Returns false even though a tap was handled, which leaves onTouchEvent reporting the
            // up event as not consumed.
            EventBus.getDefault().post("actionDown");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        /**
         * @param e1         The first down motion event that started the fling.
         * @param e2         The move motion event that triggered the current onFling.
         * @param velocityX  The velocity of this fling measured in pixels per second
         *                   along the x axis.
         * @param velocityY  The velocity of this fling measured in pixels per second
         *                   along the y axis.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();

            // A fling counts as a right swipe only if it moves right and drifts less than 120 px
            // vertically. For example, diffX 200 and diffY 50 posts "clean", while diffX 200 and
            // diffY 150 posts "returnBack". Any leftward or mostly vertical fling also ends in the
            // else branch.
            if (diffX > 0 && Math.abs(diffY) < 120) {
                LogUtil.info(diffX + " ===== 右滑 ====" + diffY);
                EventBus.getDefault().post("clean");
            } else {
                LogUtil.info(" ===== Left =====");
                EventBus.getDefault().post("returnBack");
            }
            return true;
        }
    };

    private void reset() {
        moveX = 0;
        moveY = 0;
        downX = 0;
        downY = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result becomes this view's consumption result, so whether the view
        // consumes the gesture follows onDown.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Exposed so another view can pass its own touch events into the same gesture handling.
     */
    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }
}

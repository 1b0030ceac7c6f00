package app.zalletix.client.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import com.sylarix.module.common.LogUtil;

import org.greenrobot.eventbus.EventBus;

/***
 * 直播间聊天区域
 */
public class ChatListView extends ListView {

    private GestureDetector gestureDetector;

    public ChatListView(Context context) {
        this(context, null);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the gesture detector is created once whichever constructor
     * inflation uses.
     */
    public ChatListView(Context context, AttributeSet attrs, int arg2) {
        super(context, attrs, arg2);
        // dispatchTouchEvent feeds every touch event to the detector before normal list handling.
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning true on down is what lets the detector go on to report taps and flings for
            // the gesture.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Posts the string "actionDown" on the default bus on a tap; returning false leaves
            // the tap unconsumed.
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

            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            LogUtil.info("滑动" + x + " === " + y);

            // A fling whose vertical travel exceeds 120 px, say 150 up or down, is treated as a
            // list scroll and sends no event.
            if (Math.abs(y) > 120) {
                return false;
            }
            // A zero horizontal difference falls into the "returnBack" branch, so only a strictly
            // positive rightward move posts "clean".
            if (x > 0) {
                LogUtil.info(x + " ===== 右滑 ====" + y);
                EventBus.getDefault().post("clean");
            } else {
                LogUtil.info(" ===== Left =====");
                EventBus.getDefault().post("returnBack");

            }
            return true;
        }
    };
}

/*
 * Plays drawable resources one by one as an ImageView's background, posting one Handler message
 * per frame whose what value is the frame index. handleMessage shows that frame and posts the next
 * one after frameDuration. After the last frame it either goes back to frame 0 or reports the end.
 * stop clears repeating and drops pending messages, and start restores the repeat mode given to
 * the constructor.
 */
package com.sylarix.androidframe.customView.loading;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.dodola.rocoo.Hack;

public class FrameAnimation {

    private int[] frameResIds;

    private int frameDuration;

    private ImageView imageView;

    public interface AnimationListener {
        void onAnimationRepeat();

        void onAnimationStart();

        void onAnimationEnd();
    }

    private AnimationListener listener;

    private boolean repeating;

    private boolean repeatingRequested;

    private boolean started;

    private int lastFrameIndex;

    private int[] frameBuffer;

    private int cursor;

    AnimationHandler handler;

    public FrameAnimation(ImageView imageView, int[] frameResIds, int frameDuration, boolean repeating) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDuration = frameDuration;
        // An empty frame array gives -1 here, and the first frame lookup then throws
        // ArrayIndexOutOfBoundsException.
        this.lastFrameIndex = frameResIds.length - 1;
        this.repeating = repeating;
        this.repeatingRequested = repeating;
        // The no-argument Handler binds to the calling thread's Looper, so construct this on a
        // thread that has one, usually the main thread.
        handler = new AnimationHandler();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Repeats as the constructor was given. Frame 0 is posted with no delay.
     */
    public void start() {
        // Calling start again without stop runs a second message chain beside the first.
        this.repeating = repeatingRequested;
        this.scheduleFrame(0);
    }

    private class AnimationHandler extends Handler {

        private AnimationHandler() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            Log.e("bbb", "handleMessage: " + msg.what);
            // This runs on every pass through frame 0, so a looping animation reports start again
            // right after each repeat.
            if (msg.what == 0 && listener != null) {
                listener.onAnimationStart();
            }
            imageView.setBackgroundResource(frameResIds[msg.what]);
            if (msg.what == lastFrameIndex) {
                if (repeating) {
                    if (listener != null) {
                        listener.onAnimationRepeat();
                    }
                    scheduleFrame(0);
                } else {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            } else {
                scheduleFrame(msg.what + 1);
            }
        }

    }

    private void scheduleFrame(int frameNumber) {
        // With three frames and 100 as the duration, frame 0 is shown at once, then 1 after 100,
        // then 2 after 100 more; when repeating, frame 0 follows frame 2 with no wait.
        handler.sendEmptyMessageDelayed(frameNumber, frameNumber == 0 ? 0 : frameDuration);
    }

    public void stop() {
        repeating = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

}

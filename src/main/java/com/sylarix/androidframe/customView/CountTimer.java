/*
 * Drives a countdown by reposting one Runnable on a main-thread Handler every second. start
 * records the current text, optionally disables the view, notifies the listener and runs the first
 * tick at once; the same Runnable restores the text, re-enables the view and notifies the listener
 * when the count runs out.
 */
package com.sylarix.androidframe.customView;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：开始后按钮不可点，每秒显示剩余秒数，结束后恢复原文字并可再点。
 */
public class CountTimer {
    private static final int SECONDS = 60;

    private final TextView view;
    /**
     * Bound to the main looper, so later ticks touch the view on the UI thread; start itself runs
     * the first tick on the caller's thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    /**
     * Seconds still to show; each tick displays it before decrementing.
     */
    private int left;
    /** 是否由计时器控制按钮的可点状态，为false时由调用者自己控制 */
    private boolean autoEnable = true;
    private OnBacllkCountTimer listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace: start sets 60, so the texts run from 60 down to 1 one second apart, and the
            // run 60 seconds after start finds 0 and restores.
            if (left > 0) {
                view.setText(left + "秒后重新获取");
                left--;
                handler.postDelayed(this, 1000);
            } else {
                view.setText(originalText);
                if (autoEnable) {
                    view.setEnabled(true);
                }
                if (listener != null) {
                    listener.endTimerTvColor();
                }
            }
        }
    };

    public CountTimer(TextView view) {
        this.view = view;
    }

    public void setAutoEnable(boolean autoEnable) {
        this.autoEnable = autoEnable;
    }

    public void setCountTimerListener(OnBacllkCountTimer listener) {
        this.listener = listener;
    }

    public void start() {
        originalText = view.getText();
        left = SECONDS;
        if (autoEnable) {
            view.setEnabled(false);
        }
        if (listener != null) {
            listener.startTimerTvColor();
        }
        tick.run();
    }

    /**
     * 倒计时开始和结束时的回调，用来改按钮的颜色
     */
    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }
}

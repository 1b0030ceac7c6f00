/*
 * Rotates article titles on a main-thread Handler. setTextContent copies the list, shows the first
 * title and schedules switcher, which moves the index on modulo the list size and reposts itself
 * every three seconds. Detaching from the window removes the pending callback.
 */
package app.zalletix.a15860.view.customView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import app.zalletix.client.model.javabean.homepage.ArticleInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热点新闻：依次轮换显示资讯标题，每条停留一段时间后切到下一条。
 */
public class VerticalSwitchTextView extends TextView {
    private static final long SWITCH_INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ArticleInfoBean> contents = new ArrayList<>();
    private int currentIndex;

    private final Runnable switcher = new Runnable() {
        @Override
        public void run() {
            // With one title there is nothing to rotate, so the loop ends without reposting.
            if (contents.size() > 1) {
                // Wraps around: with three titles, index 2 moves to (2 + 1) % 3 = 0.
                showContent((currentIndex + 1) % contents.size());
                handler.postDelayed(this, SWITCH_INTERVAL);
            }
        }
    };

    public VerticalSwitchTextView(Context context) {
        super(context);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextContent(List<ArticleInfoBean> list) {
        // Cancels any pending switch first so that a second loop is not started alongside the old
        // one.
        handler.removeCallbacks(switcher);
        contents.clear();
        if (list != null) {
            // Items are copied into the view's own list, so later adds or removes on the caller's
            // list do not change the rotation.
            contents.addAll(list);
        }
        if (contents.isEmpty()) {
            setText("");
            return;
        }
        showContent(0);
        handler.postDelayed(switcher, SWITCH_INTERVAL);
    }


    private void showContent(int index) {
        currentIndex = index;
        setText(contents.get(index).getTitle());
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(switcher);
        super.onDetachedFromWindow();
    }
}

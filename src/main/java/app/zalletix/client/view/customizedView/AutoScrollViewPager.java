/*
 * Turns pages with a main-looper handler. start posts turnPage after INTERVAL, and turnPage
 * reposts itself after every run, so a single chain keeps going until stop removes it. The running
 * flag stops start from posting a second chain. Attaching to a window starts the chain, and
 * detaching stops it.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的ViewPager：依附窗口后每隔一段时间翻到下一页，翻到最后一页后回到第一页；
 * stop() 停止轮播，setAutoIncreaseCount() 重置已自动翻页的次数。
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * The delay between page turns, in milliseconds.
     */
    private static final long INTERVAL = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int autoIncreaseCount;
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With no adapter or a single page, nothing moves, but the task still reschedules, so
            // turning resumes once more pages appear.
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                autoIncreaseCount++;
                // Wraps past the last page. With 3 pages, it goes 0 to 1 to 2 to 0.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(turnPage, INTERVAL);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(turnPage);
    }

    /**
     * Only overwrites the counter that turnPage increments; the timing is unaffected.
     */
    public void setAutoIncreaseCount(int autoIncreaseCount) {
        this.autoIncreaseCount = autoIncreaseCount;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

/*
 * Cycles its child views automatically using ViewFlipper. It flips every 3000 ms with in and out
 * animations loaded from resources. setViews replaces the children with the given views, gives
 * each one a click handler that reports its index to an optional listener, and starts flipping.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import app.zalletix.client.R;

import java.util.List;

public class RollingCarouselView extends ViewFlipper {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private boolean isSetAnimDuration = false;
    private int interval = 3000;
    private int animDuration = 500;

    /**
     * This constructor does not call initView, so the flip interval and animations keep
     * ViewFlipper's defaults.
     */
    public RollingCarouselView(Context context) {
        super(context);
    }

    public RollingCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context mContext, AttributeSet attrs, int defStyle) {
        this.mContext = mContext;
        // The interval is in milliseconds, so each child is shown for 3000 ms before the next
        // flip.
        setFlipInterval(interval);

        Animation inAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.rolling_carouse_in_defaule);
        // isSetAnimDuration is still false while the constructor runs, so both animations keep the
        // durations from their resources.
        if (isSetAnimDuration) {
            inAnim.setDuration(animDuration);
        }
        setInAnimation(inAnim);

        Animation outAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.rolling_carouse_out_defaul);
        if (isSetAnimDuration) {
            outAnim.setDuration(animDuration);
        }
        setOutAnimation(outAnim);
    }

    /**
     * 设置广告条目数据
     *
     * @param views
     */
    public void setViews(final List<View> views) {
        // A null or empty list returns early and leaves the current children flipping.
        if (views == null || views.size() == 0) {
            return;
        }

        // Earlier children are removed first, so the flipper holds only the new list.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // Each handler captures its own index. The listener is looked up at click time, so a
            // listener set after setViews still receives clicks.
            final int index = i;
            views.get(i).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index, views.get(index));
                    }
                }
            });
            addView(views.get(i));
        }
        // Flipping starts only after all children are added.
        startFlipping();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}

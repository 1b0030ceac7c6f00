/*
 * A TextView subclass that adds no behaviour of its own; both constructors only forward to
 * TextView, so it draws and measures like a plain TextView.
 */
package app.zalletix.a15860.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 活动专区单图轮播页里的倒计时文字（布局 item_promotion_with_single_pic 的 count_down_pcdv）。
 */
public class PromotionCountDownView extends TextView {

    public PromotionCountDownView(Context context) {
        super(context);
    }

    public PromotionCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Centers a side drawable together with the text by shifting the canvas before the normal TextView
 * drawing.
 */
package app.zalletix.a15860.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左右图标和文字一起居中的 TextView（排序按钮用）
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // When both sides are set, the left drawable is used. Top and bottom drawables are not
        // considered.
        Drawable side = drawables[0] != null ? drawables[0] : drawables[2];
        if (side != null) {
            float contentWidth = getPaint().measureText(getText().toString()) + side.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: inner width 300, text 100, icon 20 and drawable padding 10 give content 130
            // and offset 85. A left icon shifts everything right by 85, and a right-only icon
            // shifts it left.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            canvas.translate(drawables[0] != null ? offset : -offset, 0);
        }
        super.onDraw(canvas);
    }
}

// Stand-in for ViewPagerIndicator's LinePageIndicator (see PageIndicator): a short line per page, the
// current page's line in the selected colour.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class LinePageIndicator extends PageIndicator {
    private static final int SELECTED_COLOR = 0xFF33B5E5;
    private static final int UNSELECTED_COLOR = 0xFFBBBBBB;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        // Line length, gap and colours stay fixed here, unlike the library, which reads them from
        // styled attributes.
        super(context, attrs);
    }

    @Override
    float markLength() {
        return dp(12);
    }

    @Override
    float markThickness() {
        return dp(2);
    }

    @Override
    float gap() {
        return dp(4);
    }

    @Override
    void drawMark(Canvas canvas, float left, float centerY, boolean selected) {
        mPaint.setColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        float half = markThickness() / 2f;
        canvas.drawRect(left, centerY - half, left + markLength(), centerY + half, mPaint);
    }
}

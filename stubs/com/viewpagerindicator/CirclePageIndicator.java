// Stand-in for ViewPagerIndicator's CirclePageIndicator (see PageIndicator): a dot per page, the current
// page's dot filled white, the others outlined.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CirclePageIndicator extends PageIndicator {
    private static final int FILL_COLOR = 0xFFFFFFFF;
    private static final int PAGE_COLOR = 0x66FFFFFF;
    private static final int STROKE_COLOR = 0xFFDDDDDD;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * attrs reaches only View, so colours and sizes stay fixed, unlike the library, which reads
     * them from styled attributes.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float markLength() {
        return dp(6);
    }

    @Override
    float markThickness() {
        return dp(6);
    }

    @Override
    float gap() {
        return dp(6);
    }

    @Override
    void drawMark(Canvas canvas, float left, float centerY, boolean selected) {
        float radius = markLength() / 2f;
        float cx = left + radius;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(selected ? FILL_COLOR : PAGE_COLOR);
        canvas.drawCircle(cx, centerY, radius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(STROKE_COLOR);
        canvas.drawCircle(cx, centerY, radius, mPaint);
    }
}

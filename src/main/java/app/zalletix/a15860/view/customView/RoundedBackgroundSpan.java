/*
 * Replaces a run of text with a rounded box. getSize reserves the text width plus padding on both
 * sides, and draw fills the box, strokes its border, then draws the text inset by the padding,
 * using the same width so the box fills exactly the reserved space.
 */
package app.zalletix.a15860.view.customView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.zalletix.cache.core.App;

/**
 * 倒计时数字的圆角底框：文字色与描边色是颜色资源，底色是颜色值。
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int cornerRadius;
    private final int padding;
    private final int textColorRes;
    private final int strokeColorRes;
    private final int backgroundColor;

    public RoundedBackgroundSpan(int cornerRadius, int padding, int textColorRes, int strokeColorRes, int backgroundColor) {
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        this.textColorRes = textColorRes;
        this.strokeColorRes = strokeColorRes;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The measured text width is rounded and padding is added on each side, e.g. 37.4 px of
        // text with padding 6 gives 37 + 12 = 49. The font metrics are left alone, so line height
        // stays that of the paint.
        return Math.round(paint.measureText(text, start, end)) + padding * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The box spans the full line from top to bottom.
        RectF rect = new RectF(x, top, x + getSize(paint, text, start, end, null), bottom);
        // The shared paint's colour and style are saved here and restored at the end, so text
        // drawn after this span keeps its own look.
        int textColor = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke and text colours are looked up from resources on every draw; the background is
        // used as a raw colour value.
        paint.setColor(App.getContext().getResources().getColor(strokeColorRes));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(App.getContext().getResources().getColor(textColorRes));
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(textColor);
        paint.setStyle(style);
    }
}

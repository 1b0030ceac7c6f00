/*
 * Every public method builds one span object and hands it to span, which picks or creates the
 * builder, clamps the range and attaches the span. A SpannableStringBuilder passed in comes back
 * changed, even through createColorSpan, which then copies the result into a new SpannableString.
 */
package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 给文字的一段 [start, end) 上色、加粗或改字号。传入的是 SpannableStringBuilder 时就在它上面改并返回它，
 * 否则返回新的 SpannableStringBuilder。只给 start 时到文字末尾。范围超出文字时截到文字内；
 * 颜色可以是颜色值，也可以是 "#RRGGBB"，空的或写错的颜色串不上色。
 */
public class SpanUtils {

    private static int length(CharSequence text) {
        return text == null ? 0 : text.length();
    }

    /**
     * 在 [start, end) 上设置 span，范围截到文字内，空范围不设置
     */
    public static SpannableStringBuilder span(CharSequence text, Object what, int start, int end) {
        // Any other CharSequence is copied, so a String or SpannableString passed in stays
        // unchanged; null becomes an empty builder.
        SpannableStringBuilder builder = text instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) text : new SpannableStringBuilder(text == null ? "" : text);
        // Example: on "abc" with start -2 and end 10 the span covers [0, 3); start 3 with end 1
        // sets nothing.
        start = Math.max(0, start);
        end = Math.min(builder.length(), end);
        if (what != null && start < end) {
            // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the range does not
            // take on the style.
            builder.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder color(CharSequence text, int color, int start, int end) {
        return span(text, new ForegroundColorSpan(color), start, end);
    }

    public static SpannableStringBuilder color(CharSequence text, String color, int start, int end) {
        Object what = null;
        try {
            // Color.parseColor also accepts #AARRGGBB and some color names; null or an unknown
            // string throws a RuntimeException, which leaves what as null.
            what = new ForegroundColorSpan(Color.parseColor(color));
        } catch (RuntimeException e) {
            // 空的或写错的颜色串：不上色
        }
        return span(text, what, start, end);
    }

    public static SpannableStringBuilder bold(CharSequence text, int start, int end) {
        return span(text, new StyleSpan(Typeface.BOLD), start, end);
    }

    public static SpannableStringBuilder size(CharSequence text, int sizePx, int start, int end) {
        return span(text, new AbsoluteSizeSpan(sizePx), start, end);
    }

    public static SpannableStringBuilder colorFrom(CharSequence text, int color, int start) {
        // The end is the text's full length, so a null text gives 0 and nothing is styled.
        return color(text, color, start, length(text));
    }

    public static SpannableStringBuilder colorFrom(CharSequence text, String color, int start) {
        return color(text, color, start, length(text));
    }

    public static SpannableString createColorSpan(CharSequence text, String color, int start, int end) {
        return new SpannableString(color(text, color, start, end));
    }

}

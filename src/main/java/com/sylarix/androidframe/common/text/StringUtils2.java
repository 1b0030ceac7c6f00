/*
 * The checks and formatters are independent static helpers; the TextView setters all funnel into
 * setText or setPrefixedText, which both do nothing for a null view.
 */
package com.sylarix.androidframe.common.text;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.util.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * 字符串工具：判空、空值转换、金额格式化和给TextView设置文字
 */
public class StringUtils2 {

    /**
     * null 或长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(CharSequence str) {
        // trim removes only characters up to U+0020, so a string of full-width spaces is not
        // blank.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 两位小数的金额，例如 12.5 为 "12.50"
     */
    public static String formatPrice(double amount) {
        // DecimalFormat rounds half-even and uses the default locale's symbols; -3 gives "-3.00".
        return new DecimalFormat("0.00").format(amount);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 只取日期部分 "yyyy-MM-dd"；无法解析时原样返回
     */
    public static String formatDate(String dateTime) {
        return reformat(dateTime, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 去掉秒 "yyyy-MM-dd HH:mm"；无法解析时原样返回
     */
    public static String formatTime(String dateTime) {
        return reformat(dateTime, "yyyy-MM-dd HH:mm");
    }

    private static String reformat(String dateTime, String pattern) {
        // Null and empty input both give "" without reaching the parser.
        if (isEmpty(dateTime)) {
            return "";
        }
        Date date = DateUtils.parseDateTime(dateTime);
        // When DateUtils.parseDateTime returns null the input comes back as it was; a new
        // SimpleDateFormat is made on each call, so no formatter instance is shared across
        // threads.
        return date == null ? dateTime : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * start 与 end 之间的文字；任一标记找不到时为 null
     */
    public static String substringBetween(String start, String end, String str) {
        if (str == null || start == null || end == null) {
            return null;
        }
        int from = str.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        // The end marker is searched only after the start marker: ("[", "]", "a]b[c]") gives "c".
        int to = str.indexOf(end, from);
        return to < 0 ? null : str.substring(from, to);
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            // The separator goes only between items; null elements append as "null", and a null
            // collection yields "".
            for (Iterator<?> it = items.iterator(); it.hasNext(); ) {
                sb.append(it.next());
                if (it.hasNext()) {
                    sb.append(separator);
                }
            }
        }
        return sb.toString();
    }

    /**
     * null 显示为空串
     */
    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /**
     * 前缀加内容，例如 "交易号：" + 内容；内容为空且 hideIfEmpty 时隐藏控件
     */
    public static void setPrefixedText(TextView textView, String text, String prefix, boolean hideIfEmpty) {
        if (textView == null) {
            return;
        }
        // With hideIfEmpty false, an empty text still shows the prefix on its own.
        if (hideIfEmpty && isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return;
        }
        // Made visible on every shown value, so a view hidden by an earlier call appears again.
        textView.setVisibility(View.VISIBLE);
        textView.setText(nullToEmpty(prefix) + nullToEmpty(text));
    }

    public static void setPrefixedText(TextView textView, String text, String prefix) {
        setPrefixedText(textView, text, prefix, false);
    }

    /**
     * Same as setPrefixedText with the label and text arguments in the other order.
     */
    public static void setLabeledText(TextView textView, String label, String text, boolean hideIfEmpty) {
        setPrefixedText(textView, text, label, hideIfEmpty);
    }

    public static void setLabeledText(TextView textView, String label, String text) {
        setPrefixedText(textView, text, label, false);
    }

    /**
     * 计数，超过999显示 "999+"
     */
    public static void setCountText(TextView textView, String count) {
        // Non-numeric text converts to 0 and is shown as given; "1000" shows "999+", while "12.9"
        // converts to 12 and is shown as "12.9".
        setText(textView, NumberUtils.toInt(count) > 999 ? "999+" : count);
    }

    /**
     * 视频上的文字：加粗并带阴影，浅色画面上也看得清
     */
    public static void applyTextStyle(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            // A shadow of radius 2 offset one pixel right and down, in black at alpha 0x99, about
            // 60%.
            textView.setShadowLayer(2f, 1f, 1f, 0x99000000);
        }
    }
}

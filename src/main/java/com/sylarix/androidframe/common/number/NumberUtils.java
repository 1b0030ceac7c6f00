package com.sylarix.androidframe.common.number;

/**
 * 把服务端返回的文字（或其它值）转成数字。null、空串或不是数字时得到默认值（未给出时为0），
 * 带小数的文字转整数时舍去小数部分，例如 "12.9" 得 12。
 */
public class NumberUtils {

    private static String text(Object value) {
        return value == null ? null : value.toString().trim();
    }

    public static double toDoubleOrDefault(double defaultValue, Object value) {
        String s = text(value);
        if (s == null || s.length() == 0) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long toLong(Object value) {
        String s = text(value);
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            // Parsing as a double handles decimal text, so "12.9" becomes 12.9 and the cast drops
            // the fraction to 12; null or non-numeric text ends at 0, and out-of-range text
            // saturates at Long.MIN_VALUE or Long.MAX_VALUE.
            return (long) toDoubleOrDefault(0, s);
        }
    }

    public static int toIntOrDefault(int defaultValue, Object value) {
        String s = text(value);
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // NaN marks a failed parse so it can be told apart from a real number; "3000000000"
            // parses and the cast clamps it to 2147483647, while the text "NaN" also yields
            // defaultValue.
            double d = toDoubleOrDefault(Double.NaN, s);
            return Double.isNaN(d) ? defaultValue : (int) d;
        }
    }

    public static int toInt(Object value) {
        return toIntOrDefault(0, value);
    }

    public static double toDouble(Object value) {
        return toDoubleOrDefault(0, value);
    }

    public static float toFloat(Object value) {
        return (float) toDoubleOrDefault(0, value);
    }

    /**
     * 正数为1，负数为-1，0或不是数字为0
     */
    public static int signum(Object value) {
        // Math.signum gives -1.0, 0.0 or 1.0, and a parsed NaN becomes 0 through the int cast.
        return (int) Math.signum(toDoubleOrDefault(0, value));
    }
}

/*
 * Turns numbers into strings with exactly two decimals through the 0.00 DecimalFormat pattern.
 * Only formatString first rounds half-up through BigDecimal; the other formatters use
 * DecimalFormat's own rounding.
 */
package com.sylarix.androidframe.common.util;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalFormatUtils {
    /**
     * 格式化两位小数
     *
     * @param str 字符串类型
     * @return 格式化后两位小数
     */
    public static String formatString(String str) {
// 格式化double类型
        DecimalFormat df = new DecimalFormat("0.00");
        double d = NumberUtils.toDouble(str);

        // 2.675 rounds to 2.68 here because the BigDecimal is built from its decimal text. The
        // pattern then pads the result, so 3 becomes 3.00.
        return df.format(roundDouble(d, 2));
    }

    /**
     * 格式化两位小数
     *
     * @param str int 类型
     * @return 格式化后两位小数
     */
    public static String formatInt(int str) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(str);
    }
    public static String formatFloat(float str) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(str);
    }

    public static String formatDouble(double str) {
// 格式化double类型
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(str);
    }

    public static String formatLong(long str) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(str);
    }

    public static double roundDouble(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString gives the shortest decimal text of v, so the binary expansion of v is
        // not carried in. Dividing by one at this scale with HALF_UP rounds to that many decimals.
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

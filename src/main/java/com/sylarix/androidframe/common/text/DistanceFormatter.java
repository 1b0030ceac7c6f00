/*
 * Chooses metres or kilometres at the 1000 m threshold; metres are truncated, so 999.9 shows
 * "999m", and kilometres round half-even, so 1250 shows "1.2km".
 */
package com.sylarix.androidframe.common.text;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.text.DecimalFormat;

/**
 * 距离（米）显示：不到1000米为整米数，如 "850m"；1000米起为一位小数的公里数，如 1234 为 "1.2km"
 */
public class DistanceFormatter {

    public static String format(double meters) {
        if (meters < 1000) {
            return (int) meters + "m";
        }
        return new DecimalFormat("0.0").format(meters / 1000) + "km";
    }

    /**
     * 服务端给出的米数文字，不是数字时按0米
     */
    public static String format(String meters) {
        return format(NumberUtils.toDouble(meters));
    }
}

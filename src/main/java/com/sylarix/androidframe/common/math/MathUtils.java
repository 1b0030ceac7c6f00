package com.sylarix.androidframe.common.math;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.math.BigDecimal;

/**
 * Adds a double and a loosely typed number through BigDecimals built from their shortest decimal
 * strings, so 0.1 plus "0.2" gives exactly 0.3.
 */
public class MathUtils {

    /**
     * 精确相加，避免 0.1 + 0.2 这类二进制误差；b 不是数字时按0算
     */
    public static double add(double a, Object b) {
        // Both operands must be finite, because Double.toString of NaN or infinity is not a
        // BigDecimal literal and the constructor throws NumberFormatException.
        return new BigDecimal(Double.toString(a))
                .add(new BigDecimal(Double.toString(NumberUtils.toDouble(b)))).doubleValue();
    }
}

/*
 * Pins how NumberUtils reads numbers from server text: null, empty or non-numeric input gives zero
 * or the supplied default, and values past the int range go through toLong.
 */
package com.sylarix.androidframe.common.number;

import static org.junit.Assert.assertEquals;

import com.sylarix.androidframe.common.util.DecimalFormatUtils;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void serverTextBecomesNumbersAndPricesTwoDecimals() {
        assertEquals(12, NumberUtils.toInt("12"));
        // Surrounding spaces are accepted, and 12.9 becomes 12 rather than being rounded to 13.
        assertEquals(12, NumberUtils.toInt(" 12.9 "));
        assertEquals(0, NumberUtils.toInt(null));
        assertEquals(0, NumberUtils.toInt("abc"));
        assertEquals(-1, NumberUtils.toIntOrDefault(-1, ""));
        assertEquals(3000000000L, NumberUtils.toLong("3000000000"));
        assertEquals(-1.0, NumberUtils.toDoubleOrDefault(-1.0, "x"), 0);
        assertEquals(1, NumberUtils.signum("0.5"));
        // The third decimal of 2.345 rounds up, giving 2.35.
        assertEquals("2.35", DecimalFormatUtils.formatString("2.345"));
        assertEquals("0.00", DecimalFormatUtils.formatString("not a price"));
    }
}

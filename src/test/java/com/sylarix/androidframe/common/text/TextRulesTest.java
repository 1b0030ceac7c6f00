/*
 * Pins the shared text rules: prices with two decimals, mobile number checks, metre and kilometre
 * labels, span helpers on SpannableStringBuilder, date cutting, and TextView setters that hide
 * empty values or cap large counts.
 */
package com.sylarix.androidframe.common.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    @Test
    public void pricesShowTwoDecimals() {
        assertEquals("合计：¥12.50", "合计：¥" + StringUtils2.formatPrice(12.5));
        assertEquals("0.00", StringUtils2.formatPrice(0));
    }

    @Test
    public void phoneNumbersAreElevenDigitMobiles() {
        assertTrue(PhoneValidator.isMobile("13812345678"));
        // This number has eleven digits but is still rejected, so the digit after the leading 1 is
        // part of the check.
        assertFalse(PhoneValidator.isMobile("12812345678"));
        assertFalse(PhoneValidator.isMobile("1381234567"));
        // The digits are right but the spaces make it fail, so the input is not stripped first.
        assertFalse(PhoneValidator.isMobile("138 1234 5678"));
        assertFalse(PhoneValidator.isMobile(null));
    }

    @Test
    public void distancesInMetresOrKilometres() {
        // 850.7 shows as 850m, so the fraction is dropped rather than rounded up to 851.
        assertEquals("850m", DistanceFormatter.format(850.7));
        // From 1000 metres the label switches to km with one decimal, and 1234 gives 1.2km.
        assertEquals("1.0km", DistanceFormatter.format(1000));
        assertEquals("1.2km", DistanceFormatter.format(1234));
    }

    @Test
    public void spansAndTextFormatting() {
        // The four-character label and colon are left uncoloured, and the colour runs from index
        // 4, the currency sign, to the end.
        SpannableStringBuilder price = SpanUtils.colorFrom("待付款：¥9.90", 0xffff0000, 4);
        ForegroundColorSpan color = price.getSpans(0, price.length(), ForegroundColorSpan.class)[0];
        assertEquals(4, price.getSpanStart(color));
        assertEquals(price.length(), price.getSpanEnd(color));
        // an existing builder is changed in place; a range past the end is cut to the text
        assertSame(price, SpanUtils.bold(price, 4, 100));
        assertEquals(price.length(), price.getSpanEnd(price.getSpans(0, price.length(), StyleSpan.class)[0]));
        // an empty colour string colours nothing
        SpannableStringBuilder plain = SpanUtils.color(new SpannableStringBuilder("导购回复"), "", 0, 2);
        assertEquals(0, plain.getSpans(0, plain.length(), ForegroundColorSpan.class).length);

        // The arguments are the opening marker, the closing marker and then the source, and the
        // text between the two markers is returned.
        assertEquals("3", StringUtils2.substringBetween("邀请", "人参团", "支付成功后邀请3人参团"));
        // The closing marker is absent from the source, so the result is null.
        assertNull(StringUtils2.substringBetween("邀请", "参团", "支付成功"));
        // formatDate cuts the timestamp to the day, and formatTime cuts it to the minute.
        assertEquals("2017-05-01", StringUtils2.formatDate("2017-05-01 10:20:30"));
        assertEquals("2017-05-01 10:20", StringUtils2.formatTime("2017-05-01 10:20:30"));

        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        StringUtils2.setPrefixedText(tv, "T123", "交易号：", true);
        assertEquals("交易号：T123", tv.getText().toString());
        StringUtils2.setPrefixedText(tv, "", "交易号：", true);
        // Empty text hides the view with GONE instead of showing the prefix alone.
        assertEquals(View.GONE, tv.getVisibility());
        StringUtils2.setCountText(tv, "1200");
        // 1200 is above the cap, so the count shows as 999+.
        assertEquals("999+", tv.getText().toString());
    }
}

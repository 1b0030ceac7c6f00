/*
 * Shortens a price string with a one-digit integer part by dropping zero decimals: "5.0" and
 * "5.00" give "5" and "5.50" gives "5.5", while "5.3" and "5.05" stay as they are. Empty input
 * returns "".
 */
package app.zalletix.client.utils;

import com.dodola.rocoo.Hack;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 价格显示规则
 */
public class PriceFormatter {
	public PriceFormatter() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static String formatPrice(String rawNumber) {
		String result = null;
		if (StringUtils2.isEmpty(rawNumber)) {
			result = "";
			return result;
		}
		String[] numberArray = rawNumber.split("\\.");
		String integerNumber = numberArray[0];
		String decimalNumber = null;
		if (numberArray.length == 2) {
			decimalNumber = numberArray[1];
		}
		// Integer parts longer than one character return "", e.g. "12.5". An empty integer part
		// such as ".5" passes both this test and the next, so null is returned.
		if (integerNumber.length() > 1) {
			result = "";
			return result;
		}
		if (integerNumber.length() == 1) {
			if (decimalNumber == null) {
				result = integerNumber;
				return result;
			} else if (decimalNumber.length() == 1
					&& !decimalNumber.endsWith("0")) {
				result = integerNumber + "." + decimalNumber;
				return result;
			} else if (decimalNumber.length() == 1
					&& decimalNumber.endsWith("0")) {
				result = integerNumber;
				return result;
			} else if (decimalNumber.length() == 2
					&& decimalNumber.startsWith("0")
					&& decimalNumber.endsWith("0")) {
				result = integerNumber;
				return result;
			} else if (decimalNumber.length() == 2
					&& !decimalNumber.startsWith("0")
					&& decimalNumber.endsWith("0")) {
				// Keeps only the first decimal digit, e.g. "5.50" becomes "5.5".
				result = integerNumber + "."
						+ decimalNumber.toCharArray()[0] + "";
				return result;
			} else {
				result = integerNumber + "." + decimalNumber;
				return result;
			}
		}
		return result;
	}
}

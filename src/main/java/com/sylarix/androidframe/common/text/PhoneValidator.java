/*
 * Checks a string against an anchored pattern of exactly 11 ASCII digits; null is never valid.
 */
package com.sylarix.androidframe.common.text;

import java.util.regex.Pattern;

/**
 * 手机号校验：11位，1开头，第二位3到9
 */
public class PhoneValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}

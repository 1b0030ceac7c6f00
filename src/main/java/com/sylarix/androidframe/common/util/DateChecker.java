/*
 * Parses date strings with a SimpleDateFormat pattern that can be changed, yyyy-MM-dd HH:mm:ss by
 * default, and compares the result with the current time. isExpired and isInFuture both go through
 * parseToMillis, while the static isToday uses its own fixed day format and ignores pattern.
 */
package com.sylarix.androidframe.common.util;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateChecker {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private String pattern;

    public DateChecker() {
        this.pattern = DATE_TIME_PATTERN;
    }

    public DateChecker(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * 日期字符串是否已过期
     */
    public boolean isExpired(String time) {
        long now = new Date().getTime();
        // An empty or unparseable string parses to 0, so it always counts as expired.
        return now > parseToMillis(time);
    }

    /**
     * 转成毫秒时间戳，为空或解析失败时返回0
     */
    public long parseToMillis(String time) {
        // A new formatter in the default locale is built on each call, so calls share no formatter
        // state.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        long millis = 0;
        try {
            if (!StringUtils2.isEmpty(time)) {
                Date date = sdf.parse(time);
                millis = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 时间是否在未来
     */
    public boolean isInFuture(String time) {
        long now = new Date().getTime();
        // An empty or unparseable string parses to 0, so this returns false for it.
        return now < parseToMillis(time);
    }

    /**
     * 是否是今天的日期
     */
    public static boolean isToday(String dateTime) {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date curDate = new Date();
        String today = s.format(curDate);
        // Keeps the first ten characters, the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss string; a
        // shorter input throws StringIndexOutOfBoundsException.
        String nowDate = dateTime.substring(0, 10);
        if (nowDate.equalsIgnoreCase(today)) {
            return true;
        } else {
            return false;
        }
    }
}

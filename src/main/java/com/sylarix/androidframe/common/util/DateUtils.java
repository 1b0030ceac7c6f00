/*
 * Static helpers that format the current date in fixed patterns, work out leap years and month
 * lengths, and parse or compare dates. Each call builds its own SimpleDateFormat or Calendar.
 */
package com.sylarix.androidframe.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 获得当前日期，格式是 yyyy年MM月dd日
     */
    public static String formatChineseDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * 用于获取当前制定格式的 时间格式是 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 获得当前年
     */
    public static int getCurrentYear() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return Integer.parseInt(format.format(date));
    }

    /**
     * 获得当前月
     */
    public static int getCurrentMonth() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return Integer.parseInt(format.format(date));
    }

    /**
     * 获得当前日
     */

    public static int getCurrentDay() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return Integer.parseInt(format.format(date));
    }

    /**
     * 几天前的日期是几号
     */
    public static int getDayOfMonthDaysAgo(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add rolls across months: on March 2 of a non-leap year, daysAgo 3 lands on
        // February 27 and returns 27; a negative value counts forward.
        c.add(Calendar.DATE, -daysAgo);
        Date d = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        String day = format.format(d);
        return Integer.parseInt(day);
    }

    /**
     * 判断是不是闰年 year代表年份
     */
    public static boolean isLeapYear(int year) {
        // Century years must divide by 400: 1900 gives false and 2000 gives true, while 2024 gives
        // true through the divide-by-4 branch.
        return (year % 100 == 0 && year % 400 == 0)
                || (year % 100 != 0 && year % 4 == 0);

    }
    // year代表年份，month代表月份，用来判断是几月份

    /**
     * 确定某年某月有多少天，月份无效时返回0
     */
    public static int getDaysInMonth(int year, int month) {
        int days = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;// 闰年和非闰年都是31
                break;
            case 2:
                // Only month 2 depends on year. Any month outside 1 to 12 matches no case and
                // keeps 0.
                days = isLeapYear(year) ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }
        return days;
    }

    public static String buildDateInfoJson(String year, String month) {
        StringBuffer date = new StringBuffer();
        date.append("{\"Year\":\"" + year + "\",").append(
                "\"Month\":\"" + month + "\"}]}");
        // Values are joined in as given: year 2024 and month 05 give {"DateInfo":
        // [{"Year":"2024","Month":"05"}]}.
        return "{\"DateInfo\": [" + date.toString();

    }

    /**
     * 两个日期之间
     */
    public static boolean isBetween(Date now, Date start, Date end) {
        // Date.compareTo returns -1, 0 or 1, so both bounds count as inside: a now equal to start
        // or end returns true.
        return !(now.compareTo(start) == -1 || now.compareTo(end) == 1);
    }
    public static Date parseDateTime (String strDatetime){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date Datetime = null;
        try {
            Datetime = formatter.parse(strDatetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Datetime;
    }

}

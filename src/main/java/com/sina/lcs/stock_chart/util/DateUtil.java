package com.sina.lcs.stock_chart.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Dates as the quote screens show them.
 */
public class DateUtil {
    private static final String[] WEEK_DAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    public static String format_yyyy_MM_dd(DateTime dateTime) {
        return dateTime.toString("yyyy-MM-dd");
    }

    /**
     * Today with its day of the week, e.g. "2024-01-05 星期五".
     */
    public static String getDatePlusDayOfWeek() {
        DateTime now = DateTime.now();
        return format_yyyy_MM_dd(now) + " " + WEEK_DAYS[now.getDayOfWeek() - 1];
    }

    /**
     * The hour (0-23) of the given time, of now for null.
     */
    public static int getHourOfDay(DateTime dateTime) {
        return (dateTime == null ? DateTime.now() : dateTime).getHourOfDay();
    }

    /**
     * Month and day of a "yyyy-MM-dd" (or "yyyy-MM-dd HH:mm:ss") date, e.g. "01-05".
     */
    public static String simpleFormat(String time) {
        String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        return DateTimeFormat.forPattern(pattern).parseDateTime(time).toString("MM-dd");
    }
}

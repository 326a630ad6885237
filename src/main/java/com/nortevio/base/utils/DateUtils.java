/*
 * Date and time text helpers built on SimpleDateFormat with the default locale and on Joda
 * DateTime. They cover formatting a time object, converting a string between two patterns,
 * relative chat-style timestamps, the current time truncated to the minute, and inclusive
 * comparisons.
 */
package com.nortevio.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class DateUtils {
    public static String format(String format, Object time) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // SimpleDateFormat accepts a Date or a Number of epoch milliseconds. Any failure is
            // printed and gives "".
            str = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /***
     * 将已知格式的日期时间转换指定格式
     *
     * @param time 时间字符串
     * @param inFormat 输入的时间格式
     * @param outFormat 输出的时间格式
     */
    public static String timeFormat(String time, String inFormat, String outFormat) {
        if (!TextUtils.isEmpty(time)) {
            try {
                // sdfParser uses outFormat and produces the output, while sdfResources uses
                // inFormat to parse the input. Empty input or a parse failure returns "".
                SimpleDateFormat sdfParser = new SimpleDateFormat(outFormat, Locale.getDefault());
                SimpleDateFormat sdfResources = new SimpleDateFormat(inFormat, Locale.getDefault());
                return sdfParser.format(sdfResources.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 对聊天头部的时间进行格式化显示
     *
     * @return 刚刚、N分钟前、N小时前 或 MM-dd HH:mm
     */
    public static String formatLiveChatTime(long timeMillis) {
        if (timeMillis == 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        // Anything within the last 59999 ms, or in the future, counts as 刚刚.
        if (timeMillis + 60 * 1000l - 1 >= now) {
            return "刚刚";
        }
        DateTime dateTime = new DateTime(timeMillis);
        DateTime nowDateTime = DateTime.now();
        if (nowDateTime.withTimeAtStartOfDay().isEqual(dateTime.withTimeAtStartOfDay())) {
            // Same calendar day only: 90 seconds ago gives 1分钟前, and 150 minutes ago gives 2小时前.
            int minute = (int) Math.floor((now - timeMillis) * 1.0 / (60 * 1000));
            if (minute > 59) {
                return (int) Math.floor(minute * 1.0 / 60) + "小时前";
            }
            return minute + "分钟前";
        }
        return dateTime.toString("MM-dd HH:mm");
    }

    public static long getNowTimeOfMinute() {
        // Returns epoch seconds, not milliseconds, rounded down to the minute: 125 becomes 120.
        long time = DateTime.now().getMillis() / 1000;
        return time - time % 60;
    }

    /**
     * Both comparisons are inclusive, so equal instants give true for isLE and isGE.
     */
    public static boolean isLE(DateTime dateTimeOne, DateTime dateTimeTwo) {
        return !dateTimeOne.isAfter(dateTimeTwo);
    }

    public static boolean isGE(DateTime dateTimeOne, DateTime dateTimeTwo) {
        return !dateTimeOne.isBefore(dateTimeTwo);
    }
}

/*
 * Classifies a moment against a start and an end time, each given as a "yyyy-MM-dd HH:mm:ss"
 * string. TimeForCourse compares a time the caller supplies and returns a status label, while
 * timeStatus compares the device clock and returns one of the int constants.
 */
package com.pelrezo.framework.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTools {

    /**
     * Return values of timeStatus; TIME_UNKOWN is returned only when a time cannot be parsed.
     */
    public final static int TIME_BEFORE = 0;
    public final static int TIME_ING = 1;
    public final static int TIME_AFTER = 2;
    public final static int TIME_UNKOWN = -1;

    /**
     * Returns "" for empty input or a parse failure. The comparisons are strict, so a sysTime
     * equal to startTime or endTime matches no branch and gives "--".
     */
    public static String TimeForCourse(String sysTime,String startTime,String endTime) {
        if (TextUtils.isEmpty(sysTime)||TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)) {
            return "";
        }
        try {
            // A new SimpleDateFormat per call avoids sharing one, since SimpleDateFormat is not
            // thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date cur = format.parse(sysTime);
            Date beg = format.parse(startTime);
            Date end = format.parse(endTime);
            if (cur.getTime()>beg.getTime()&&cur.getTime()<end.getTime()) {
                return "开课中";
            } else if(cur.getTime()<beg.getTime()){
                return "预售中";
            }else if(cur.getTime()>end.getTime()){
            	return "已结课";
            }
            return "--";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the device clock, not a server time. startTime and endTime must be non-null, since only
     * ParseException is caught. A time equal to the start or end counts as TIME_ING.
     */
    public static int timeStatus(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date cur = new Date(System.currentTimeMillis());
            Date beg = format.parse(startTime);
            Date end = format.parse(endTime);
            if (cur.before(beg)) {
                return TIME_BEFORE;
            } else if(cur.after(end)) {
                return TIME_AFTER;
            }
            return TIME_ING;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return TIME_UNKOWN;
    }

}

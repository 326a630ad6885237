/*
 * Converts between "yyyy-MM-dd HH:mm:ss"-style strings, Date objects and millisecond timestamps,
 * and builds Chinese display strings such as relative times (分钟前, 昨天), weekday names and
 * live-stream durations. Nearly every method parses with one shared static SimpleDateFormat field
 * and formats with another. Parse failures are caught and printed, and each method then returns
 * its own fallback: "", null, 0 or the current time. Time-zone changes made by format2H_S-style
 * helpers on H_M_S, M_S and M_D_H_M_S stay on those shared instances for every later caller. Two
 * storeExpiresIn overloads keep an expiry instant in SharedPreferencesUtil under the key
 * "expires_time": the String overload reads it and calls the long overload to write it.
 */
package com.pelrezo.framework.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Every member is static and the class keeps no state besides the formatter fields and the
 * preference value written through SharedPreferencesUtil.
 */
public class DateUtils {
    /**
     * Each formatter is built with the default locale and the default time zone, so parsing and
     * formatting follow the device zone unless a method changes the zone of its shared instance.
     */
    public static final SimpleDateFormat YMD = new SimpleDateFormat("yyyyMMdd");

    /**
     * Most string-input methods parse with this pattern, so their input needs hours, minutes and
     * seconds; a string that stops after the minutes fails to parse here and the method returns
     * its fallback.
     */
    public static final SimpleDateFormat Y_M_D_H_M_S = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//年-月-日 时:分:秒
    public static final SimpleDateFormat M_D_H_M = new SimpleDateFormat("MM-dd HH:mm");//月-日 时：分
    public static final SimpleDateFormat Y_M_D_H_M = new SimpleDateFormat("yyyy-MM-dd HH:mm");//年-月-日 时：分
    public static final SimpleDateFormat Y_M_D = new SimpleDateFormat("yyyy-MM-dd");//年-月-日
    public static final SimpleDateFormat M_D_H_M_S_En = new SimpleDateFormat("MM-dd HH:mm:ss");//月-日 时：分：秒
    public static final SimpleDateFormat Y_M_D_DOT = new SimpleDateFormat("yyyy.MM.dd");//年.月.日
    public static final SimpleDateFormat Y_M_D_ALPHA = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat M_D = new SimpleDateFormat("MM-dd");
    /**
     * format2H_S switches this instance to GMT+00:00 and never switches it back, so it is meant
     * for durations rather than clock times.
     */
    public static final SimpleDateFormat H_M_S = new SimpleDateFormat("HH:mm:ss");
    /**
     * Like H_M_S, format2M_S leaves this instance on GMT+00:00 after its first call.
     */
    public static final SimpleDateFormat M_S = new SimpleDateFormat("mm:ss");
    public static final SimpleDateFormat H_M = new SimpleDateFormat("HH:mm");
    /**
     * The Beijing, London and New York helpers each set this instance's zone right before
     * formatting; the last zone set stays on the shared instance.
     */
    public static final SimpleDateFormat M_D_H_M_S = new SimpleDateFormat("MM月dd日 HH:mm:ss");
    public static final SimpleDateFormat M_D_H_M_C = new SimpleDateFormat("MM月dd日 HH:mm");//月-日 时：分
    public static final SimpleDateFormat Y_M_D_H_M_C = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");//年-月-日 时：分

    //格式化成动态的时间格式：今年内：1月1日 18：23；往年:2016年1月1日 18:23
    public static String format2DynamicTime(String fomatOneString) {
        // Empty input returns "" without trying to parse; an unparsable string also ends as ""
        // because formatResult keeps its initial value.
        if (TextUtils.isEmpty(fomatOneString)) {
            return "";
        }
        String formatResult = "";
        try {
            // Parsing uses the full seconds pattern, but the output formats drop the seconds.
            Date targetDate = Y_M_D_H_M_S.parse(fomatOneString);
            Calendar mTargetTime = Calendar.getInstance();
            Calendar mCurrentTime = Calendar.getInstance();

            mTargetTime.setTime(targetDate);
            // Only the year fields are compared, so a target in a later year also takes the else
            // branch and shows without its year; only an earlier year gets the "yyyy年MM月dd日 HH:mm"
            // form.
            if (mTargetTime.get(Calendar.YEAR) < mCurrentTime.get(Calendar.YEAR)) {//往年，yyyy年MM月dd日 HH:mm
                formatResult = Y_M_D_H_M_C.format(targetDate);
            } else {//今年，MM月dd日 HH:mm
                formatResult = M_D_H_M_C.format(targetDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatResult;
    }

    /**
     * 字符年月日的转换(0000-00-00 00:00:00)->(long 时间戳)
     * 单位毫秒
     */
    public static long format2Long(String yyyyMMddHHmmSStime) {
        // Both empty input and a parse failure give 0, so callers cannot tell the two apart from
        // the result.
        if (TextUtils.isEmpty(yyyyMMddHHmmSStime)) return 0;
        long millis = 0;
        try {
            // The wall-clock fields are read in the device time zone, so the same string gives
            // different millisecond values on devices set to different zones.
            millis = Y_M_D_H_M_S.parse(yyyyMMddHHmmSStime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * Re-formats a full "yyyy-MM-dd HH:mm:ss" string as "MM-dd HH:mm:ss", dropping the year; empty
     * or unparsable input gives "".
     */
    public static String format2M_D_H_M_S_En(String fomatOneString) {
        if (TextUtils.isEmpty(fomatOneString)) {
            return "";
        }

        String formatResult = "";
        try {
            Date targetDate = Y_M_D_H_M_S.parse(fomatOneString);
            formatResult = M_D_H_M_S_En.format(targetDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatResult;
    }

    ///* 格式转换：long 时间戳 --> Y-M-D H:M:S
    public static String format2Y_M_D_H_M_S(long timeMills) {
        // Zero is treated as "now" rather than as the epoch instant, so the result is never an
        // empty string.
        if (timeMills == 0) {
            return Y_M_D_H_M_S.format(new Date());
        }
        Date date = new Date(timeMills);
        return Y_M_D_H_M_S.format(date);
    }

    ///* 格式转换：Date --> Y-M-D H:M:S
    public static String format2Y_M_D_H_M_S(Date date) {
        // A null Date gives "" rather than the current time, unlike the long overload.
        if (date != null) {
            return Y_M_D_H_M_S.format(date);
        }

        return "";
    }

    /**
     * 判断授权是否已过期。
     * 若尚未保存过期时间，则保存并返回 false。
     * <p>
     * return 授权是否已过期
     */
    public static boolean storeExpiresIn(String expires_in, Context context) {
        // Only whether expires_in is empty matters once an expiry has been stored; its numeric
        // value is used only on the first store.
        if (!TextUtils.isEmpty(expires_in)) {
            // Long.valueOf throws NumberFormatException for non-numeric text, and this method does
            // not catch it.
            long expires_time = Long.valueOf(expires_in);
            // A missing key returns the 0L default, which the next check reads as "nothing stored
            // yet".
            long mExipresTime = (long) SharedPreferencesUtil.getParam(context, "expires_time", 0L);
            // On the first call the expiry is written through the long overload and false is
            // returned; on later calls the stored instant is compared with the clock and the
            // argument is ignored.
            if (mExipresTime <= 0) {
                storeExpiresIn(expires_time, context);
                return false;
            } else {
                long now = System.currentTimeMillis();
                // Reaching the stored instant exactly counts as expired.
                if (now >= mExipresTime)
                    return true;
                else
                    return false;
            }
        } else {
            return false;
        }

    }

    /**
     * 设置过期时间
     */
    public static void storeExpiresIn(long expires_time, Context con) {
        // Values above 600 are reduced by 600 before storing, for example 7200 becomes 6600 and is
        // stored as the current millisecond time plus 6600; values of 600 or less are added
        // unchanged.
        long aSecondpost = 10 * 60;
        expires_time = expires_time > aSecondpost ? expires_time - aSecondpost : expires_time;
        long old = System.currentTimeMillis();
        long expires_times = old + expires_time;
        // Each call overwrites any previously stored expiry.
        SharedPreferencesUtil.setParam(con, "expires_time", expires_times);
    }

    ///* 格式转换：long 时间戳 --> Y-M-D H:M
    public static String format2Y_M_D_H_M(long timeMills) {
        if (timeMills == 0) {
            return Y_M_D_H_M.format(new Date());
        }
        Date date = new Date(timeMills);

        return Y_M_D_H_M.format(date);
    }

    ///* 格式转换：long 时间戳 --> H:M:S
    public static String format2H_M_S(long timeMills) {
        if (timeMills == 0) {
            return "";
        }

        // With a zero-offset zone the millisecond count prints as an elapsed duration. For
        // example, 3,725,000 ms prints "01:02:05". Spans of a day or more wrap, so 90,000,000 ms
        // (25 hours) prints "01:00:00".
        H_M_S.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        // SimpleDateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so
        // the long is boxed and formatted directly.
        return H_M_S.format(timeMills);
    }

    ///* 格式转换：long 时间戳 --> H:M
    public static String format2H_M(long timeMills) {
        if (timeMills == 0) {
            // Unlike format2H_S, zero means the current clock time, and the device zone is used,
            // so the result is a time of day rather than a duration.
            return H_M.format(new Date());
        }
        Date date = new Date(timeMills);

        return H_M.format(date);
    }

    ///* 格式转换：Y-M-D H:M --> H:M
    public static String format2H_M(String fomatOne) {
        if (TextUtils.isEmpty(fomatOne)) {
            return "";
        }

        String formatResult = "";
        try {
            // DateFormat.parse(String) ignores text after the matched pattern, so a full
            // "yyyy-MM-dd HH:mm:ss" string also parses here and its seconds are dropped.
            Date targetDate = Y_M_D_H_M.parse(fomatOne);
            formatResult = H_M.format(targetDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatResult;
    }

    ///*格式转换：Date --> H:M
    public static String format2H_M(Date date) {
        if (date == null) {
            return "";
        }

        return H_M.format(date);
    }

    ///* 格式转换：long 时间戳 --> M:S
    public static String format2M_S(long timeMills) {
        if (timeMills == 0) {
            return "";
        }

        // With the zone at GMT+00:00 the value prints as elapsed minutes and seconds, with the
        // hours discarded: 3,725,000 ms prints "02:05".
        M_S.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        return M_S.format(timeMills);
    }

    ///* 格式转换：Y-M-D H:M --> Y-M-D H:M
    public static String format2Y_M_D_H_M(String fomatOne) {
        if (TextUtils.isEmpty(fomatOne)) {
            return "";
        }

        String formatResult = "";
        try {
            // Parsing and formatting with the same pattern normalizes the string; because trailing
            // text is ignored, an input that includes seconds comes back cut off at the minutes.
            Date targetDate = Y_M_D_H_M.parse(fomatOne);
            formatResult = Y_M_D_H_M.format(targetDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatResult;
    }

    ///* 格式转换：Y-M-D H:M:S --> Y-M-D
    public static String format2Y_M_D(String fomatOne) {
        if (TextUtils.isEmpty(fomatOne)) {
            return "";
        }

        String formatResult = "";
        try {
            // Only the leading date is matched and the rest is ignored, so a full timestamp yields
            // its "yyyy-MM-dd" part, as the method comment describes.
            Date targetDate = Y_M_D.parse(fomatOne);
            formatResult = Y_M_D.format(targetDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatResult;
    }

    ///* 格式转换：Y-M-D H:M:S --> M-D H:M
    public static String format2M_D_H_M_C(String fomatOneString) {
        if (TextUtils.isEmpty(fomatOneString)) {
            return "";
        }

        String formatResult = "";
        try {
            // Drops both the year and the seconds from a full timestamp string.
            Date targetDate = Y_M_D_H_M_S.parse(fomatOneString);
            formatResult = M_D_H_M_C.format(targetDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatResult;
    }

    ///* 格式转换：Date --> M-D H:M
    public static String format2M_D_H_M_C(Date date) {
        if (date == null) {
            return "";
        }

        return M_D_H_M_C.format(date);
    }

    ///* 格式转换 直播时间显示的格式
    public static String formatLiveTime(String ago_time, String now_time) {
        /*已直播1小时20分；
          不足一小时：已直播16分钟
        * */
        if (TextUtils.isEmpty(ago_time)) {
            // Only ago_time is checked for emptiness; an empty or unparsable now_time fails in the
            // try block and the method returns "".
            return "";
        }

        String formatResult = "";
        // A local formatter is built here instead of using the shared Y_M_D_H_M_S, though the
        // pattern is the same.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date agotime = simpleDateFormat.parse(ago_time);
            Date nowdate = simpleDateFormat.parse(now_time);

            // Positive when now_time is later than ago_time; nothing clamps a negative span.
            long elapsedMillis = nowdate.getTime() - agotime.getTime();
            // Integer division truncates. For example, 4,800,000 ms gives hour 1 and minute 20, so
            // the result is "已直播1小时20分". 960,000 ms gives hour 0 and minute 16, so the result is
            // "已直播16分钟". A now_time 16 minutes before ago_time gives "已直播-16分钟".
            long hour = elapsedMillis / 1000 / 3600;
            long minute = elapsedMillis / 1000 % 3600 / 60;
            if (hour > 0) {
                formatResult = "已直播" + hour + "小时" + minute + "分";
            } else {
                formatResult = "已直播" + minute + "分钟";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatResult;
    }

    ///* 格式转换：Y-M-D H:M:S --> Y.M.D
    public static String format2Y_M_D_Dot(String fomatOne) {
        if (TextUtils.isEmpty(fomatOne)) {
            return "";
        }

        String formatResult = "";
        try {
            // Parsing with the date-only pattern lets a full timestamp through, since the time
            // part is ignored; the date is then printed with dots.
            Date targetDate = Y_M_D.parse(fomatOne);
            formatResult = Y_M_D_DOT.format(targetDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatResult;
    }

    /**
     * Y-M-D H:M:S 字符串转换成：月-日 时：分
     */
    public static String formatWithMM_DD_HH_mm(String final_time) {
        // Unlike most formatters here, both empty input and a parse failure return null rather
        // than "".
        if (TextUtils.isEmpty(final_time)) return null;
        String formatted = null;
        try {
            Date date = Y_M_D_H_M_S.parse(final_time);
            formatted = M_D_H_M.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * 讯息格式化
     */
    public static String formatMsgTime(Context context, String theTime) {
        String result = "";
        if (TextUtils.isEmpty(theTime)) {
            return result;
        }

        try {
            Calendar thatDay = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            // Parsing comes before the all-zero check, and the method returns "" for that string
            // either way: either no branch runs, or the parse fails and the exception is caught.
            Date tempTime = Y_M_D_H_M_S.parse(theTime);
            thatDay.setTime(tempTime);
            today.setTime(new Date());

            if (!theTime.equals("0000-00-00 00:00:00")) {
                //如果时间比今天晚，返回年月日；
                if (today.before(thatDay)) {
                    // Times later than the device clock show the full date, whatever their
                    // distance.
                    result = Y_M_D.format(tempTime);
                } else if (thatDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {//同一年
                    // The DAY_OF_YEAR values are comparable only because the years were just found
                    // equal; ToDay is never less than theDay here because future times were
                    // handled above.
                    int theDay = thatDay.get(Calendar.DAY_OF_YEAR);
                    int ToDay = today.get(Calendar.DAY_OF_YEAR);

                    //如果是今天
                    if (theDay == ToDay) {
                        int hourThenDay = thatDay.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY 指示一天中的小时，24
                        int hourToday = today.get(Calendar.HOUR_OF_DAY);
                        int minuteThenDay = thatDay.get(Calendar.MINUTE);
                        int minuteToday = today.get(Calendar.MINUTE);
                        int secondThenDay = thatDay.get(Calendar.SECOND);
                        int secondToday = today.get(Calendar.SECOND);
                        //求出当前时间以前的时间间隔
                        int hourdeff = hourToday - hourThenDay;
                        int minutedeff = minuteToday - minuteThenDay;
                        int seconddeff = secondToday - secondThenDay;
                        //1小时以前显示小时前，1分钟以内显示秒前，其余显示分钟前
                        if (hourdeff != 0 && !(hourdeff == 1 && minutedeff == 0 && seconddeff < 0) && !(hourdeff == 1 && minutedeff < 0)) {
                            // This branch needs one hour or more of real elapsed time. Hours
                            // borrow one when the minute difference is negative. For example, then
                            // 10:50 and now 13:20 give hourdeff 3 and minutedeff -30, so the
                            // result is "2小时前".
                            result = (minutedeff < 0 ? hourdeff - 1 : hourdeff) + "小时前";
                        } else if (hourdeff == 0 && (minutedeff == 0 || (minutedeff == 1 && seconddeff < 0))) {
                            // This branch covers spans under a minute, borrowing 60 when the
                            // seconds went negative. For example, then 10:20:50 and now 10:21:10
                            // give minutedeff 1 and seconddeff -40, so the result is "20秒前".
                            result = (seconddeff < 0 ? seconddeff + 60 : seconddeff) + "秒前";
                        } else {
                            // The remaining spans are minutes, borrowing an hour or a minute as
                            // needed. For example, then 10:50:30 and now 11:05:10 give minutedeff
                            // -45 and seconddeff -20, so (-45 - 1) + 60 = 14 and the result is
                            // "14分钟前".
                            result = ((minutedeff <= 0 ? (seconddeff < 0 ? (minutedeff - 1) + 60 : minutedeff + 60) : (seconddeff < 0 ? minutedeff-1 : minutedeff))) + "分钟前";
                        }
                    } else {
                        // value is at least 1 here. Exactly 1 shows "昨天" with no time; a time from
                        // the last day of the previous year never gets here because the year check
                        // sends it to the full-date branch.
                        int value = ToDay - theDay;
                        if (value == 1) {
                            result = "昨天";
                        } else {
                            result = M_D.format(tempTime);
                        }
                    }
                } else {
                    // Only earlier years reach this branch, since future times were caught by the
                    // before() check.
                    result = Y_M_D.format(tempTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化为相对时间
     */
    public static String formatOtherTime(String theTime) {
        // Branches like formatMsgTime, including the sentinel check after parsing; only the
        // outputs for yesterday and for older days of the same year differ.
        String result = "";
        if (TextUtils.isEmpty(theTime)) {
            return result;
        }

        try {
            Calendar thatDay = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            Date tempTime = Y_M_D_H_M_S.parse(theTime);
            thatDay.setTime(tempTime);
            today.setTime(new Date());

            // The all-zero timestamp leaves result as "" since no branch runs.
            if (!theTime.equals("0000-00-00 00:00:00")) {
                //如果时间比今天晚，返回年月日；
                if (today.before(thatDay)) {
                    result = Y_M_D.format(tempTime);
                } else if (thatDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {//如果是今年,返回：一天内返回几小时前，否则为月日时分；
                    int theDay = thatDay.get(Calendar.DAY_OF_YEAR);
                    int ToDay = today.get(Calendar.DAY_OF_YEAR);
                    if (theDay == ToDay) {
                        int hourThenDay = thatDay.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY 指示一天中的小时，24
                        int hourToday = today.get(Calendar.HOUR_OF_DAY);
                        int minuteThenDay = thatDay.get(Calendar.MINUTE);
                        int minuteToday = today.get(Calendar.MINUTE);
                        int secondThenDay = thatDay.get(Calendar.SECOND);
                        int secondToday = today.get(Calendar.SECOND);
                        //求出当前时间以前的时间间隔
                        int hourdeff = hourToday - hourThenDay;
                        int minutedeff = minuteToday - minuteThenDay;
                        int seconddeff = secondToday - secondThenDay;
                        //1小时以前显示小时前，1分钟以内显示秒前，其余显示分钟前
                        if (hourdeff != 0 && !(hourdeff == 1 && minutedeff == 0 && seconddeff < 0) && !(hourdeff == 1 && minutedeff < 0)) {
                            result = (minutedeff < 0 ? hourdeff - 1 : hourdeff) + "小时前";
                        } else if (hourdeff == 0 && (minutedeff == 0 || (minutedeff == 1 && seconddeff < 0))) {
                            result = (seconddeff < 0 ? seconddeff + 60 : seconddeff) + "秒前";
                        } else {
                            result = ((minutedeff <= 0 ? (seconddeff < 0 ? (minutedeff - 1) + 60 : minutedeff + 60) : (seconddeff < 0 ? minutedeff-1 : minutedeff))) + "分钟前";
                        }
                    } else {
                        int value = ToDay - theDay;
                        if (value == 1) {
                            // Unlike formatMsgTime, yesterday also shows the clock time, for
                            // example "昨天 23:15".
                            result = "昨天" + " " + H_M.format(tempTime);
                        } else {
                            // Older days of the current year show "MM-dd HH:mm" instead of the
                            // bare month-day.
                            result = M_D_H_M.format(tempTime);
                        }
                    }
                } else {//如果不是今年,返回年月日
                    result = Y_M_D.format(tempTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式转换：Y-M-D H:M:S --> M-D
     */
    public static String M_D(String final_time) {
        // There is no empty check; an empty or unparsable string throws ParseException inside the
        // try block, which is caught, and the method returns "".
        String formatted = "";
        try {
            Date date = Y_M_D_H_M_S.parse(final_time);
            formatted = M_D.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * 格式化课程时间
     */
    public static String CourseformatTime(String theTime) {
        // There is no empty check here; empty input fails to parse and returns "". Future times
        // show "MM-dd HH:mm" instead of a full date.
        String result = "";

        try {
            Calendar thatDay = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            Date tempTime = Y_M_D_H_M_S.parse(theTime);
            thatDay.setTime(tempTime);
            today.setTime(new Date());
            if (!theTime.equals("0000-00-00 00:00:00")) {
                //如果时间比今天晚，返回月日 时分；
                if (today.before(thatDay)) {
                    // Future times keep month, day and clock time but not the year.
                    result = M_D_H_M.format(tempTime);
                } else if (thatDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {//同一年
                    int theDay = thatDay.get(Calendar.DAY_OF_YEAR);
                    int ToDay = today.get(Calendar.DAY_OF_YEAR);
                    //  如果是今年，格式化时间  分：秒  一分内 刚刚；一小时内 多少分钟；一天内 时：分；超过一天，月日 时：分
                    int hourThenDay = thatDay.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY 指示一天中的小时，24
                    int hourToday = today.get(Calendar.HOUR_OF_DAY);
                    int minuteThenDay = thatDay.get(Calendar.MINUTE);
                    int minuteToday = today.get(Calendar.MINUTE);
                    int secondThenDay = thatDay.get(Calendar.SECOND);
                    int secondToday = today.get(Calendar.SECOND);
                    //求出当前时间以前的时间间隔
                    int hourdeff = hourToday - hourThenDay;
                    int minutedeff = minuteToday - minuteThenDay;
                    int seconddeff = secondToday - secondThenDay;

                    // The hour, minute and second differences were computed before this test so
                    // the yesterday branch below can reuse them for spans that cross midnight.
                    if (theDay == ToDay) {
                        //1小时以前显示时分，1小时以内显示分钟前，1分钟左右以内显示刚刚
                        if (hourdeff != 0 && !(hourdeff == 1 && minutedeff == 0 && seconddeff < 0) && !(hourdeff == 1 && minutedeff < 0)) {
                            // A same-day time an hour or more ago shows its own clock time, not a
                            // count of hours.
                            result = H_M.format(tempTime);
                        } else if (hourdeff == 0 && (minutedeff == 0 || (minutedeff == 1 && seconddeff < 0)) || (hourdeff == 1 && minutedeff == -59)) {
                            // The && clauses bind before ||, so the last clause stands alone. It
                            // covers then at minute 59 of one hour and now at minute 0 of the
                            // next, for example then 10:59:40 and now 11:00:05, which shows "刚刚".
                            result = "刚刚";
                        } else {
                            // The minute count borrows the same way as in formatMsgTime; then
                            // 10:50:30 and now 11:05:10 give "14分钟前".
                            result = ((minutedeff <= 0 ? (seconddeff < 0 ? (minutedeff - 1) + 60 : minutedeff + 60) : (seconddeff < 0 ? minutedeff-1 : minutedeff))) + "分钟前";
                        }
                    } else {
                        // For times within the same year, value counts calendar days back, so a
                        // span of a few minutes across midnight still gives 1.
                        int value = ToDay - theDay;
                        if (value == 1) {
                            //昨天23点多到今天0点多且相差不到一小时，显示分钟前或刚刚
                            if (hourdeff == -23 && minutedeff < 0) {
                                // hourdeff of -23 with a negative minute difference means then was
                                // in the 23:00 hour and now is in the 00:00 hour at an earlier
                                // minute, so less than an hour has passed. minutedeff of -59 means
                                // 23:59 to 00:00, which shows "刚刚".
                                if (minutedeff == -59) {
                                    result = "刚刚";
                                } else {
                                    // For example, then 23:50:30 and now 00:10:10 give minutedeff
                                    // -40 and seconddeff -20, so (-40 - 1) + 60 = 19 and the
                                    // result is "19分钟前".
                                    result = ((minutedeff <= 0 ? (seconddeff < 0 ? (minutedeff - 1) + 60 : minutedeff + 60) : (seconddeff < 0 ? minutedeff-1 : minutedeff))) + "分钟前";
                                }
                            } else {
                                // Any other time yesterday, including a midnight crossing of an
                                // hour or more, shows "昨天 HH:mm".
                                result = "昨天" + " " + H_M.format(tempTime);
                            }
                        } else {//格式化月日 时：分
                            result = M_D_H_M.format(tempTime);
                        }
                    }
                } else {
                    result = Y_M_D.format(tempTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    //格式化为相对时间：当天显示时分、分钟前或刚刚，昨天显示昨天时分，其余显示月日时分或年月日。
    public static String newformatOtherTime(String theTime) {
        // Same branching and outputs as CourseformatTime, except that a future time shows
        // "yyyy-MM-dd" instead of "MM-dd HH:mm".
        String result = "";

        try {
            Calendar thatDay = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            Date tempTime = Y_M_D_H_M_S.parse(theTime);
            thatDay.setTime(tempTime);
            today.setTime(new Date());
            if (!theTime.equals("0000-00-00 00:00:00")) {
                //如果时间比今天晚，返回年月日；
                if (today.before(thatDay)) {
                    // Future times show the full date here.
                    result = Y_M_D.format(tempTime);
                } else if (thatDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {//同一年
                    int theDay = thatDay.get(Calendar.DAY_OF_YEAR);//一年中第几天
                    int ToDay = today.get(Calendar.DAY_OF_YEAR);

                    //  如果是今年，格式化时间  分：秒  一分内 刚刚；一小时内 多少分钟；一天内 时：分；超过一天，月日 时：分
                    int hourThenDay = thatDay.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY 指示一天中的小时，24
                    int hourToday = today.get(Calendar.HOUR_OF_DAY);
                    int minuteThenDay = thatDay.get(Calendar.MINUTE);
                    int minuteToday = today.get(Calendar.MINUTE);
                    int secondThenDay = thatDay.get(Calendar.SECOND);
                    int secondToday = today.get(Calendar.SECOND);
                    //求出当前时间以前的时间间隔
                    int hourdeff = hourToday - hourThenDay;
                    int minutedeff = minuteToday - minuteThenDay;
                    int seconddeff = secondToday - secondThenDay;
                    if (theDay == ToDay) {//当天
                        //1小时以前显示时分，1小时以内显示分钟前，1分钟左右以内显示刚刚
                        if (hourdeff != 0 && !(hourdeff == 1 && minutedeff == 0 && seconddeff < 0) && !(hourdeff == 1 && minutedeff < 0)) {
                            result = H_M.format(tempTime);
                        } else if (hourdeff == 0 && (minutedeff == 0 || (minutedeff == 1 && seconddeff < 0)) || (hourdeff == 1 && minutedeff == -59)) {
                            result = "刚刚";
                        } else {
                            result = ((minutedeff <= 0 ? (seconddeff < 0 ? (minutedeff - 1) + 60 : minutedeff + 60) : (seconddeff < 0 ? minutedeff-1 : minutedeff))) + "分钟前";
                        }
                    } else {
                        int value = ToDay - theDay;
                        if (value == 1) {
                            //昨天23点多到今天0点多且相差不到一小时，显示分钟前或刚刚
                            if (hourdeff == -23 && minutedeff < 0) {
                                if (minutedeff == -59) {
                                    result = "刚刚";
                                } else {
                                    result = ((minutedeff <= 0 ? (seconddeff < 0 ? (minutedeff - 1) + 60 : minutedeff + 60) : (seconddeff < 0 ? minutedeff-1 : minutedeff))) + "分钟前";
                                }
                            } else {
                                result = "昨天" + " " + H_M.format(tempTime);
                            }
                        } else {//格式化月日 时：分
                            result = M_D_H_M.format(tempTime);
                        }
                    }
                } else {//非今年的，返回年月日
                    result = Y_M_D.format(tempTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    //格式化为相对时间，以 system_time 为当前时间（为空则取本机时间）。
    public static String newformatOtherTime(String theTime, String system_time) {
        // With system_time given, the output depends on that supplied "now" and not on the device
        // clock; the branches and outputs are those of the one-argument overload.
        String result = "";

        try {
            Calendar thatDay = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            Date tempTime = Y_M_D_H_M_S.parse(theTime);
            thatDay.setTime(tempTime);
            // An empty system_time falls back to the device clock; an unparsable one throws
            // ParseException, which is caught, and the method returns "".
            Date systemTime = TextUtils.isEmpty(system_time) ? new Date() : Y_M_D_H_M_S.parse(system_time);
            today.setTime(systemTime);
            if (!theTime.equals("0000-00-00 00:00:00")) {
                //如果时间比今天晚，返回年月日；
                if (today.before(thatDay)) {
                    result = Y_M_D.format(tempTime);
                } else if (thatDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {//同一年
                    int theDay = thatDay.get(Calendar.DAY_OF_YEAR);//一年中第几天
                    int ToDay = today.get(Calendar.DAY_OF_YEAR);

                    //  如果是今年，格式化时间  分：秒  一分内 刚刚；一小时内 多少分钟；一天内 时：分；超过一天，月日 时：分
                    int hourThenDay = thatDay.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY 指示一天中的小时，24
                    int hourToday = today.get(Calendar.HOUR_OF_DAY);
                    int minuteThenDay = thatDay.get(Calendar.MINUTE);
                    int minuteToday = today.get(Calendar.MINUTE);
                    int secondThenDay = thatDay.get(Calendar.SECOND);
                    int secondToday = today.get(Calendar.SECOND);
                    //求出当前时间以前的时间间隔
                    int hourdeff = hourToday - hourThenDay;
                    int minutedeff = minuteToday - minuteThenDay;
                    int seconddeff = secondToday - secondThenDay;
                    if (theDay == ToDay) {//当天
                        //1小时以前显示时分，1小时以内显示分钟前，1分钟左右以内显示刚刚
                        if (hourdeff != 0 && !(hourdeff == 1 && minutedeff == 0 && seconddeff < 0) && !(hourdeff == 1 && minutedeff < 0)) {
                            result = H_M.format(tempTime);
                        } else if (hourdeff == 0 && (minutedeff == 0 || (minutedeff == 1 && seconddeff < 0)) || (hourdeff == 1 && minutedeff == -59)) {
                            result = "刚刚";
                        } else {
                            result = ((minutedeff <= 0 ? (seconddeff < 0 ? (minutedeff - 1) + 60 : minutedeff + 60) : (seconddeff < 0 ? minutedeff-1 : minutedeff))) + "分钟前";
                        }
                    } else {
                        int value = ToDay - theDay;
                        if (value == 1) {
                            //昨天23点多到今天0点多且相差不到一小时，显示分钟前或刚刚
                            if (hourdeff == -23 && minutedeff < 0) {
                                if (minutedeff == -59) {
                                    result = "刚刚";
                                } else {
                                    result = ((minutedeff <= 0 ? (seconddeff < 0 ? (minutedeff - 1) + 60 : minutedeff + 60) : (seconddeff < 0 ? minutedeff-1 : minutedeff))) + "分钟前";
                                }
                            } else {
                                result = "昨天" + " " + H_M.format(tempTime);
                            }
                        } else {//格式化月日 时：分
                            result = M_D_H_M.format(tempTime);
                        }
                    }
                } else {//非今年的，返回年月日
                    result = Y_M_D.format(tempTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 直播卡片时间格式化
     */
    public static String formatLiveCardTime(String theTime) {
        // Empty input and the all-zero timestamp both give ""; future times show the full date.
        String result = "";
        if (TextUtils.isEmpty(theTime)) {
            return result;
        }

        try {
            Calendar thatDay = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            Date tempTime = Y_M_D_H_M_S.parse(theTime);
            thatDay.setTime(tempTime);
            today.setTime(new Date());

            if (!theTime.equals("0000-00-00 00:00:00")) {
                //如果时间比今天晚，返回年月日；
                if (today.before(thatDay)) {
                    // Because future times stop here, the same-day branch below only sees times up
                    // to now.
                    result = Y_M_D.format(tempTime);
                } else if (thatDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {//同一年
                    int theDay = thatDay.get(Calendar.DAY_OF_YEAR);//一年中第几天
                    int ToDay = today.get(Calendar.DAY_OF_YEAR);
                    if (theDay == ToDay) {
                        int hourThenDay = thatDay.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY 指示一天中的小时，24
                        int hourToday = today.get(Calendar.HOUR_OF_DAY);
                        int minuteThenDay = thatDay.get(Calendar.MINUTE);

                        // thatDay is never after now here, because of the before() check above. So
                        // hourDeff is zero or negative, and every earlier hour of today shows 今天;
                        // the 明天 and later branches are not reached. Minutes are not padded, so
                        // 9:05 prints as "今天9:5".
                        int hourDeff = hourThenDay - hourToday;
                        if (hourDeff <= 0) {
                            result = "今天" + hourThenDay + ":" + minuteThenDay;
                        } else if (hourDeff == 1) {
                            result = "明天" + hourThenDay + ":" + minuteThenDay;
                        } else if (hourDeff > 1) {
                            result = M_D.format(tempTime) + " " + hourThenDay + ":" + minuteThenDay;
                        }
                    } else {
                        int value = ToDay - theDay;

                        if (value == 1) {
                            // Yesterday uses the zero-padded "HH:mm" formatter, unlike the
                            // unpadded same-day form above.
                            result = "昨天" + " " + H_M.format(tempTime);
                        } else {
                            // Older days of the same year join the month-day and the padded clock
                            // time with a space.
                            result = M_D.format(tempTime) + " " + H_M.format(tempTime);
                        }
                    }
                } else {
                    result = Y_M_D.format(tempTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null for empty or unparsable input; several methods below rely on that null to
     * choose their fallback.
     */
    public static Date strToDate(String str) {
        Date date = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                date = Y_M_D_H_M_S.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Date-only counterpart of strToDate: text after the date is ignored and the result is local
     * midnight.
     */
    public static Date strToDate2(String str) {
        Date date = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                date = Y_M_D.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Any exception, including the one from setTime when strToDate returns null, becomes 0, which
     * no real DAY_OF_YEAR (1 to 366) takes.
     */
    public static int getDayOfYear(String str) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(strToDate(str));
            return calendar.get(Calendar.DAY_OF_YEAR);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Week numbering follows the default locale's first-day-of-week and minimal-days rules,
     * because Calendar.getInstance() uses the default locale; failures give 0.
     */
    public static int getWeekOfYear(String str) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(strToDate(str));
            return calendar.get(Calendar.WEEK_OF_YEAR);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Empty or unparsable input returns the current time rather than 0 or an error value.
     */
    public static long DateToMillis(String str) {
        Date date = strToDate(str);
        if (date != null) {
            return date.getTime();
        }
        return System.currentTimeMillis();
    }

    /**
     * 将字符串转为时间戳
     */
    public static String getStrTime(String user_time) {
        // The result is the local-midnight epoch millisecond count of the given date as decimal
        // text, or "" when parsing fails.
        String re_time = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = sdf.parse(user_time);
            // Only the date prefix is matched, so a full timestamp gives the same value as its
            // date alone.
            re_time = String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * Input must be a full "yyyy-MM-dd HH:mm:ss" string because strToDate is used; empty or
     * unparsable input returns "".
     */
    public static String dayOfWeek(String str) {
        String dayNames;
        if (!TextUtils.isEmpty(str)) {
            Date date = strToDate(str);
            if (date == null) return "";
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar.DAY_OF_WEEK numbers Sunday as 1 through Saturday as 7, which is why Sunday
            // is the first case.
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    dayNames = "周日";
                    break;
                case Calendar.MONDAY:
                    dayNames = "周一";
                    break;
                case Calendar.TUESDAY:
                    dayNames = "周二";
                    break;
                case Calendar.WEDNESDAY:
                    dayNames = "周三";
                    break;
                case Calendar.THURSDAY:
                    dayNames = "周四";
                    break;
                case Calendar.FRIDAY:
                    dayNames = "周五";
                    break;
                case Calendar.SATURDAY:
                    dayNames = "周六";
                    break;
                default:
                    dayNames = "吧啦--";
                    break;
            }
        } else {
            dayNames = "";
        }

        return dayNames;
    }

    /**
     * Uses the date-only parser, so both a bare date and a full timestamp work.
     */
    public static String monthAndDay(String str) {
        String monthAndDay = "";
        if (!TextUtils.isEmpty(str)) {
            Date date = strToDate2(str);
            if (date == null) return "";
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // Calendar.MONTH is zero-based, hence the +1; neither number is zero-padded, unlike
            // the M_D formatter.
            monthAndDay = (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DATE) + "日";
        }
        return monthAndDay;
    }

    /**
     * Needs a full timestamp string; empty or unparsable input returns "".
     */
    public static String formatYearMonthDay(String str) {
        String monthAndDay = "";
        if (!TextUtils.isEmpty(str)) {
            Date date = strToDate(str);
            // Only the date part is kept, with the 年, 月 and 日 suffixes and zero-padded month and
            // day.
            if (date != null) monthAndDay = Y_M_D_ALPHA.format(date);
        }

        return monthAndDay;
    }

    ///* 毫秒转北京时间
    public static String formatBeijingTime(long sys_time_millis) {

        // GMT+08:00 is a fixed offset, so the same instant prints eight hours later here than in
        // formatLondonTime.
        M_D_H_M_S.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        return M_D_H_M_S.format(sys_time_millis);
    }

    ///* 毫秒转伦敦时间
    public static String formatLondonTime(long sys_time_millis) {

        M_D_H_M_S.setTimeZone(TimeZone.getTimeZone("GMT"));

        return M_D_H_M_S.format(sys_time_millis);
    }

    ///* 毫秒转美国纽约时间
    public static String formatNewYorkTime(long sys_time_millis) {
        // A region id is used here, so daylight-saving rules apply and the offset from the London
        // output changes during the year.
        M_D_H_M_S.setTimeZone(TimeZone.getTimeZone("America/New_York"));

        return M_D_H_M_S.format(sys_time_millis);
    }

    /**
     * 比较两个标准格式时间的大小
     *
     * @return -2 表示错误的参数，-1表示 strTime1 < strTime2; 1 表示 strTime1 > strTime2; 0 表示 strTime1=strTime2
     */
    public static int compareTime(String strTime1, String strTime2) {
        // Either string empty gives -2. A parse failure leaves a Date null, and the delegated call
        // turns that into -2 as well.
        int result;
        if (!TextUtils.isEmpty(strTime1) && !TextUtils.isEmpty(strTime2)) {
            Date date1 = null, date2 = null;
            try {
                date1 = Y_M_D_H_M_S.parse(strTime1);
                date2 = Y_M_D_H_M_S.parse(strTime2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The zero offset makes this a plain before, equal or after comparison at millisecond
            // precision.
            result = compareTime(date1, date2, 0);
        } else {
            result = -2;
        }
        return result;
    }

    /**
     * 比较两个Date时间的大小
     *
     * @return -2 表示错误的参数，-1表示 date1 < date2 + intoNowTime; 1 表示 date1 > date2 + intoNowTime; 0 表示两者相等
     */
    public static int compareTime(Date date1, Date date2, long intoNowTime) {
        int result;
        if (date1 != null && date2 != null) {
            // intoNowTime shifts date2 before comparing. For example, date1 equal to date2 plus
            // 5000 ms with intoNowTime 5000 returns 0.
            if (date1.getTime() < (date2.getTime() + intoNowTime)) {
                result = -1;
            } else if (date1.getTime() == (date2.getTime() + intoNowTime)) {
                result = 0;
            } else {
                result = 1;
            }
        } else {
            result = -2;
        }
        return result;
    }

    // get Yesterday 昨天的时间，时间格式为：月-日
    public static String getYesterday(String cur_time) {
        // Empty input uses the current time; a non-empty unparsable string returns "".
        String result = "";
        String resu_time = cur_time;
        if (TextUtils.isEmpty(resu_time)) {
            Date today_date = new Date(System.currentTimeMillis());
            // The current time is formatted and then parsed back, which drops the milliseconds and
            // keeps a single code path below.
            resu_time = Y_M_D_H_M_S.format(today_date);
        }
        try {
            Date yes_date1 = Y_M_D_H_M_S.parse(resu_time);
            Calendar yes_calendar = Calendar.getInstance();
            yes_calendar.setTime(yes_date1);
            // Calendar.add carries across month and year boundaries, so the first day of a month
            // yields the last day of the previous month.
            yes_calendar.add(Calendar.DAY_OF_MONTH, -1);
            result = M_D.format(yes_calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    //秒数转换成天数
    public static int formatSecondsToDay(long time) {
        // Non-positive input gives 0.
        int second = 0;
        if (time > 0) {
            // Whole days are truncated: 172,799 seconds gives 1 and 172,800 gives 2. The int cast
            // keeps only the low 32 bits of larger quotients.
            second = (int) (time / (60 * 60 * 24));
        }
        return second;
    }

    /**
     * Returns the epoch milliseconds as text, or null when strToDate fails.
     */
    public static String formatDateToMillis(String str) {
        Date date = strToDate(str);
        if (date != null) {
            return date.getTime() + "";
        }
        return null;
    }

    /**
     * Integer division drops the millisecond part; returns null when strToDate fails.
     */
    public static String formatDateToSeconds(String str) {
        Date date = strToDate(str);
        if (date != null) {
            return (date.getTime() / 1000) + "";
        }
        return null;
    }

    //格式化成相差的分钟数
    public static String formatDateToMinutes(String endTime, String startTime) {
        Date endDate = strToDate(endTime);
        Date startDate = strToDate(startTime);
        if (endDate != null && startDate != null) {
            long endMillis = endDate.getTime();
            long startMillis = startDate.getTime();
            // Positive when endTime is later. Truncates toward zero, so 90 seconds gives "1". Returns
            // null if either side does not parse.
            long minutesDeff = (endMillis - startMillis) / (60 * 1000);
            return minutesDeff + "";
        }
        return null;
    }

    //动态列表时间：当天显示分钟前、小时前，昨天显示昨天时分，其余显示月日时分或年月日
    public static String formatTimeline(String theTime) {
        // A local formatter with the full seconds pattern is used for parsing; the "--" result for
        // the all-zero string is returned only after that string has parsed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date tempTime = null;
        String result = "";
        if (TextUtils.isEmpty(theTime)) {
            return result;
        }

        try {
            Calendar thatDay = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            tempTime = simpleDateFormat.parse(theTime);
            thatDay.setTime(tempTime);
            today.setTime(new Date());
            // This check comes after parsing, so the sentinel returns "--" only when it parses;
            // otherwise the catch leaves "".
            if (theTime.equals("0000-00-00 00:00:00")) {
                return "--";
            } else {
                //如果时间比今天晚，返回年月日；
                if (today.before(thatDay)) {
                    // Future times show the full date, printed through a new formatter with the
                    // same pattern as Y_M_D.
                    result = new SimpleDateFormat("yyyy-MM-dd").format(tempTime);
                } else if (thatDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {//同一年
                    int theDay = thatDay.get(Calendar.DAY_OF_YEAR);
                    int ToDay = today.get(Calendar.DAY_OF_YEAR);

                    //如果是今天
                    if (theDay == ToDay) {
                        int hourThenDay = thatDay.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY 指示一天中的小时
                        int hourToday = today.get(Calendar.HOUR_OF_DAY);
                        // Only the hour fields are subtracted first; minutes are looked at only
                        // when this difference is 0 or 1.
                        int _hourdeuff = hourToday - hourThenDay;
                        //同一小时内显示分钟前（至少1分钟），否则显示小时前或分钟前
                        if (_hourdeuff == 0) {
                            int minuteThenDay = thatDay.get(Calendar.MINUTE);
                            int _minutedeuff = today.get(Calendar.MINUTE) - minuteThenDay;
                            // A same-minute or negative difference is clamped so the smallest
                            // output is "1分钟前"; for example, then 10:20 and now 10:20 gives
                            // "1分钟前".
                            if (_minutedeuff <= 0) {
                                _minutedeuff = 1;
                            }
                            result = _minutedeuff + "分钟前";
                        } else if (_hourdeuff == 1) {
                            int minuteThenDay = thatDay.get(Calendar.MINUTE);
                            int minuteToday = today.get(Calendar.MINUTE);
                            // When the hour changed once but fewer than 60 minutes passed, minutes
                            // are shown instead. For example, then 10:20 and now 11:30 gives
                            // "1小时前".
                            if (minuteToday - minuteThenDay >= 0) {
                                result = _hourdeuff + "小时前";
                            } else {
                                // For example, then 10:50 and now 11:20 give 20 + (60 - 50) = 30,
                                // so the result is "30分钟前".
                                int minutedeff = minuteToday + (60 - minuteThenDay);
                                result = minutedeff + "分钟前";
                            }
                        } else {
                            // Two or more hour changes show the raw hour difference with minutes
                            // ignored; then 10:50 and now 12:10 give "2小时前".
                            result = _hourdeuff + "小时前";
                        }
                    } else {
                        int value = ToDay - theDay;
                        if (value == 1) {
                            // value is 1 here only for the calendar day before today in the same
                            // year; older same-year days use "MM-dd HH:mm".
                            result = "昨天" + " " + H_M.format(tempTime);
                        } else {
                            result = M_D_H_M.format(tempTime);
                        }
                    }
                } else {
                    result = Y_M_D.format(tempTime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    //倒计时时间返回 毫秒。
    public static long getCountDownTime(String system_time, String create_time) {
        /*
        计算方式：create_time 追加24小时，若仍晚于系统时间，返回两者相差的毫秒数，否则返回0。
        */
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Any failure, including an empty or unparsable create_time, lands in the catch and the
        // method returns 0.
        try {
            Date sysTime = null;
            if (TextUtils.isEmpty(system_time)) {
                sysTime = new Date();
            } else {
                // A supplied system_time replaces the device clock so the countdown can follow a
                // given time.
                sysTime = simpleDateFormat.parse(system_time);
            }
            Calendar finalTime = Calendar.getInstance();
            finalTime.setTime(sysTime);

            Date tempAddDate = simpleDateFormat.parse(create_time);
            Calendar tempAddTime = Calendar.getInstance();
            tempAddTime.setTime(tempAddDate);
            // Calendar.add carries into the next day, so the deadline is exactly 24 hours after
            // create_time in the default zone.
            tempAddTime.add(Calendar.HOUR_OF_DAY, 24);//+24小时
            Date perfectAdd = tempAddTime.getTime();
            long tempSys = finalTime.getTimeInMillis();
            long tempTemp = tempAddTime.getTimeInMillis();
            // after() is strict, so at exactly 24 hours or later the result is 0. For example,
            // when system time is 20 hours after create_time the result is 14,400,000 ms (4
            // hours).
            if (perfectAdd.after(finalTime.getTime())) {// 返回时间比系统时间大,则还未到期
                long timer = tempTemp - tempSys;
                return timer;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //两个日期相差的天数
    public static int daysBetween(String smdate, String bdate) throws ParseException {
        // Unlike most methods here, a parse failure is thrown to the caller as ParseException.
        // Both strings are parsed as local midnight of their dates.
        Calendar cal = Calendar.getInstance();
        cal.setTime(Y_M_D.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(Y_M_D.parse(bdate));
        long time2 = cal.getTimeInMillis();
        // Integer division truncates toward zero; bdate one day after smdate gives 1, and bdate
        // earlier gives a negative count.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // The String round trip works only while between_days fits in an int; beyond that parseInt
        // throws NumberFormatException.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /*
    直播通知的 时间格式 "12月12日 12:12 - 12:30" "12月12日 12:12 - 12月13日 12:12"
     */
    public static String getLiveNoticeTimeFormat(String start_time, String end_time) {
        // Both times are expected as "yyyy-MM-dd HH:mm"; because trailing text is ignored, strings
        // with seconds also parse.
        Calendar startTime = Calendar.getInstance();
        long time_deff = 0;
        long days = 0;
        try {
            // start_date is parsed from end_time and end_date from start_time, so time_deff is
            // end_time minus start_time.
            Date start_date = Y_M_D_H_M.parse(end_time);
            Date end_date = Y_M_D_H_M.parse(start_time);
            long start = start_date.getTime();
            long end = end_date.getTime();
            // A negative span, with the end before the start, gives days of 0 or less and takes
            // the single-date form.
            time_deff = start - end;
        } catch (ParseException e) {
            // On a parse failure time_deff stays 0, so the first branch runs and returns "" if
            // start_time also fails to parse.
            e.printStackTrace();
        }
        days = time_deff / (1000 * 60 * 60 * 24);
        // The test uses elapsed days, not calendar days, so a span under 24 hours that crosses
        // midnight still prints only the start date.
        if (days < 1) {
            try {
                startTime.setTime(Y_M_D_H_M.parse(start_time));
                // Month and day come from the Calendar without zero padding, while the clock times
                // come from format2H_M and are padded.
                return (startTime.get(Calendar.MONTH) + 1) + "月" + startTime.get(Calendar.DAY_OF_MONTH) + "日 " + format2H_M(start_time) + " - " + format2H_M(end_time);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            try {
                startTime.setTime(Y_M_D_H_M.parse(start_time));
                Calendar endTime = Calendar.getInstance();
                endTime.setTime(Y_M_D_H_M.parse(end_time));
                // For spans of 24 hours or more, the end month and day are also printed, again
                // unpadded.
                return (startTime.get(Calendar.MONTH) + 1) + "月" + startTime.get(Calendar.DAY_OF_MONTH) + "日 " + format2H_M(start_time) + " - " + (endTime.get(Calendar.MONTH) + 1) + "月" + endTime.get(Calendar.DAY_OF_MONTH) + "日 " + format2H_M(end_time);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Either string failing to parse leaves its Date null and the method returns 0.
     */
    public static int getCountDownDay(String endTimer, String mDateTime) {
        int countDownDay = 0;
        Date endDate = null;
        Date mData = null;
        try {
            endDate = Y_M_D_H_M_S.parse(endTimer);
            mData = Y_M_D_H_M_S.parse(mDateTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        GregorianCalendar ca = new GregorianCalendar();
        GregorianCalendar cb = new GregorianCalendar();
        if (endDate != null && mData != null) {
            ca.setTime(endDate);
            cb.setTime(mData);
            // The absolute difference is divided by a float day length and rounded up, so 36 hours
            // gives 2, exactly 48 hours gives 2, and equal times give 0; the order of the
            // arguments does not matter.
            countDownDay = (int) Math.ceil(Math.abs((ca
                    .getTimeInMillis() - cb.getTimeInMillis()) / (1000 * 60 * 60 * 24f)));
        }
        return countDownDay;
    }


    /**
     * 获取今天指定整点的时间
     *
     * @param hour 每天的整点,如：6，14
     * @return 返回今天6:00:00（今天有可能已经过了6点了，也有可能还未到）
     */
    public static String getTimeOfDay(int hour) {
        // The Calendar starts at the current moment and keeps today's date; an hour outside 0–23
        // rolls into another day under lenient Calendar rules, so 25 gives 01:00:00 on the next
        // day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Milliseconds are not cleared, but the output pattern drops them.
        return format2Y_M_D_H_M_S(cal.getTime().getTime());
    }

    /**
     * 判断时间戳是否在本周内（周一为一周的第一天）
     */
    public static boolean isCurrentWeek(long timeStamp) {
        // A timestamp in the future gives a negative difference and passes the cutoff below.
        long current_mills = System.currentTimeMillis();
        long deffTime = current_mills - timeStamp;
        // 7 * 24 * 60 * 60 * 1000 is 604,800,000, which still fits in an int. The cutoff keeps a
        // timestamp from an earlier year with the same week number from matching.
        if (deffTime > 7 * 24 * 60 * 60 * 1000) {//超过一周
            return false;
        }
        // The locale and the Monday start are fixed here, so the week boundaries do not depend on
        // the device locale.
        Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
        mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        // The current week number must be read before setTime reuses this Calendar for the
        // timestamp.
        int week_of_year_index = mCalendar.get(Calendar.WEEK_OF_YEAR);

        Date sprite_date = new Date(timeStamp);
        mCalendar.setTime(sprite_date);
        int sprite_date_of_year_index = mCalendar.get(Calendar.WEEK_OF_YEAR);
        // Only week numbers are compared, not years, so the seven-day cutoff above is what limits
        // the match to recent timestamps.
        if (sprite_date_of_year_index == week_of_year_index) {
            return true;
        }
        else
            return false;
    }
}

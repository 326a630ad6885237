/*
 * Converts raw strings and numbers into display text with static helpers: dates are parsed with
 * fixed SimpleDateFormat patterns and re-rendered, numeric parsing gives 0 on failure, and bank
 * card strings are compared with '*' as a wildcard. Bad input mostly maps to a fallback value such
 * as "--", "", 0 or a fixed Chinese label.
 */
package com.pelrezo.framework.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUtil {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Primary parser of formatLiveTime; dateFormat_US is its date-only fallback and also the input
     * pattern of formatDataYMD.
     */
    public static SimpleDateFormat sourceDataFromat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormat_US = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy.MM.dd");
    public static SimpleDateFormat dateFormatMMDD_HHMM = new SimpleDateFormat("MM月dd日 HH:mm");
    public static float EPSILON = 0.0000001f;

    /**
     * An 8-character input gets slashes after its 4th and 6th characters, e.g. "12345678" becomes
     * "1234/56/78"; inserting at 6 first keeps index 4 on the same character. Null or any other
     * length comes back unchanged.
     */
    public static String getDisplayDate(String date) {
        if (date != null && date.length() == 8) {
            StringBuffer sb = new StringBuffer(date);
            sb.insert(6, '/');
            sb.insert(4, '/');
            date = sb.toString();
        }

        return date;
    }

    /**
     * Null or non-numeric input is absorbed by the Throwable catch and gives 0, so 0 cannot tell a
     * failed parse from a real zero; string2int behaves the same way.
     */
    public static double string2double(String s) {

        double r = 0;
        try {
            r = Double.valueOf(s);
        } catch (Throwable t) {

        }
        return r;
    }

    public static int string2int(String s) {

        int r = 0;
        try {
            r =Integer.valueOf(s);
        } catch (Throwable t) {

        }
        return r;
    }

    /**
     * Null, empty or unparsable input all give "--".
     */
    public static String formatLiveTime(String datastr) {
        if (!TextUtils.isEmpty(datastr)) {
            Date date = null;
            try {
                // A full yyyy-MM-dd HH:mm:ss value keeps its time of day; a value that is
                // only yyyy-MM-dd still parses and shows 00:00.
                try {
                    date = sourceDataFromat.parse(datastr);
                } catch (ParseException pe) {
                    date = dateFormat_US.parse(datastr);
                }
                return dateFormatMMDD_HHMM.format(date);
            } catch (Exception e) {
                return "--";
            }
        }
        return "--";
    }

    /**
     * Chooses a label from calendar fields of the parsed time and the current clock: same minute
     * gives "刚刚" (just now), same hour "N分钟之前" (N minutes ago), same day HH:mm, previous day "昨天"
     * (yesterday) plus HH:mm, same year MM-dd HH:mm, otherwise yyyy-MM-dd. Null or unparsable
     * input gives "未知时间" (unknown time).
     */
    public static String formatMsgTime(String update_at) {
        if (update_at != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date update = format.parse(update_at);
                Date current = new Date();
                Calendar calendar_update = Calendar.getInstance();
                Calendar calendar_current = Calendar.getInstance();
                calendar_update.setTime(update);
                calendar_current.setTime(current);
                if (calendar_update.get(Calendar.YEAR) == calendar_current.get(Calendar.YEAR)) {
                    if (calendar_update.get(Calendar.DAY_OF_YEAR) == calendar_current.get(Calendar.DAY_OF_YEAR)) {
                        // Fields are compared, not elapsed time, so 09:59 against a current 10:00
                        // falls to the HH:mm branch and shows "09:59", not "1分钟之前".
                        if (calendar_update.get(Calendar.HOUR_OF_DAY) == calendar_current.get(Calendar.HOUR_OF_DAY)) {
                            if (calendar_update.get(Calendar.MINUTE) == calendar_current.get(Calendar.MINUTE)) {
                                return "刚刚";
                            }
                            int minutesAgo = calendar_current.get(Calendar.MINUTE) - calendar_update.get(Calendar.MINUTE);
                            // A negative difference means the timestamp is later in the current
                            // hour than now, which also shows "刚刚".
                            if (minutesAgo < 0) return "刚刚";
                            return minutesAgo + "分钟之前";
                        } else {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                            return simpleDateFormat.format(update);
                        }
                    } else if (calendar_current.get(Calendar.DAY_OF_YEAR) - calendar_update.get(Calendar.DAY_OF_YEAR) == 1) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        return "昨天" + simpleDateFormat.format(update);
                    } else {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                        return simpleDateFormat.format(update);
                    }
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    return simpleDateFormat.format(update);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "未知时间";
    }

    /**
     * Treats udr as a fraction: 0.0123f gives "1.23%"; the decimal separator follows the default
     * locale.
     */
    public static String formatStock(float udr) {
        try {
            return String.format("%.2f", udr * 100.0f) + "%";
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Converts yyyy-MM-dd to yyyy.MM.dd; null or unparsable input is logged and returns an empty
     * string.
     */
    public static String formatDataYMD(String data) {
        Date date = null;
        String result = "";
        try {
            date = dateFormat_US.parse(data);
            result = dateFormater.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 比较银行卡号是否一致，'*' 视为匹配任意字符
     */
    public static boolean checkBankCardIsEqual(String bankCard1, String bankCard2) {
        // An empty or null card, or cards of different lengths, give false; otherwise each
        // position must be equal or '*' on either side, e.g. "12**56" matches "123456" but not
        // "12**57".
        boolean ret = false;
        if (!TextUtils.isEmpty(bankCard1) && !TextUtils.isEmpty(bankCard2)) {
            int len1 = bankCard1.length();
            int len2 = bankCard2.length();
            if (len1 == len2) {
                ret = true;
                for (int i = 0; i < len1; i++) {
                    char c1 = bankCard1.charAt(i);
                    char c2 = bankCard2.charAt(i);
                    if ((c1 != '*') && (c2 != '*') && (c1 != c2)) {
                        ret = false;
                        break;
                    }
                }
            }
        }
        return ret;
    }
}

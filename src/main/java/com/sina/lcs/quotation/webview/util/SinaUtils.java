/*
 * Static helpers for logging, date formatting, relative time text, screen and status-bar
 * measurement, network type checks, string extraction and reading asset property files. The time
 * helpers use shared SimpleDateFormat instances held in public static fields. Display metrics and
 * status-bar height are cached in static fields after the first lookup that yields them.
 * formatTime combines getCalendar, isToday and isCurrentYear to turn a timestamp string into
 * relative Chinese text, and getFrom reads its value through getProperties and loadConfig.
 */
package com.sina.lcs.quotation.webview.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具：主要用于log、时间转换
 */
public class SinaUtils {

    /**控制是否开关log*/
    public static boolean isDebug = true;

    /**
     * These formatters are shared static objects. SimpleDateFormat keeps mutable parsing state, so
     * each instance should be used from one thread at a time. Patterns without a Locale take the
     * device default locale.
     */
    public static SimpleDateFormat SDF_NewsText = new SimpleDateFormat("MM月dd日 HH:mm");// 7月1日 13:03
    public static SimpleDateFormat SDF_US = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);// Wed,
    // 15 Aug
    public static SimpleDateFormat SDF_US_EX = new SimpleDateFormat("MMM dd hh:mma z", Locale.US);// Aug 15 08:29pm
    // GMT+08
    public static SimpleDateFormat SDF_Hour = new SimpleDateFormat(" H");// 2
    public static SimpleDateFormat SDF_Day = new SimpleDateFormat(" d日");// 18
    public static SimpleDateFormat SDF_MM_DD = new SimpleDateFormat("MM月dd日");// 8月18日

    public static SimpleDateFormat SDF_HH_MM = new SimpleDateFormat("HH:mm", Locale.US);// 01:50
    public static SimpleDateFormat SDF_HH_MM_SS = new SimpleDateFormat("HH:mm:ss");// 15:00:00
    public static SimpleDateFormat SDF_MM_DD_HH_MM = new SimpleDateFormat("MM-dd HH:mm");// 09-12 14:27
    public static SimpleDateFormat SDF_MM_DD_HH_MM_CN = new SimpleDateFormat("MM月dd日 HH:mm");// 7月1日 13:03
    public static SimpleDateFormat SDF_MM_DD_HH_MM_SS = new SimpleDateFormat("MM-dd HH:mm:ss");// 09-12 14:27:55
    public static SimpleDateFormat SDF_YYYY = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat SDF_YYYYMM = new SimpleDateFormat("yyyyMM");
    public static SimpleDateFormat SDF_YYYYMMDD = new SimpleDateFormat("yyyyMMdd");
    public static SimpleDateFormat SDF_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd");// 2012-09-12
    public static SimpleDateFormat SDF_YYYY_MM_DD_CN = new SimpleDateFormat("yyyy年MM月dd日");// 2012年09月12日
    public static SimpleDateFormat SDF_YYYY_MM_DD_HH = new SimpleDateFormat("yyyy-MM-dd HH");// 2013-01-21 09
    public static SimpleDateFormat SDF_YYYY_MM_DD_HH_MM = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 2013-01-21 09:39
    public static SimpleDateFormat sDF_YYYY_MM_DD_HH_MM_CN = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");//2014年4月10日 14:13
    public static SimpleDateFormat SDF_YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 2013-01-21
    // 09:39:11
    public static SimpleDateFormat SDF_WeiboStatus = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);//Thu Jul 11 19:47:09 CST 2013

    private static final String TAG = "SinaFinance";

    /**
     * An optional prefix 0, 86 or 17951, then one of the listed three-digit prefixes, then exactly
     * 8 digits; "8613812345678" matches as 86 + 138 + 12345678.
     */
    private static String ChineseMobilePattern = "^(0|86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|14[57])[0-9]{8}$";

    /**
     * 输出log对象
     *
     * @param sourceClass 对应的类
     * @param msg         输入的信息
     */
    public static void log(Class<?> sourceClass, String msg) {
        // Logs only while isDebug is true. The tag is the class's simple name, or TAG when no
        // class is given; a null message is never logged.
        if (isDebug) {
            if (sourceClass != null && msg != null) {
                Log.d(sourceClass.getSimpleName(), msg); // 输出msg
            } else if (msg != null) { // 对应类为空，输出TAG、msg信息
                Log.d(TAG, msg);
            }
        }
    }

    /**错误输出*/
    public static void e(Class<?> sourceClass, String msg) {
        if (isDebug && msg != null) {
            try {
                if (sourceClass != null) { // 对应类不为空时，输入对应的类名，msg
                    Log.e(sourceClass.getSimpleName(), msg);
                } else if (msg != null) { // 对应类为空，输出TAG、msg信息
                    Log.e(TAG, msg);
                }
            } catch (OutOfMemoryError e) {
            }
        }
    }


    // 屏幕密度
    private static DisplayMetrics dMetrics;

    private static int DisplayWidth;
    private static int DisplayMaxWidth;

    /**
     * 先判断设置过没
     * 没有则设置dmetrics
     * @param context
     * @return
     */
    public static DisplayMetrics getDisplayMetrics(Activity context) {
        // The first call caches the application's metrics, and later calls return that same object
        // whatever activity is passed.
        if (dMetrics == null)
            dMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        return dMetrics;
    }

    /**获取StatusBar同高度*/
    private static int StatusBarHight;

    /**获取状态栏高度*/

    public static int getStatusBarHeight(Activity activity) {
        // Measures the top of the decor view's visible frame. This can still be 0 if the window
        // has not been laid out, and the fallback below handles that case.
        if (StatusBarHight == 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            /**获取状态栏高度*/

            StatusBarHight = frame.top;
        }
        if (StatusBarHight == 0) {
            try {
                // Reads the internal status_bar_height dimen id by reflection and resolves it to
                // pixels with the activity's resources.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance(); // 静态holder
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                StatusBarHight = activity.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
                // Returns 75 px without caching it, so a later call tries the lookup again.
                return 75;
            }
        }
        return StatusBarHight;
    }


    /**abostract sp to px */

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 15 sp at scale
        // 1.5 gives 22.5 + 0.5 = 23.
        return (int) (spValue * scale + 0.5f);
    }

    /**sp to px with a given font scale*/

    public static int sp2px(float spValue, float fontScale) {
        // Same rounding, but with a font scale the caller supplies instead of one read from a
        // Context.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取网络状态
     *
     * @param context
     * @return
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            return connectivity.getActiveNetworkInfo();
        }
        return null;
    }

    public static String getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            int ActiveNetType = info.getType();
            int netSubtype = info.getSubtype();
            SinaUtils.log(SinaUtils.class, "ActiveNetType=" + ActiveNetType + " netSubtype=" + netSubtype);
            // Wi-Fi is checked before mobile; an active network of any other type ends up as
            // "net_no".
            if (ActiveNetType == ConnectivityManager.TYPE_WIFI) {
                return "net_wifi";
            }
            if (ActiveNetType == ConnectivityManager.TYPE_MOBILE) {
                // Only the six listed subtypes count as 3G. Every other mobile subtype, LTE
                // included, falls to "net_2g".
                switch (netSubtype) {
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return "net_3g";
                    default:
                        return "net_2g";
                }
            }
        }
        // Also returned when there is no ConnectivityManager or no active network.
        return "net_no";
    }

    /**
     * 提取字符串的最后数字
     *
     * @param str
     * @return
     */
    public static String getLastNumbers(String str) {
        if (str != null) {
            // The greedy leading .* pushes the capture as late as possible, and the lookbehind
            // makes the capture start at the beginning of a digit run. So "abc12de345f" yields
            // "345"; a string with no digits yields "".
            String regEx = "^.*((?<!\\d)\\d+).*$";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            if (m.matches()) {
                return m.group(1);
            }
        }
        return "";
    }

    /**
     * 获取指定源字符串和两个标记字符串中间的字符串 注：都不包含这两个标记字符串
     *
     * @param srcStr 源字符串
     * @param strA   标记字符串A
     * @param strB   标记字符串B
     * @return 若未找到则返回null
     */
    public static String getMiddleString(String srcStr, String strA, String strB) {
        if (srcStr == null || strA == null || strB == null)
            return null;
        // 前向界定和后向界定
        Pattern pat = Pattern.compile("(?<=" + Pattern.quote(strA) + ").+?(?=" + Pattern.quote(strB) + ")"); // 正则表达式
        Matcher mat = pat.matcher(srcStr.toString()); // 匹配
        if (mat.find()) {
            return mat.group();
        } else {
            return null;
        }
    }


    public static boolean isEmptyString(String string) {
        // Only null or "" count as empty; a string of spaces such as " " does not.
        if (string == null || string.equalsIgnoreCase("")) {
            return true;
        }
        return false;
    }

    /**
     * 返回用SimpleDateFormat格式化的时间
     *
     * @param formatter 时间转换格式
     * @param date
     * @return
     */
    public static String getTime(SimpleDateFormat formatter, Date date) {
        String show = "";
        // A null formatter falls back to SDF_NewsText; a null date yields "" without formatting.
        if (formatter == null) {
            formatter = SinaUtils.SDF_NewsText;
        }
        if (date != null) {
            show = formatter.format(date);
        }
        return show;
    }

    /**
     * 返回日历类
     *
     * @param formatter 时间格式
     * @param timeSr    时间字符串
     * @return
     */
    public static Calendar getCalendar(SimpleDateFormat formatter, String timeSr) {
        if (formatter == null)
            formatter = SDF_US;
        // This is the formatter's own Calendar, not a new one. The returned object changes the
        // next time the formatter parses or formats. If parsing fails, it keeps whatever time it
        // last held.
        Calendar calendar = formatter.getCalendar();
        if (timeSr != null) {
            // Parsing with a ParsePosition returns null on failure instead of throwing.
            Date date = formatter.parse(timeSr, new ParsePosition(0));
            if (null != date) {
                calendar.setTime(date);
            }
        }
        return calendar;
    }

    /**
     * 判断是否当天时间
     *
     * @param formatter 时间格式
     * @param date      时间字符串
     * @return
     */
    private static boolean isToday(SimpleDateFormat formatter, String date) {
        // Compares yyyy-MM-dd strings of now and of the parsed time, so two times on the same
        // calendar day in the default time zone match.
        String today = SDF_YYYY_MM_DD.format(new Date());
        Date nowDate = formatter.parse(date, new ParsePosition(0));
        String dateStr = SDF_YYYY_MM_DD.format(nowDate);
        if (today != null && dateStr != null && today.equalsIgnoreCase(dateStr)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是今天
     */
    public static boolean isToday(long time) {
        // The millisecond value is read as a date in the default time zone; for example, late
        // tonight and early tomorrow give different day strings.
        String today = SDF_YYYY_MM_DD.format(new Date());
        String dateStr = SDF_YYYY_MM_DD.format(new Date(time));
        if (today != null && dateStr != null && today.equalsIgnoreCase(dateStr)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否当前年
     *
     * @param formatter 时间格式
     * @param date      时间字符串
     * @return
     */
    private static boolean isCurrentYear(SimpleDateFormat formatter, String date) {
        // Takes the year from the shared formatter Calendar that getCalendar has just set to the
        // parsed time.
        Calendar dateTime = getCalendar(formatter, date);
        Calendar now = Calendar.getInstance();
        int dateTimeYear = dateTime.get(Calendar.YEAR);
        int nowYear = now.get(Calendar.YEAR);
        return dateTimeYear == nowYear;
    }

    /**
     * 截取 HH:mm:ss 为 HH:mm
     *
     * @param time
     * @return
     */
    public static String formatHHMMSStoHHMM(String time) {
        if (!TextUtils.isEmpty(time)) {
            // Only strings of length 7 or 8 lose their last three characters: "15:00:00" becomes
            // "15:00" and "9:30:00" becomes "9:30". Every other length is returned unchanged.
            if (time.length() > 6 && time.length() < 9) {
                return time.substring(0, time.length() - 3);
            } else {
                return time;
            }
        } else {
            return time;
        }
    }

    /**
     * 转换时间戳 返回格式 1分钟前，1小时前，今天 9:30，03月23日 8:30,或者2013-03-23 13:29
     *
     * @param formatter 格式
     * @param timeSr    时间字符串
     * @return
     */
    public static String formatTime(SimpleDateFormat formatter, String timeSr) {
        // A missing formatter or an empty input is returned as is, without parsing.
        if (null == formatter || TextUtils.isEmpty(timeSr))
            return timeSr;
        Date now = new Date();
        Calendar calendar = getCalendar(formatter, timeSr);
        // The difference is taken before the parse check below. If parsing fails, that check
        // returns the input, so the stale difference is never used.
        long timeDeffrent = now.getTime() - calendar.getTimeInMillis();
        Date data = formatter.parse(timeSr, new ParsePosition(0));
        if (data == null)
            return timeSr;
        // A time equal to now or in the future is shown as an absolute "MM-dd HH:mm" rather than
        // as elapsed text.
        if (timeDeffrent <= 0) {
            return SDF_MM_DD_HH_MM.format(data); // 返回格式 09-09 10:10
        }
        long second = timeDeffrent / 1000;

        // Elapsed time is cut to whole units: 150000 ms gives 150 s, which is not under 60, then
        // 150000 / 60000 = 2, giving "2分钟前".
        if (second < 60) {
            // 1分钟内
            return second + "秒前";
        } else if (second >= 60) {
            // 大于1分钟
            long minute = timeDeffrent / 60000;
            if (minute < 60) {
                return minute + "分钟前";
            } else {
                try {
                    // One hour or more: a same-day time shows as "今天 HH:mm", a time earlier this
                    // year as "MM-dd HH:mm", and anything older with the year in front.
                    if (isToday(formatter, timeSr)) {
                        // 当前天
                        return "今天 " + SDF_HH_MM.format(data);
                    } else if (isCurrentYear(formatter, timeSr)) {
                        // 当前年
                        return SDF_MM_DD_HH_MM.format(data);
                    } else {
                        // 非当前年
                        return SDF_YYYY_MM_DD_HH_MM.format(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return timeSr;
                }
            }
        }
        return timeSr;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // Encodes the version name with UTF-8 URL encoding, so "1.2 beta" becomes "1.2+beta".
            // The result stays "" if the package lookup fails.
            version = URLEncoder.encode(pi.versionName, "utf-8");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 判断是否WIFI模式
     *
     * @param context
     * @return
     */
    public static boolean isWifiMode(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks the Wi-Fi network itself rather than the active network, so a connecting Wi-Fi
        // link also returns true.
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * 获取渠道号
     *
     * @param context
     * @return 启动时自带的渠道号
     */
    public static String getFrom(Context context) {
        // Reads the FROM key from the bundled asset properties file; it yields "" if the file or
        // the key is missing.
        return getProperties(context, "finaceConfig.properties", "FROM");
    }

    /**
     * 获取配置信息
     *
     * @param key      属性名
     * @param fileName 文件路径
     * @return 相应的配置的String
     */
    public static String getProperties(Context context, String fileName, String key) {
        String value = "";
        Properties config = loadConfig(context, fileName);
        if (config != null) {
            // The "" default covers a missing key. config is never null here, because loadConfig
            // always returns an object.
            value = config.getProperty(key, "");
        }
        return value;
    }

    /**
     * 加载配置文件
     *
     * @param fileName 文件路径
     * @return 返回Properties 对象
     */
    public static Properties loadConfig(Context context, String fileName) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // Any failure to open or read the asset is swallowed, and the Properties object,
            // possibly empty, is returned.
            properties.load(in);
            in.close();
        } catch (Exception e) {
        }

        return properties;
    }

    /**
     * 过滤null字样或者空字符串
     *
     * @param src 源字符串
     * @return 如果源字符串为null字样或者空字符串则返回""（空字符串) 否则，返回该字符串
     */
    public static String filterNULL(String src) {
        // The text "null" in any letter case is treated as empty: "NULL" gives "", while "abc" is
        // returned unchanged.
        return !TextUtils.isEmpty(src) && !src.equalsIgnoreCase("null") ? src : "";
    }
}

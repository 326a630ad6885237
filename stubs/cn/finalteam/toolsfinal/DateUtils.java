// Stand-in for toolsfinal (cn.finalteam.toolsfinal), which no registry serves: date labels.
package cn.finalteam.toolsfinal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** The day of {@code date} as year, month, day and weekday, e.g. "2020年05月06日 星期三". */
    public static String getYearMonthDayWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date) + " " + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}

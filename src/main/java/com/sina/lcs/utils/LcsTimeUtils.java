package com.sina.lcs.utils;

import java.util.Calendar;

/**
 * How long the user stays on a page (from startVisiting, in whole seconds), and whether the
 * current time of day has passed a given mark such as "9:30".
 */
public class LcsTimeUtils {
    private long visitTime;

    public void startVisiting() {
        visitTime = System.currentTimeMillis();
    }

    public String getVisitStringTime() {
        return Long.toString((System.currentTimeMillis() - visitTime) / 1000);
    }

    /**
     * @param time hours and minutes, "H:mm"
     * @return the seconds from midnight to it
     */
    public static int convert2Seconds(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 3600 + Integer.parseInt(parts[1].trim()) * 60;
    }

    public static boolean isExceeded(int seconds) {
        Calendar now = Calendar.getInstance();
        int nowSeconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        return nowSeconds > seconds;
    }
}

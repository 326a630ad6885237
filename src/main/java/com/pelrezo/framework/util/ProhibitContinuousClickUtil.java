/*
 * Debounces clicks app-wide with one static timestamp: a call within 500 ms of the previous call
 * reports true. Every call resets the timestamp, so calls 400 ms apart after the first keep
 * reporting true.
 */
package com.pelrezo.framework.util;

public class ProhibitContinuousClickUtil {

    private static long lastClickTime;
    private static final int SPACE_TIME = 500;

    public synchronized static boolean isContinuousClick() {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        boolean isContinuous = intervalTime <= SPACE_TIME;
        lastClickTime = currentTime;
        return isContinuous;
    }
}

/*
 * Each level is a YsLog instance holding a priority and an optional Throwable. withThrowable
 * returns a new instance, so the shared v, d, w and e fields never change. Every method ends in
 * log, which writes through Log.println.
 */
package com.nortevio.tools;

import android.util.Log;

import java.util.Arrays;

/**
 * Log levels as fields: YsLog.d.log(tag, msg), YsLog.w.logFormat(tag, format, args),
 * YsLog.v.logArgs(tag, parts...), YsLog.e.withThrowable(e).log(tag, msg). Written to android.util.Log.
 */
public class YsLog {
    public enum LogLevel {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), WARN(Log.WARN), ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    /**
     * Whether android.util.Log lets the "YsLog" tag through at this level.
     */
    public static boolean isLoggable(LogLevel level) {
        // Checks the fixed tag "YsLog", not the tag passed to log, and log itself never calls this
        // check.
        return Log.isLoggable("YsLog", level.priority);
    }

    public static final YsLog v = new YsLog(Log.VERBOSE, null);
    public static final YsLog d = new YsLog(Log.DEBUG, null);
    public static final YsLog w = new YsLog(Log.WARN, null);
    public static final YsLog e = new YsLog(Log.ERROR, null);

    private final int priority;
    private final Throwable throwable;

    private YsLog(int priority, Throwable throwable) {
        this.priority = priority;
        this.throwable = throwable;
    }

    /**
     * Returns a copy with the same priority; the shared level instance keeps no throwable.
     */
    public YsLog withThrowable(Throwable throwable) {
        return new YsLog(priority, throwable);
    }

    public void log(String tag, String msg) {
        // A null msg prints as "null". When a throwable is set, its stack trace follows the
        // message on a new line.
        Log.println(priority, tag, throwable == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(throwable));
    }

    public void logFormat(String tag, String format, Object... args) {
        // Uses String.format with the default locale, which throws if the format and args do not
        // match.
        log(tag, String.format(format, args));
    }

    public void logArgs(String tag, Object... args) {
        // deepToString also prints nested arrays element by element; for example, logArgs(t, "a",
        // new int[]{1, 2}) logs "[a, [1, 2]]".
        log(tag, Arrays.deepToString(args));
    }
}

package com.sina.lcs.lcs_quote_service;

import android.util.Log;

/**
 * Log of the quote socket connection.
 */
public class Logger {
    private static final String TAG = "QAS_Socket";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void p(Throwable e) {
        Log.w(TAG, e);
    }
}

/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package com.nortevio.base.utils;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "nortevio";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

/*
 * Passes debug messages to Android's Log.d under the caller's tag.
 */
package com.pelrezo.framework.util;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

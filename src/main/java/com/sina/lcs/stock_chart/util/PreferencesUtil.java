package com.sina.lcs.stock_chart.util;

import android.content.Context;

import com.garrezo.lib.utils.SPUtils;

/**
 * Flags and values of the quote screens kept across starts: the app's key/value store (SPUtils) in the form the
 * quote screens call it, with a Context it does not need; the type of a value is that of the default it is read
 * with.
 */
public class PreferencesUtil {
    public static void put(Context context, String key, Object value) {
        SPUtils.put(key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return SPUtils.get(key, defaultValue);
    }
}

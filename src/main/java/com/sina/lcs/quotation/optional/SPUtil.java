/*
 * Passes reads and writes by key on to the framework's SharedPreferencesUtil. Each short form
 * looks up the application context and calls the form that takes one.
 */
package com.sina.lcs.quotation.optional;

import android.content.Context;

import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.util.SharedPreferencesUtil;

/**
 * The watchlist's saved settings and local lists, in the app's shared preferences; without a
 * context the application's is used.
 */
public class SPUtil {
    /**
     * Only remove opens this file by name; reads and writes go through SharedPreferencesUtil.
     */
    private static final String FILE_NAME = "share_data";

    public static Object getParam(String key, Object defaultObject) {
        return getParam(FrameworkApp.getInstance(), key, defaultObject);
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        return SharedPreferencesUtil.getParam(context, key, defaultObject);
    }

    public static void setParam(String key, Object object) {
        setParam(FrameworkApp.getInstance(), key, object);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferencesUtil.setParam(context, key, object);
    }

    public static void remove(String key) {
        remove(FrameworkApp.getInstance(), key);
    }

    public static void remove(Context context, String key) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // it does not block and reports no failure.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}

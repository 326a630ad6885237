/*
 * Stores and reads single values in the private preferences file share_data. The runtime class of
 * the value or of the default chooses the typed put or get.
 */
package com.pelrezo.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file; the type of the default (or of the value) picks the stored type.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, Double or null included, is stored as its String.valueOf text, so
            // null is saved as the string "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, but getParam sees the new value at once.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type must match how the key was stored. For example, getInt on a key saved
        // as a Long throws ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default that is none of the four types and not a String fails this cast. A null
        // default gives null when the key is absent.
        return sp.getString(key, (String) defaultObject);
    }

    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(key);
    }
}

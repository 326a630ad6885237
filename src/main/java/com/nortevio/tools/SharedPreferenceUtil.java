/*
 * Reads and writes strings in one private preferences file.
 */
package com.nortevio.tools;

import android.content.Context;

/**
 * Strings kept in the app's private preferences.
 */
public class SharedPreferenceUtil {
    private static final String FILE_NAME = "nortevio_tools";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

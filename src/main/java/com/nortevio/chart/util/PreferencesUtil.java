/*
 * Stores chart settings in one private SharedPreferences file. An array is kept as a single
 * comma-joined string, and index parameters are kept as an array of their integer values under a
 * key built from the index name. Writes use apply, so a write is visible in memory at once and
 * reaches disk later.
 */
package com.nortevio.chart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.chart.index.IndexSetting;

/**
 * The chart's saved settings: index lists, default indexes, index parameters and the last trading
 * day seen.
 */
public class PreferencesUtil {

    private static final String FILE_NAME = "nortevio_chart";
    /**
     * Saved items must not contain a comma, because reading splits on it.
     */
    private static final String SEPARATOR = ",";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void saveStringArray(Context context, String key, String[] values) {
        saveString(context, key, TextUtils.join(SEPARATOR, values));
    }

    /**
     * null when nothing was saved under key.
     */
    public static String[] getStringArray(Context context, String key) {
        String value = getPreferences(context).getString(key, null);
        if (value == null) {
            return null;
        }
        // An empty saved string reads back as an empty array, not as one empty item; split also
        // drops trailing empty items.
        return value.isEmpty() ? new String[0] : value.split(SEPARATOR);
    }

    public static void saveKlineIndexSetting(Context context, String indexName, IndexSetting[] settings) {
        String[] values = new String[settings.length];
        for (int i = 0; i < settings.length; i++) {
            values[i] = String.valueOf(settings[i].value);
        }
        saveStringArray(context, "key_index_setting_" + indexName, values);
    }

    /**
     * null when no parameters were saved for indexName.
     */
    public static IndexSetting[] getKlineIndexSetting(Context context, String indexName) {
        String[] values = getStringArray(context, "key_index_setting_" + indexName);
        // An empty saved array counts as nothing saved; a stored item that is not an integer makes
        // parseInt throw.
        if (values == null || values.length == 0) {
            return null;
        }
        IndexSetting[] settings = new IndexSetting[values.length];
        for (int i = 0; i < values.length; i++) {
            settings[i] = new IndexSetting(Integer.parseInt(values[i]));
        }
        return settings;
    }

    /**
     * Saves tradingDay and tells whether it differs from the one saved before.
     */
    public static boolean updateTradingDay(Context context, long tradingDay) {
        SharedPreferences preferences = getPreferences(context);
        // When nothing is saved, the default 0 is compared, so a first call with 0 returns false
        // and a first call with any other day returns true.
        if (preferences.getLong("key_trading_day", 0) == tradingDay) {
            return false;
        }
        preferences.edit().putLong("key_trading_day", tradingDay).apply();
        return true;
    }
}

package com.nortevio.chart.permission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file the chart's saved configuration (such as the user's permissions) lives in.
 */
public class ConfigHelper {

    protected static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("nortevio_chart_config", Context.MODE_PRIVATE);
    }
}

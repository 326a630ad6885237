package com.nortevio.chart.adapter;

import android.content.Context;

import com.nortevio.chart.R;

/**
 * Edits the OBV average period, kept within 2..999.
 */
public class ObvIndexSettingAdapter extends MaIndexSettingAdapter {

    public ObvIndexSettingAdapter(Context context) {
        super(context, "OBV", 1, 2, 999, R.layout.widget_index_setting_obv);
    }
}

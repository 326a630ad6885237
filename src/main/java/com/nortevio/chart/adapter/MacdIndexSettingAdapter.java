package com.nortevio.chart.adapter;

import android.content.Context;

import com.nortevio.chart.R;

/**
 * Edits the MACD short, long and signal periods, each kept within 2..200.
 */
public class MacdIndexSettingAdapter extends MaIndexSettingAdapter {

    public MacdIndexSettingAdapter(Context context) {
        super(context, "MACD", 3, 2, 200, R.layout.widget_index_setting_macd);
    }
}

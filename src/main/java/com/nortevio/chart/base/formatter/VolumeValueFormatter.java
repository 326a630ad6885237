package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.components.YAxis;

import java.util.Locale;

/**
 * A volume label: plain below ten thousand, then in 万 (10^4) and 亿 (10^8) with two decimals.
 */
public class VolumeValueFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        float abs = Math.abs(value);
        if (abs >= 1e8f) {
            return String.format(Locale.US, "%.2f亿", value / 1e8f);
        }
        if (abs >= 1e4f) {
            return String.format(Locale.US, "%.2f万", value / 1e4f);
        }
        return String.format(Locale.US, "%.0f", value);
    }
}

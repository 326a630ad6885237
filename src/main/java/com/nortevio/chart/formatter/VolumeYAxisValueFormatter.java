/*
 * Turns Y-axis values into volume text through DataHelper.setVolume, with one shared
 * DEFAULT_FORMATTER instance.
 */
package com.nortevio.chart.formatter;

import com.nortevio.base.utils.DataHelper;

/**
 * Description: 成交量 Y轴的数据转化
 */

public class VolumeYAxisValueFormatter extends YAxisValueFormatter {
    public static final VolumeYAxisValueFormatter DEFAULT_FORMATTER = new VolumeYAxisValueFormatter();

    @Override
    public String format(Double value) {
        if (value == null) {
            return "";
        }
        // longValue truncates toward zero, so 1234.9 is formatted as 1234.
        return DataHelper.setVolume(null, value.longValue());
    }
}

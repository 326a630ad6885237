/*
 * Turns a y axis label value into text for that axis.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.components.YAxis;

public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}

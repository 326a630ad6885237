/*
 * Turns a drawn value into text, with access to its entry and the view port.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.utils.ViewPortHandler;

public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, ViewPortHandler viewPortHandler);
}

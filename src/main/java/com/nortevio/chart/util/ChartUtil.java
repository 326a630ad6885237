package com.nortevio.chart.util;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the chart data of the K-line and intraday charts.
 */
public class ChartUtil {

    public static LineDataSet newLineDataSet(List<Entry> entries, YAxis.AxisDependency axisDependency, String label,
                                             int color, boolean drawCircles) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setAxisDependency(axisDependency);
        dataSet.setColor(color);
        dataSet.setDrawCircles(drawCircles);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * A line with one colour per quote, picked by each point's position in the quote list.
     */
    public static LineDataSet newLineDataSet(List<Entry> entries, YAxis.AxisDependency axisDependency, String label,
                                             int[] colors, boolean drawCircles) {
        LineDataSet dataSet = newLineDataSet(entries, axisDependency, label, colors.length == 0 ? 0 : colors[0], drawCircles);
        List<Integer> colorList = new ArrayList<>();
        for (int color : colors) {
            colorList.add(color);
        }
        if (!colorList.isEmpty()) {
            dataSet.setColors(colorList);
        }
        return dataSet;
    }
}

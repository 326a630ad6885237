/*
 * Line data sets; the one-argument form starts with no x labels of its own.
 */
package com.nortevio.chart.base.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<LineDataSet> dataSets) {
        super(null, dataSets);
    }

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}

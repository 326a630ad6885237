/*
 * Bar data sets over x labels; the no-argument form starts with both lists empty.
 */
package com.nortevio.chart.base.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData() {
        super(null, null);
    }

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}

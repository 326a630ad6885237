/*
 * Holds one candle data set, wrapped in an ArrayList so addDataSet can still append.
 */
package com.nortevio.chart.base.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(List<String> xVals, CandleDataSet dataSet) {
        super(xVals, new ArrayList<>(Collections.singletonList(dataSet)));
    }
}

/*
 * Holds one LineData, one BarData and one CandleData and exposes their data sets as one flat list.
 * Each setData call rebuilds that list, so data set indexes, as used by Highlight, follow the
 * order line, bar, candle.
 */
package com.nortevio.chart.base.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Line, bar and candle data drawn together over the same x labels.
 */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private LineData mLineData;
    private BarData mBarData;
    private CandleData mCandleData;

    public CombinedData(List<String> xVals) {
        super(xVals, null);
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuild();
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        rebuild();
    }

    /**
     * Builds a new list each time; with two line sets and one candle set, the candle set is index
     * 2. A set added through addDataSet is lost at the next setData.
     */
    private void rebuild() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        for (ChartData<?> data : new ChartData<?>[]{mLineData, mBarData, mCandleData}) {
            if (data != null) {
                sets.addAll(data.getDataSets());
            }
        }
        mDataSets = sets;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }
}

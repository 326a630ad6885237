/*
 * Crosshair callbacks: shown, hidden, and the Entry under it paired with either a
 * BaseKlineChartView or a ChartView.
 */
package com.nortevio.chart.listener;

import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.chart.view.ChartView;

public interface ICrossListener {
    void onShowCross();

    void onHideCross();

    void showKlineQuote(Entry entry, BaseKlineChartView chart);

    void showAvgQuote(Entry entry, ChartView chart);
}

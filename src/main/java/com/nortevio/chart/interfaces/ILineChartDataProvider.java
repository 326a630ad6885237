package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.ChartData;

/**
 * An intraday line chart, as its axis renderer sees it.
 */
public interface ILineChartDataProvider<T extends ChartData> extends IChartViewInterface {

    @Override
    T getData();

    int getHeight();
}

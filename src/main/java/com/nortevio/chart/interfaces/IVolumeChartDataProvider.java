package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.VolumeChartData;

/**
 * An intraday volume chart, as its axis renderer sees it.
 */
public interface IVolumeChartDataProvider extends IChartViewInterface {

    @Override
    VolumeChartData getData();
}

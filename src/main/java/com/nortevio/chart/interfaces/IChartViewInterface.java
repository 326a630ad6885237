package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.ChartData;
import com.nortevio.chart.util.ViewPortHandler;

/**
 * What an axis renderer reads from the intraday chart it draws for.
 */
public interface IChartViewInterface {

    ChartData getData();

    float getContentWidth();

    float getContentHeight();

    /**
     * The height between two horizontal grid lines.
     */
    float getCellHeight();

    ViewPortHandler getViewPortHandler();
}

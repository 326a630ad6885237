package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.LineType;

/**
 * Told when the user switches or re-sets the index of the main K-line chart, its data type (price
 * adjustment) or the index of a sub chart (klineType: which sub chart).
 */
public interface IChartListener {

    void onMainKLineIndexSwitched(String oldIndexName, String newIndexName);

    void onMainKLineIndexSettingChanged(String indexName);

    void onMainKLineDataTypeSwitched(String oldDataType, String newDataType);

    void onMainKLineDataTypeChanged(String dataType);

    void onSubKLineIndexSwitched(int klineType, String oldIndexName, String newIndexName);

    void onSubKLineIndexSettingChanged(int klineType, LineType lineType, String indexName);
}

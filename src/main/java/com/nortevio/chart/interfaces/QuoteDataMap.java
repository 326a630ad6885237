/*
 * Maps one QuoteData record to a single float for plotting.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.QuoteData;

/**
 * 将QuoteData转换为统计图的数据
 */
public interface QuoteDataMap {
    float map(QuoteData data);
}

package com.sina.lcs.stock_chart.listener;

import com.sina.lcs.stock_chart.model.QuoteData;
import com.sina.lcs.stock_chart.widget.AvgMarkView;
import com.sina.lcs.stock_chart.widget.KlineMarkView;

/**
 * Told of the quote under the crosshair of the intraday chart and of the K-line chart (with the
 * previous close it is measured against), so the screen's header can show it.
 */
public interface CrossLineDataListener {
    /**
     * The crosshair came up: the header keeps the crosshair quote until onHide.
     */
    void onShow();

    void onHide();

    void onCrossDataOnAvg(QuoteData quoteData, AvgMarkView markView);

    void onCrossDataOnKline(QuoteData quoteData, double prePrice, KlineMarkView markView);
}

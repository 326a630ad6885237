package com.sina.lcs.interfaces;

import com.sina.lcs.stock_chart.model.QuoteData;

import java.util.List;

/**
 * Asked by the chart to open the landscape chart, with what it shows now: the quote under the
 * crosshair and the grade quotes, trade details and fund details (each null when not at hand).
 */
public interface OnRequestLandscapeListener {
    void onRequestLandscape(QuoteData data, List<?> gradeQuotes, List<?> tradeDetails, List<?> fundDetails);
}

package com.sina.lcs.stock_chart.dataProvider;

import com.sina.lcs.stock_chart.model.QuoteData;

/**
 * The quote data the chart pages hand to the stock page.
 */
public class DataProvider {

    /**
     * Told of the quote the chart shows, null when it shows none.
     */
    public interface QuotePriceListener {
        void onQuotePriceChanged(QuoteData quoteData);
    }
}

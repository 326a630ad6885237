/*
 * Declares what each indicator offers. It computes its lines from a contract's quotes under a key
 * of market, contract, line type and service type. It can read those lines back, extend them as
 * new quotes arrive, hold a separate value for the latest quote price, and clear.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

/**
 * An indicator computed from a contract's quotes, cached under (market, contract, line type,
 * service type).
 */
public interface IndexLine {

    List<IndexLineData> getLine(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType);

    boolean isComputed(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType);

    /**
     * SeriesIndexLine's version does nothing on an empty list; otherwise it replaces the cached
     * lines and the key together.
     */
    void computeIndexData(List<QuoteData> quotes, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType);

    void updateLatest(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType, List<QuoteData> quotes);

    void updateLatestQuotePrice(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType, List<QuoteData> quotes);

    void clearLatestQuotePrice();

    IndexSetting[] getIndexValues();

    void clear();
}

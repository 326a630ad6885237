package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.List;

/**
 * An indicator whose lines are series over the quotes: compute gives every line over the first
 * `to` quotes, and the three ways of filling the cache take the part they need from it.
 */
abstract class SeriesIndexLine extends BaseIndexLine {

    SeriesIndexLine(IndexConfig indexConfig) {
        super(indexConfig);
    }

    /**
     * One array per line, each of length to.
     */
    protected abstract float[][] compute(List<QuoteData> quotes, int to);

    protected abstract List<IndexLineData> newLines(float[][] values);

    @Override
    protected void computeIndexData(List<QuoteData> quotes, int fromIndex, int toIndex) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }
        float[][] values = compute(quotes, toIndex);
        for (int i = 0; i < values.length; i++) {
            indexData.get(i).addLatest(IndexUtil.slice(values[i], fromIndex, toIndex));
        }
    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> quotes, int fromIndex, int toIndex) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }
        float[][] values = compute(quotes, toIndex);
        latestQuotePrice = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            latestQuotePrice[i] = values[i][fromIndex];
        }
    }

    @Override
    public void computeIndexData(List<QuoteData> quotes, String market, String contractCode,
                                 LineType lineType, KlineServiceType klineServiceType) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }
        List<IndexLineData> data = newLines(compute(quotes, quotes.size()));
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        indexData = data;
    }
}

package com.nortevio.chart.model;

import java.util.List;

/**
 * The intraday price line and average line, with the reference (previous close) price they are
 * drawn around.
 */
public class AvgLineChartData<T extends DataEntry> extends ChartData<T> {

    private float prePrice;
    private int priceDecimalBitNum;
    private List<QuoteData> quoteDataList;

    public float getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    public int getPriceDecimalBitNum() {
        return priceDecimalBitNum;
    }

    public void setPriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
    }

    public List<QuoteData> getQuoteDataList() {
        return quoteDataList;
    }

    public void setQuoteDataList(List<QuoteData> quoteDataList) {
        this.quoteDataList = quoteDataList;
    }
}

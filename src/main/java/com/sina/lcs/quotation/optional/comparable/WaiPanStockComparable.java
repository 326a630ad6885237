/*
 * Orders entries ascending by the getwP value of their dyna quote.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 外盘
 */
public class WaiPanStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // A null model, stockInfo or dyna gives 0.0 (a float literal widened to double), so
        // entries without data tie with real zero values.
        double rate1 = o1 != null && o1.stockInfo != null && o1.stockInfo.getDyna() != null ? o1.stockInfo.getDyna().getwP() : 0.0f;
        double rate2 = o2 != null && o2.stockInfo != null && o2.stockInfo.getDyna() != null ? o2.stockInfo.getDyna().getwP() : 0.0f;
        return Double.compare(rate1, rate2);
    }
}

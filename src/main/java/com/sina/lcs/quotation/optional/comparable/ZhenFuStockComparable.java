/*
 * Orders entries ascending by the getsA value of their dyna quote.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 振幅
 */
public class ZhenFuStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // A null anywhere along model, stockInfo and dyna yields 0.0, tying with entries whose
        // value is exactly zero.
        return Double.compare(o1 != null && o1.stockInfo != null && o1.stockInfo.getDyna() != null ? o1.stockInfo.getDyna().getsA() : 0.0,
                o2 != null && o2.stockInfo != null && o2.stockInfo.getDyna() != null ? o2.stockInfo.getDyna().getsA() : 0.0);
    }
}

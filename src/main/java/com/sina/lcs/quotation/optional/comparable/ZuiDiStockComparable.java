/*
 * Orders entries ascending by getLowestPrice from the dyna quote.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 最低
 */
public class ZuiDiStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // A null model, stockInfo or dyna becomes 0.0, so such entries sort before any positive
        // low price.
        return Double.compare(o1 != null && o1.stockInfo != null && o1.stockInfo.getDyna() != null ? o1.stockInfo.getDyna().getLowestPrice() : 0.0,
                o2 != null && o2.stockInfo != null && o2.stockInfo.getDyna() != null ? o2.stockInfo.getDyna().getLowestPrice() : 0.0);
    }
}

/*
 * Orders entries ascending by getVolume from the dyna quote, compared as long integers.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 总手
 */
public class ZongShouStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // Long.compare avoids the overflow that subtracting two large volumes could cause; missing
        // data counts as 0L.
        return Long.compare(o1 != null && o1.stockInfo != null && o1.stockInfo.getDyna() != null ? o1.stockInfo.getDyna().getVolume() : 0L,
                o2 != null && o2.stockInfo != null && o2.stockInfo.getDyna() != null ? o2.stockInfo.getDyna().getVolume() : 0L);
    }
}

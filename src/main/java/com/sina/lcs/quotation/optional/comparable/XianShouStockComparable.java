/*
 * Orders entries ascending by the getLastTradeVol value of their dyna quote.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 现手
 * 现手是指某标的最新的某一笔成交单的手数 1手=100股
 */
public class XianShouStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // The value is compared as a double; a null model, stockInfo or dyna counts as 0.0 and
        // ties with a zero volume.
        return Double.compare(o1 != null && o1.stockInfo != null && o1.stockInfo.getDyna() != null ? o1.stockInfo.getDyna().getLastTradeVol() : 0.0,
                o2 != null && o2.stockInfo != null && o2.stockInfo.getDyna() != null ? o2.stockInfo.getDyna().getLastTradeVol() : 0.0);
    }
}

/*
 * Orders entries ascending by getLimitUp from the dyna quote.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 涨停价
 */
public class ZhangTingJiaComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // A missing model, stockInfo or dyna counts as 0.0, which sorts below every positive limit
        // price.
        return Double.compare(o1 != null && o1.stockInfo != null && o1.stockInfo.getDyna() != null ? o1.stockInfo.getDyna().getLimitUp() : 0.0,
                o2 != null && o2.stockInfo != null && o2.stockInfo.getDyna() != null ? o2.stockInfo.getDyna().getLimitUp() : 0.0);
    }
}

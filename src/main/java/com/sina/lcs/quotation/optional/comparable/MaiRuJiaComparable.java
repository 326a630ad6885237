/*
 * Comparator that orders MOptionalModel rows ascending by the getBidPrice value in stockInfo's
 * dyna data.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 买入价排序
 */
public class MaiRuJiaComparable implements Comparator<MOptionalModel> {
    //买入价
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // A null model, stockInfo or dyna falls back to 0; Double.compare places NaN after every
        // number.
        double d1 = o1!=null&&o1.stockInfo!=null&&o1.stockInfo.getDyna()!=null? o1.stockInfo.getDyna().getBidPrice():0;
        double d2 = o2!=null&&o2.stockInfo!=null&&o2.stockInfo.getDyna()!=null? o2.stockInfo.getDyna().getBidPrice():0;
        return Double.compare(d1,d2);
    }
}

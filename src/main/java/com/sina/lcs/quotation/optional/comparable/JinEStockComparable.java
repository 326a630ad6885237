/*
 * Comparator that orders MOptionalModel rows ascending by the getAmount value in stockInfo's dyna
 * data.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 金额排序
 */
public class JinEStockComparable implements Comparator<MOptionalModel> {

      //金额
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // Any null link in the model, stockInfo, dyna chain yields 0, so such rows group with zero
        // amounts.
        double d1 = o1!=null&&o1.stockInfo!=null&&o1.stockInfo.getDyna()!=null? o1.stockInfo.getDyna().getAmount():0;
        double d2 = o2!=null&&o2.stockInfo!=null&&o2.stockInfo.getDyna()!=null? o2.stockInfo.getDyna().getAmount():0;
        return Double.compare(d1,d2);
    }
}

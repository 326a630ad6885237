/*
 * Comparator that orders MOptionalModel rows ascending by stockInfo's open price.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 开盘价格排序
 */
public class KaiPanStockComparable implements Comparator<MOptionalModel> {


    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // Unlike the dyna-based comparators, the price is read straight from stockInfo; a null
        // model or stockInfo counts as 0.
        double d1 = o1!=null&&o1.stockInfo!=null? o1.stockInfo.getOpenPrice():0;
        double d2 = o2!=null&&o2.stockInfo!=null? o2.stockInfo.getOpenPrice():0;
        return Double.compare(d1,d2);
    }
    //开盘
}

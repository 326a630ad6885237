/*
 * Comparator that orders MOptionalModel rows ascending by the getCirVal value in stockInfo's dyna
 * data.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 流通市值排序
 */
public class LiuTongShiZhiComparable implements Comparator<MOptionalModel> {
    //流通市值
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // A null anywhere along model, stockInfo, dyna gives 0, so those rows sort among zero
        // values.
        double d1 = o1!=null&&o1.stockInfo!=null&&o1.stockInfo.getDyna()!=null? o1.stockInfo.getDyna().getCirVal():0;
        double d2 = o2!=null&&o2.stockInfo!=null&&o2.stockInfo.getDyna()!=null? o2.stockInfo.getDyna().getCirVal():0;
        return Double.compare(d1,d2);
    }
}

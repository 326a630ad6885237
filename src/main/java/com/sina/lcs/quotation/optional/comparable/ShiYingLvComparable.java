/*
 * Comparator that orders MOptionalModel rows ascending by the getnAV value in stockInfo's dyna
 * data.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 市盈率排序
 */
public class ShiYingLvComparable implements Comparator<MOptionalModel> {
    //     市盈率
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // A null model, stockInfo or dyna counts as 0, so such rows sort together with real zero
        // values.
        double d1 = o1!=null&&o1.stockInfo!=null&&o1.stockInfo.getDyna()!=null? o1.stockInfo.getDyna().getnAV():0;
        double d2 = o2!=null&&o2.stockInfo!=null&&o2.stockInfo.getDyna()!=null? o2.stockInfo.getDyna().getnAV():0;
        return Double.compare(d1,d2);

    }
}

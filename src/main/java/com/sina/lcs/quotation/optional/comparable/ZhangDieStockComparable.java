/*
 * Compares entries by the string getUD returns for their stockInfo, parsed as a double.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 涨跌
 */
public class ZhangDieStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        String chengjiao1 = o1 != null ? GlobalCommonStockCache.getInstance().getUD(o1.stockInfo) : "0";
        // A null o1 yields "0" and a null o2 yields "", which fails to parse; both end as 0.0, so
        // null entries compare equal to a zero change.
        String chengjiao2 = o2 != null ? GlobalCommonStockCache.getInstance().getUD(o2.stockInfo) : "";
        Double chengjiao3;
        Double chengjiao4;
        try {
            chengjiao3 = Double.parseDouble(chengjiao1);
        } catch (Exception e) {
            // Any parse failure, including a null string, falls back to 0.0 rather than ending the
            // sort.
            chengjiao3 = 0.0;
        }
        try {
            chengjiao4 = Double.parseDouble(chengjiao2);
        } catch (Exception e) {
            chengjiao4 = 0.0;
        }
        return Double.compare(chengjiao3, chengjiao4);
    }
}

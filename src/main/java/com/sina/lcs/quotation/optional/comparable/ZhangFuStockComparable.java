/*
 * Compares entries by the string getUDR returns, with percent signs removed and the rest parsed as
 * a double.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 涨幅
 */
public class ZhangFuStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        String chengjiao1 = o1 != null ? GlobalCommonStockCache.getInstance().getUDR(o1.stockInfo) : "0";
        String chengjiao2 = o2 != null ? GlobalCommonStockCache.getInstance().getUDR(o2.stockInfo) : "";
        Double chengjiao3;
        Double chengjiao4;
        try {
            // Stripping "%" lets "-2.35%" parse as -2.35. The empty string from a null o2, or any
            // unparsable text, becomes 0.0.
            chengjiao3 = Double.parseDouble(chengjiao1.replace("%", ""));
        } catch (Exception e) {
            chengjiao3 = 0.0;
        }
        try {
            chengjiao4 = Double.parseDouble(chengjiao2.replace("%", ""));
        } catch (Exception e) {
            chengjiao4 = 0.0;
        }
        return Double.compare(chengjiao3, chengjiao4);
    }
}

/*
 * Orders entries ascending by the last price GlobalCommonStockCache reports for each stockInfo.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 当前价格比较器
 */
public class ZuiXinStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // Only the model is checked for null here; stockInfo is passed to the cache unchecked, and
        // a null model compares as 0.0.
        return Double.compare(o1 != null? GlobalCommonStockCache.getInstance().getLastPrice(o1.stockInfo):0.0,
                o2 != null? GlobalCommonStockCache.getInstance().getLastPrice(o2.stockInfo):0.0);
    }
}

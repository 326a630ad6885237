/*
 * Orders entries ascending by getFiveMinsUpdown from the dyna quote.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 5分钟涨幅
 * 价格变动幅度
 */
public class WuFenZhangFuStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // This value is read as stored rather than computed from prices; absent data counts as
        // 0.0, so it sorts between falling and rising entries.
        return Double.compare(o1 != null && o1.stockInfo != null && o1.stockInfo.getDyna() != null ? o1.stockInfo.getDyna().getFiveMinsUpdown() : 0.0,
                o2 != null && o2.stockInfo != null && o2.stockInfo.getDyna() != null ? o2.stockInfo.getDyna().getFiveMinsUpdown() : 0.0);
    }
}

/*
 * Ranks entries by the fractional change from getPriceDay5 to the cached last price, recomputed on
 * every comparison.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 近一周涨幅
 * 价格变动
 */
public class ZhouZhangFuStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        double item1 = 0.0;
        // A null model or stockInfo leaves the value at 0.0.
        if (o1 != null && o1.stockInfo != null) {
            double preLastPrice = o1.stockInfo.getPriceDay5();
            double lastPrice = GlobalCommonStockCache.getInstance().getLastPrice(o1.stockInfo);
            // Example: base 20.0 and last 19.0 give (19 − 20) / 20 = -0.05. A zero base returns 0
            // rather than dividing, which would produce infinity or NaN.
            item1 = preLastPrice != 0.0 ? (lastPrice - preLastPrice) / preLastPrice : 0;
        }
        double item2 = 0.0;
        if (o2 != null && o2.stockInfo != null) {
            double preLastPrice = o2.stockInfo.getPriceDay5();
            double lastPrice = GlobalCommonStockCache.getInstance().getLastPrice(o2.stockInfo);
            item2 = preLastPrice != 0.0 ? (lastPrice - preLastPrice) / preLastPrice : 0;
        }
        return Double.compare(item1, item2);
    }
}

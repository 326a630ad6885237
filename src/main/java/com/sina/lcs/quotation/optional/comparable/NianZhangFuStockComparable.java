/*
 * Comparator that orders MOptionalModel rows ascending by the ratio of change from getPriceYear to
 * the latest price from GlobalCommonStockCache.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

public class NianZhangFuStockComparable implements Comparator<MOptionalModel> {

    //年涨幅
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        double d1 = 0;
        // A null model or stockInfo keeps the key at 0.
        if (o1!=null&&o1.stockInfo!=null){
            double priceYear = o1.stockInfo.getPriceYear();
            double lastPrice = GlobalCommonStockCache.getInstance().getLastPrice(o1.stockInfo);
            // A zero base price gives 0 instead of dividing by zero, which for doubles would
            // produce Infinity or NaN.
            if(priceYear==0){
                d1 = 0;
            }else{
                // Example: priceYear 10 and lastPrice 12 give (12 - 10) / 10 = 0.2.
                d1 = (lastPrice - priceYear) / priceYear;
            }
        }
        double d2 = 0;
        if (o2!=null&&o2.stockInfo!=null){
            double priceYear = o2.stockInfo.getPriceYear();
            double lastPrice = GlobalCommonStockCache.getInstance().getLastPrice(o2.stockInfo);
            if(priceYear==0){
                d2 = 0;
            }else{
                d2 = (lastPrice - priceYear) / priceYear;
            }
        }
        return Double.compare(d1,d2);
    }

}

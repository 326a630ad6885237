/*
 * Orders optional-stock entries by drift rate parsed as a float, and gives entries with no rate or
 * a non-normal status (as RateSortHelper judges it) sentinel values below real rates.
 */
package com.sina.lcs.quotation.optional.comparable;

import android.text.TextUtils;

import com.sina.lcs.quotation.model.MOptionalModel;
import com.sina.lcs.quotation.optional.strategy.RateSortHelper;

import java.util.Comparator;

/**
 * 按偏离率比较，无数据或状态异常的股票排在最后
 */
public class StockRateComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }

        String rate1 = o1.getDrift_rate();
        String rate2 = o2.getDrift_rate();
        // An empty rate becomes -1000, so it ranks under any parsed rate above that value.
        if (TextUtils.isEmpty(rate1)) {
            rate1 = "-1000";
        }
        if (TextUtils.isEmpty(rate2)) {
            rate2 = "-1000";
        }
        // The status check runs after the empty check, so it wins: an abnormal stock with rate
        // "2.5" still becomes -10000 and ranks under an empty-rate entry at -1000.
        if (!RateSortHelper.INSTANCE.isStockNormal(o1)) {
            rate1 = "-10000";
        }
        if (!RateSortHelper.INSTANCE.isStockNormal(o2)) {
            rate2 = "-10000";
        }
        try {
            float rate11 = Float.parseFloat(rate1);
            float rate12 = Float.parseFloat(rate2);
            return Float.compare(rate11, rate12);
        } catch (Exception e) {
            // unparsable rates count as equal
        }
        return 0;
    }
}

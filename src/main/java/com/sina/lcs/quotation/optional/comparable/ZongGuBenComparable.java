/*
 * Orders entries ascending by getTotStock from the dyna quote.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 总股本(万股)
 * 股本：股东对公司的法定所有权。它把公司划分为若干股权，每一股为一单位。股东依其持有的股份数享受权益和承担义务。
 */
public class ZongGuBenComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // Entries without a model, stockInfo or dyna compare as 0.0, so they come before any entry
        // with a positive share count.
        return Double.compare(o1 != null && o1.stockInfo != null && o1.stockInfo.getDyna() != null ? o1.stockInfo.getDyna().getTotStock() : 0.0,
                o2 != null && o2.stockInfo != null && o2.stockInfo.getDyna() != null ? o2.stockInfo.getDyna().getTotStock() : 0.0);
    }
}

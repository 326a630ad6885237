/*
 * Orders entries ascending by the committee value on their dyna quote, so the most negative ratios
 * come first.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 委比</br>
 * 委比=（委买手数-委卖手数）/（委买手数+委卖手数）*100%，用于衡量一段时间买卖盘相对强度，取值范围在-100%～+100%。委比为正值大，说明买盘比卖盘强劲；委比为负值大，说明卖盘比买气大。
 */
public class WeiBiStockComparable implements Comparator<MOptionalModel> {
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        // A missing model, stockInfo or dyna yields 0.0, which places such entries among those
        // with a balanced ratio.
        double rate1 = o1 != null && o1.stockInfo != null && o1.stockInfo.getDyna() != null ? o1.stockInfo.getDyna().getCommittee() : 0.0f;
        double rate2 = o2 != null && o2.stockInfo != null && o2.stockInfo.getDyna() != null ? o2.stockInfo.getDyna().getCommittee() : 0.0f;
        return Double.compare(rate1, rate2);
    }
}

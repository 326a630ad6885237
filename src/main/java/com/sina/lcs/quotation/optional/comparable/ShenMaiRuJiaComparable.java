/*
 * Comparator that orders MOptionalModel rows ascending by the last entry of the dyna buy-price
 * list.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;
import java.util.List;

/**
 * 深买入价格
 */
public class ShenMaiRuJiaComparable implements Comparator<MOptionalModel> {
    //    深买入价格
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        double d1 = 0d;
        // A null model, stockInfo, dyna or list, or an empty list, keeps the key at 0d, so those
        // rows sort with zero prices.
        if (o1!=null&&o1.stockInfo!=null&&o1.stockInfo.getDyna()!=null&&o1.stockInfo.getDyna().getBuyPrice()!=null&&o1.stockInfo.getDyna().getBuyPrice().size()!=0){
            List<Double> sellPrice = o1.stockInfo.getDyna().getBuyPrice();
            // The last element is used. For example, [9.8, 9.9, 10.0] gives the key 10.0.
            d1 =sellPrice.get(o1.stockInfo.getDyna().getBuyPrice().size()-1);
        }
        double d2 = 0d;
        if (o2!=null&&o2.stockInfo!=null&&o2.stockInfo.getDyna()!=null&&o2.stockInfo.getDyna().getBuyPrice()!=null&&o2.stockInfo.getDyna().getBuyPrice().size()!=0){
            List<Double> sellPrice = o2.stockInfo.getDyna().getBuyPrice();
            d2 =sellPrice.get(o2.stockInfo.getDyna().getBuyPrice().size()-1);
        }
        return Double.compare(d1,d2);
    }
}

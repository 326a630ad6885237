/*
 * Comparator that orders MOptionalModel rows ascending by the last entry of the dyna buy-volume
 * list.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;
import java.util.List;

/**
 * 深买入量
 */
public class ShenMaiRuLiangComparable implements Comparator<MOptionalModel> {
    //    深买入量
    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        double d1 =0d;
        // A null model, stockInfo, dyna or list, or an empty list, leaves the key at 0d, grouping
        // those rows with zero volumes.
        if (o1!=null&&o1.stockInfo!=null&&o1.stockInfo.getDyna()!=null&&o1.stockInfo.getDyna().getBuyVolume()!=null&&o1.stockInfo.getDyna().getBuyVolume().size()!=0){
            List<Long> sellPrice = o1.stockInfo.getDyna().getBuyVolume();
            // The last Long is unboxed and widened to double. For example, [300, 50, 800] gives
            // 800.0.
            d1 =sellPrice.get(o1.stockInfo.getDyna().getBuyVolume().size()-1);
        }
        double d2 =0d;
        if (o2!=null&&o2.stockInfo!=null&&o2.stockInfo.getDyna()!=null&&o2.stockInfo.getDyna().getBuyVolume()!=null&&o2.stockInfo.getDyna().getBuyVolume().size()!=0){
            List<Long> sellPrice = o2.stockInfo.getDyna().getBuyVolume();
            d2 =sellPrice.get(o2.stockInfo.getDyna().getBuyVolume().size()-1);
        }
        return Double.compare(d1,d2);
    }
}

/*
 * Comparator that orders MOptionalModel rows by the drift_date string parsed as a float, treating
 * a null or empty string as 0.
 */
package com.sina.lcs.quotation.optional.comparable;

import android.text.TextUtils;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * 判断 波动涨跌大小
 */
public class StockFluctuationComparable implements Comparator<MOptionalModel> {

    @Override
    public int compare(MOptionalModel o1, MOptionalModel o2) {
        float result = 0;
        // If either model is null, the pair compares as equal and 0 is returned.
        if (o1 != null && o2 != null) {
            String dData = o1.getDrift_date();
            String pData2 = o2.getDrift_date();
            if (TextUtils.isEmpty(dData)){
                dData = "0";
            }
            if (TextUtils.isEmpty(pData2)){
                pData2 = "0";
            }try {
                // Float.compare's int result is kept in a float and cast back on return. For
                // example, "1.5" against "" becomes 1.5 versus 0, giving a positive result. Text
                // that Float.parseFloat rejects makes the pair compare equal.
                result = Float.compare(Float.parseFloat(dData),Float.parseFloat(pData2));
            }catch (Exception e){
                result = 0;
            }
        }
        return (int) result;
    }
}

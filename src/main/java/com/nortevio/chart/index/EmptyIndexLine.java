/*
 * Acts as an indicator that draws nothing. With a null config, getIndexValues returns an empty
 * array, and no method here fills indexData, so isComputed stays false and getLine returns null
 * for any key.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

public class EmptyIndexLine extends BaseIndexLine {

    /**
     * Package-private, so only code in this package can create one.
     */
    EmptyIndexLine() {
        super(null);
    }

    @Override
    protected int[] getLineColors() {
        return new int[0];
    }

    @Override
    protected void computeIndexData(List<QuoteData> quotes, int fromIndex, int toIndex) {

    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> quotes, int fromIndex, int toIndex) {

    }

    @Override
    public void computeIndexData(List<QuoteData> quotes,
                                 String market,
                                 String contractCode,
                                 LineType lineType,
                                 KlineServiceType klineServiceType) {

    }

}

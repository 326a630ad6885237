package com.sina.lcs.view;

import android.content.Context;

/**
 * The Hong Kong indices of a stock page's bottom bar.
 */
public class HKIndexesAvgLineViewHolder extends IndexesAvgLineViewHolder {

    /**
     * NAMES, MARKET and SYMBOLS are parallel by index.
     */
    public static final String[] NAMES = {"恒生指数", "国企指数", "红筹指数"};
    private static final String[] MARKET = {"HK", "HK", "HK"};
    private static final String[] SYMBOLS = {"HSI", "HSCEI", "HSCCI"};

    public HKIndexesAvgLineViewHolder(Context context, OnUpdateSelectedPageListener listener) {
        super(context, NAMES, categoryInfos(NAMES, MARKET, SYMBOLS), listener);
    }
}

package com.sina.lcs.view;

import android.content.Context;

/**
 * The Shanghai and Shenzhen indices of a stock page's bottom bar.
 */
public class HSIndexesAvgLineViewHolder extends IndexesAvgLineViewHolder {

    /**
     * NAMES, MARKET and SYMBOLS are parallel by index.
     */
    public static final String[] NAMES = {"上证指数", "深证成指"};
    private static final String[] MARKET = {"SH", "SZ"};
    private static final String[] SYMBOLS = {"000001", "399001"};

    public HSIndexesAvgLineViewHolder(Context context, OnUpdateSelectedPageListener listener) {
        super(context, NAMES, categoryInfos(NAMES, MARKET, SYMBOLS), listener);
    }
}

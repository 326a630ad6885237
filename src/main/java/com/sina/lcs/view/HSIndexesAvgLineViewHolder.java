package com.sina.lcs.view;

import android.content.Context;

import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.stock_chart.model.CategoryInfo;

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
        super(context, NAMES, getCategoryInfos(), listener);
    }

    private static CategoryInfo[] getCategoryInfos() {
        CategoryInfo[] categoryInfos = new CategoryInfo[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            Stock stock = new Stock();
            stock.name = NAMES[i];
            stock.market = MARKET[i];
            stock.symbol = SYMBOLS[i];
            categoryInfos[i] = CategoryInfo.buildCategoryByStock(stock);
        }
        return categoryInfos;
    }
}

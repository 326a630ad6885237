package com.sina.lcs.view;

import android.content.Context;

import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.stock_chart.model.CategoryInfo;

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

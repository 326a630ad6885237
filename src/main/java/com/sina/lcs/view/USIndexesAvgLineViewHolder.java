/*
 * Supplies the base index holder with three fixed US ETF instruments, building one CategoryInfo
 * per entry from parallel name, market and symbol arrays.
 */
package com.sina.lcs.view;

import android.content.Context;

import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.stock_chart.model.CategoryInfo;

public class USIndexesAvgLineViewHolder extends IndexesAvgLineViewHolder {

    public static final String[] NAMES = {"道琼斯ETF", "标普500ETF", "纳斯达克ETF"};
    private static final String[] MARKET = {"AMEX", "AMEX", "NASDAQ"};
    private static final String[] SYMBOLS = {"DIA", "SPY", "QQQ"};


    public USIndexesAvgLineViewHolder(Context context, OnUpdateSelectedPageListener listener) {
        super(context, NAMES, getCategoryInfos(), listener);
    }


    private static CategoryInfo[] getCategoryInfos() {
        // The three arrays are read at the same index, so they must keep the same length and
        // order; NAMES sets the count.
        CategoryInfo[] categoryInfos = new CategoryInfo[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            Stock stock = new Stock();
            stock.name = NAMES[i];
            stock.market = MARKET[i];
            stock.symbol = SYMBOLS[i];
            CategoryInfo category = CategoryInfo.buildCategoryByStock(stock);
            // Type 2, the instrument and its market are set explicitly on top of what
            // buildCategoryByStock derives from the stock.
            category.type = 2;
            category.setInstrument(SYMBOLS[i]);
            category.setMarketOfInstrument(MARKET[i]);
            categoryInfos[i] = category;
        }
        return categoryInfos;
    }
}

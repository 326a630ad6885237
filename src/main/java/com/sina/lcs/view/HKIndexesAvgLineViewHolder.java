package com.sina.lcs.view;

import android.content.Context;

import com.sina.lcs.stock_chart.db.ConvertDataHelper;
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

    /**
     * The quote socket names the HK indices HKIDX/.HSI, .HSCE, .HSCC.
     */
    private static CategoryInfo[] getCategoryInfos() {
        CategoryInfo[] categoryInfos = categoryInfos(NAMES, MARKET, SYMBOLS);
        for (CategoryInfo info : categoryInfos) {
            String[] marketInstrument = ConvertDataHelper.getHKIndexMarketInstrument(info.getInstrument());
            info.setMarketOfInstrument(marketInstrument[0]);
            info.setInstrument(marketInstrument[1]);
        }
        return categoryInfos;
    }
}

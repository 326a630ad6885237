package com.sina.lcs.quotation.optional.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's watchlist news: how many stocks are watched, the signals per stock, the banner image.
 */
public class NStockInformationModel implements Serializable {
    public int stock_num;
    public String banner_image;
    public String symbol;
    public List<NStockAnalysisModel> data;

    public int getStock_num() {
        return stock_num;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<NStockAnalysisModel> getData() {
        return data;
    }
}

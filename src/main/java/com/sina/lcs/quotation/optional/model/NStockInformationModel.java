package com.sina.lcs.quotation.optional.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's watchlist news: how many stocks are watched, the signals per stock, the banner image.
 */
public class NStockInformationModel implements Serializable {
    public int stock_num;
    public BannerImage banner_image;
    public String symbol;
    public List<NStockAnalysisModel> data;

    public int getStock_num() {
        return stock_num;
    }

    public BannerImage getBanner_image() {
        return banner_image;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<NStockAnalysisModel> getData() {
        return data;
    }

    /** The floating banner: its picture and where a tap leads. */
    public static class BannerImage implements Serializable {
        public String image;
        public NRouter router;

        public String getImage() {
            return image;
        }

        public NRouter getRouter() {
            return router;
        }
    }
}

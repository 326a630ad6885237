package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * An answer of the quote API (see api/CommonApi): the stock-picking entry's page address and how
 * often it was opened (StockSelectorVH shows it).
 */
public class StockSelectorModel implements Serializable {
    private String url;
    private int click_num;

    public String getUrl() {
        return url;
    }

    public int getClick_num() {
        return click_num;
    }
}

package com.sina.lcs.quotation.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a stock rank list: its rows, page and page count, and the list's title, description
 * (item) and update time.
 */
public class NPageStockModel implements Serializable {
    public List<NStockModel> data;
    public int page;
    public int pages;
    public String title;
    public String item;
    public String update_time;

    public List<NStockModel> getData() {
        return data;
    }
}

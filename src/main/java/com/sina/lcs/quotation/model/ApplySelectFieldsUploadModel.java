package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * One column of the watchlist as the user arranged it: its field, whether it is shown, and its place.
 */
public class ApplySelectFieldsUploadModel implements Serializable {
    public String field;
    public int is_selected;
    public int sort;

    public void setField(String field) {
        this.field = field;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

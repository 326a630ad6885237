package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * One column of the watchlist table: its field key, the name shown, and whether the user shows it
 * (1) or hides it (0), and whether it is fixed (is_disabled 1).
 */
public class HeaderFields implements Serializable {
    public String field;
    public String name;
    public int is_selected;
    public int is_disabled;

    public String getField() {
        return field;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public int getIs_disabled() {
        return is_disabled;
    }
}

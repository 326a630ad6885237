package com.sina.lcs.quotation.optional.model;

import java.io.Serializable;
import java.util.List;

/**
 * A watched stock's state from the server: trading status and its text, its tags, and its change
 * over the last week, month and year.
 */
public class NStockStatus implements Serializable {
    public String symbol;
    public String status;
    public String status_text;
    public List<Object> tags;
    public float w_close;
    public float m_close;
    public float y_close;

    public String getSymbol() {
        return symbol;
    }

    public List<Object> getTags() {
        return tags;
    }
}

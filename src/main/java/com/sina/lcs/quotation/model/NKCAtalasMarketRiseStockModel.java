/*
 * Wraps the rank's list in one field; getData returns that list itself, not a copy, or null until
 * setData has run.
 */
package com.sina.lcs.quotation.model;

import java.util.List;
import java.io.Serializable;

/**
 * One STAR market rank: its stocks, best first.
 */
public class NKCAtalasMarketRiseStockModel implements Serializable {
    private List<NKCAtalasMarketRiseDataStockModel> data;

    public List<NKCAtalasMarketRiseDataStockModel> getData() {
        return data;
    }

    public void setData(List<NKCAtalasMarketRiseDataStockModel> data) {
        this.data = data;
    }
}

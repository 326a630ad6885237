package com.sina.lcs.quotation.model;

import java.util.List;
import java.io.Serializable;

/**
 * A page of companies in the STAR listing progress (starMarketProgress, or part of starMarket).
 */
public class NKCAtalasProgressStockModel implements Serializable {
    private List<NKCAtalasProgressDataStockModel> data;

    public List<NKCAtalasProgressDataStockModel> getData() {
        return data;
    }

    public void setData(List<NKCAtalasProgressDataStockModel> data) {
        this.data = data;
    }
}

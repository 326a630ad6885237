package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * The STAR market answer (starMarket): by type, the listing atlas (1), the market ranks (2) or the
 * latest listing progress (4).
 */
public class NKCAtalasStockModel implements Serializable {
    private NHSAtalasStockModel atlas;
    private NKCAtalasMarketStockModel market;
    private NKCAtalasProgressStockModel progress;

    public NHSAtalasStockModel getAtlas() {
        return atlas;
    }

    public void setAtlas(NHSAtalasStockModel atlas) {
        this.atlas = atlas;
    }

    public NKCAtalasMarketStockModel getMarket() {
        return market;
    }

    public void setMarket(NKCAtalasMarketStockModel market) {
        this.market = market;
    }

    public NKCAtalasProgressStockModel getProgress() {
        return progress;
    }

    public void setProgress(NKCAtalasProgressStockModel progress) {
        this.progress = progress;
    }
}

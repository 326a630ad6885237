/*
 * Holds five levels of bid and ask prices and volumes for one quote. Each setter copies the first
 * five entries of a list into the numbered fields. The two volume setters also keep a five-level
 * total in wp and np.
 */
package com.nortevio.chart.entity;

import java.util.List;

public class QuoteGradeData {
    public float wp;
    public float np;
    public float prePrice;

    public float buyPrice1;
    public float buyPrice2;
    public float buyPrice3;
    public float buyPrice4;
    public float buyPrice5;
    public float sellPrice1;
    public float sellPrice2;
    public float sellPrice3;
    public float sellPrice4;
    public float sellPrice5;
    public long buyVolume1;
    public long buyVolume2;
    public long buyVolume3;
    public long buyVolume4;
    public long buyVolume5;
    public long sellVolume1;
    public long sellVolume2;
    public long sellVolume3;
    public long sellVolume4;
    public long sellVolume5;

    /**
     * The list must hold at least five entries, or get throws IndexOutOfBoundsException. Each
     * Double is narrowed to float.
     */
    public void setBuyPrice(List<Double> buyList) {
        this.buyPrice1 = buyList.get(0).floatValue();
        this.buyPrice2 = buyList.get(1).floatValue();
        this.buyPrice3 = buyList.get(2).floatValue();
        this.buyPrice4 = buyList.get(3).floatValue();
        this.buyPrice5 = buyList.get(4).floatValue();
    }

    /**
     * Despite its parameter name, this fills the sell levels. It has the same five-entry
     * precondition as setBuyPrice.
     */
    public void setSellPrice(List<Double> buyList) {
        this.sellPrice1 = buyList.get(0).floatValue();
        this.sellPrice2 = buyList.get(1).floatValue();
        this.sellPrice3 = buyList.get(2).floatValue();
        this.sellPrice4 = buyList.get(3).floatValue();
        this.sellPrice5 = buyList.get(4).floatValue();
    }

    public void setBuyVolume(List<Long> volume) {
        this.buyVolume1 = volume.get(0);
        this.buyVolume2 = volume.get(1);
        this.buyVolume3 = volume.get(2);
        this.buyVolume4 = volume.get(3);
        this.buyVolume5 = volume.get(4);
        // The five long volumes are summed and then stored as a float. For example,
        // 100+200+300+400+500 gives 1500.0f. Totals above 2^24 (16,777,216) are rounded to the
        // nearest representable float.
        this.wp = this.buyVolume1 + this.buyVolume2 + this.buyVolume3 + this.buyVolume4 + this.buyVolume5;
    }

    public void setSellVolume(List<Long> volume) {
        this.sellVolume1 = volume.get(0);
        this.sellVolume2 = volume.get(1);
        this.sellVolume3 = volume.get(2);
        this.sellVolume4 = volume.get(3);
        this.sellVolume5 = volume.get(4);
        // Sell-side total built the same way as wp. It is recomputed only when setSellVolume runs.
        this.np = this.sellVolume1 + this.sellVolume2 + this.sellVolume3 + this.sellVolume4 + this.sellVolume5;
    }
}

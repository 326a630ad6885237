package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * The trend-signal stock lists: MACD golden cross (macd_jc) and divergence (macd_bdl), KDJ golden
 * cross (kdj_jc) and divergence (kdj_bdl), a page of rows each.
 */
public class NShapeStock implements Serializable {
    public NPageStockModel macd_jc;
    public NPageStockModel macd_bdl;
    public NPageStockModel kdj_jc;
    public NPageStockModel kdj_bdl;
}

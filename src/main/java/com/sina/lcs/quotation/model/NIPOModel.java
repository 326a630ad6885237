package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * The new-stock lists: listing performance (now), limit-ups in a row (up_sum), limit-up rate
 * (up_rate) and those below their issue price (tumble_publish_price), a page of rows each.
 */
public class NIPOModel implements Serializable {
    public NPageStockModel now;
    public NPageStockModel up_sum;
    public NPageStockModel up_rate;
    public NPageStockModel tumble_publish_price;
}

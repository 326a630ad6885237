package com.sina.lcs.lcs_quote_service.astock.model;

import java.util.List;

/**
 * The buy/sell point analysis of one stock (buySellPointList): its latest points, type 1 a buy
 * and any other a sell, and the record text shown under them.
 */
public class BSPointViewModel {
    public List<BSPoint> buy_sell_ponits;
    public String record;

    /**
     * One buy or sell point: its time in millis and its price as text.
     */
    public static class BSPoint {
        public long optiontime;
        public String price;
        public int type;

        public long getOptiontime() {
            return optiontime;
        }
    }
}

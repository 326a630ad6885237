package com.pelrezo.framework.model;

import java.io.Serializable;

/**
 * One level of the order book shown by the trade form: its name, price and volume, and the
 * previous close the price is coloured against.
 */
public class MTradeBuySellModel implements Serializable {
    /** The levels as the form fills them from a quote: five bids, then five asks. */
    public static final String[] TRADE_NAMES = {"买一", "买二", "买三", "买四", "买五", "卖一", "卖二", "卖三", "卖四", "卖五"};
    /** The levels in the order they are shown: asks from the fifth down, then bids. */
    public static final String[] TRADE_NAMES_NEW = {"卖五", "卖四", "卖三", "卖二", "卖一", "买一", "买二", "买三", "买四", "买五"};

    public String trade_name;
    public String trade_price;
    public String trade_amount;
    public String yesterday_closing_price;

    public MTradeBuySellModel() {
    }

    public MTradeBuySellModel(String trade_name, String trade_price, String trade_amount) {
        this.trade_name = trade_name;
        this.trade_price = trade_price;
        this.trade_amount = trade_amount;
    }
}

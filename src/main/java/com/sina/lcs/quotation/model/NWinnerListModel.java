package com.sina.lcs.quotation.model;

import java.io.Serializable;
import java.util.List;

/**
 * The dragon-tiger list (龙虎榜) of a trading day, an answer of the quote API (see api/CommonApi):
 * its date and the brokers' seats that bought and sold most.
 */
public class NWinnerListModel implements Serializable {
    public String tdate;
    public List<NBrokerTradeModel> buy;
    public List<NBrokerTradeModel> sell;

    /**
     * A broker's seat: its name and code, how many stocks it traded, its buy or sell amount with
     * the amount's unit, and whether it is on the "buy" or the "sell" side.
     */
    public static class NBrokerTradeModel implements Serializable {
        public String company_name;
        public String company_code;
        public int stock_num;
        public String buy_price;
        public String buy_unit;
        public String sell_price;
        public String sell_unit;
        public String type;
    }
}

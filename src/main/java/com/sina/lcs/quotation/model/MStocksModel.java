/*
 * Holds one stock entry inside a watchlist group as it arrives with its list, with public fields
 * for symbol, name, prices, drift data and trading state.
 */
package com.sina.lcs.quotation.model;

import java.io.Serializable;

public class MStocksModel implements Serializable {

    public String symbol;


    public String getSymbol() {
        return symbol;
    }

    public String instrument;

    public String type_text;

    public int stockScore;

    public int stockScoreType;

    public long browseTime;

    /**
     * Covers only symbol, name, code, state, drift and price fields; instrument, scores, type,
     * browseTime, market and is_td are left out.
     */
    @Override
    public String toString() {
        return "MStocksModel{" +
                "symbol='" + symbol + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", state_type='" + state_type + '\'' +
                ", drift_rate='" + drift_rate + '\'' +
                ", drift_date='" + drift_date + '\'' +
                ", all_rate='" + all_rate + '\'' +
                ", cur_price='" + cur_price + '\'' +
                ", Pre_cl_pri='" + Pre_cl_pri + '\'' +
                ", state_code='" + state_code + '\'' +
                '}';
    }






    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    private String market;

    public String name;
    public String code;
    public String state_code;//00代表正常交易
    public int type = 1;//1是普通股票，2是基金
    public String cur_price;
    public String Pre_cl_pri;
    public String drift_date;
    public String drift_rate;
    public int state_type;//股票状态：1交易、2停牌、3盘中停牌、4节假日、5上市前，6退市
    public String all_rate;

    private int is_td;

    public void setIs_td(int is_td) {
        this.is_td = is_td;
    }

    /**
     * Returns true for any positive is_td: 1 gives true, while 0 or a negative value gives false.
     * Because is_td is an int, it reads false when never set.
     */
    public boolean isTD() {
        return is_td > 0;
    }

}

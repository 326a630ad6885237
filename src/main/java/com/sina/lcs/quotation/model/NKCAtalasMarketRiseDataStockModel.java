package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * A stock of a STAR market rank: name, code ("688981") and symbol with its market ("sh688981");
 * prices come live from the quote socket.
 */
public class NKCAtalasMarketRiseDataStockModel implements Serializable {
    private String name;
    private String code;
    private String symbol;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}

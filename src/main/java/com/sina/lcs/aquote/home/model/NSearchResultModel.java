package com.sina.lcs.aquote.home.model;

import java.io.Serializable;

/**
 * One search result: a stock ("symbol", with its market and whether it is in the watchlist), a plate ("plate") or a
 * fund; id is the symbol or the plate's code.
 */
public class NSearchResultModel implements Serializable {
    public String id;
    public String code;
    public String name;
    public String market;
    public String type;
    public String type_text;
    public int is_option;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_text() {
        return type_text;
    }

    public int getIs_option() {
        return is_option;
    }

    public void setIs_option(int is_option) {
        this.is_option = is_option;
    }
}

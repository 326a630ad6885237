package com.sina.lcs.lcs_quote_service.model;

import java.io.Serializable;

/**
 * A Hong Kong market index (its code and name), as a tile of the quote list's index row hands it on.
 */
public class HKIndex implements Serializable {
    public String code;
    public String name;

    public HKIndex(String code, String name) {
        this.code = code;
        this.name = name;
    }
}

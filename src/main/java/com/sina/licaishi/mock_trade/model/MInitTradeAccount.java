package com.sina.licaishi.mock_trade.model;

import java.io.Serializable;

/**
 * The answer of initTradeAccount: the user's mock-trade account.
 */
public class MInitTradeAccount implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

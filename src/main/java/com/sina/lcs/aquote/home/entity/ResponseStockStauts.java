package com.sina.lcs.aquote.home.entity;

/**
 * Whether the user's watchlist has news to show: status "1" shows the animated hint above the list.
 */
public class ResponseStockStauts {
    public String status;

    public String getStatus() {
        return status;
    }
}

package com.sina.lcs.aquote.home.model;

/**
 * The Shanghai Gold Exchange's gold deferred contract Au(T+D), as the TD quotes page opens its detail page.
 */
public class GoldTDStock extends TDStock {
    public GoldTDStock() {
        super("Au(T+D)", "Au(T+D)", "黄金(T+D)", "SGE", "Au(T+D)");
    }
}

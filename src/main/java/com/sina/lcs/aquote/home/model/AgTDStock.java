package com.sina.lcs.aquote.home.model;

/**
 * The Shanghai Gold Exchange's silver deferred contract Ag(T+D), as the TD quotes page opens its detail page.
 */
public class AgTDStock extends TDStock {
    public AgTDStock() {
        super("Ag(T+D)", "Ag(T+D)", "白银(T+D)", "SGE", "Ag(T+D)");
    }
}

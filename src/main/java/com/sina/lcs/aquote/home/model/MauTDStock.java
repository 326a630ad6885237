package com.sina.lcs.aquote.home.model;

/**
 * The Shanghai Gold Exchange's mini gold deferred contract mAu(T+D), as the TD quotes page opens its detail page.
 */
public class MauTDStock extends TDStock {
    public MauTDStock() {
        super("mAu(T+D)", "mAu(T+D)", "mAu(T+D)", "SGE", "mAu(T+D)");
    }
}

package com.sina.lcs.aquote.home.model;

/**
 * A stock named in a news-flash item.
 */
public class SymbolsModel {
    public String code;
    public String name;
}

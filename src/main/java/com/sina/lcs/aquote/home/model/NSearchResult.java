package com.sina.lcs.aquote.home.model;

/**
 * Answer of the quote server's stock search (search); one page of results under data.
 */
public class NSearchResult {
    public SearchResultData data;
}

package com.sina.lcs.aquote.home.model;

/**
 * Answer of the quote server's stock search (search); nothing reads its fields yet.
 */
public class NSearchResult {
}

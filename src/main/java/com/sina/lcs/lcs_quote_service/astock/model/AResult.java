package com.sina.lcs.lcs_quote_service.astock.model;

/**
 * Answer of the A-share quote server's POST queries (curhq/…): code 0 for success, its message and data.
 */
public class AResult<T> {
    public int Code;
    public String Msg;
    public T Data;
}

package com.sina.lcs.lcs_quote_service.model;

/**
 * An answer of the quote news API: its code, message and data.
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;
}

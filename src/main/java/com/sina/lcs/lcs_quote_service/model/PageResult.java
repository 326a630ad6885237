package com.sina.lcs.lcs_quote_service.model;

/**
 * One page of a list query: code 0 for success, its message and the page's data.
 */
public class PageResult<T> {
    public int code;
    public String msg;
    public T data;
}

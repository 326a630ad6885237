package com.sina.lcs.quotation.optional.model;

/**
 * The envelope of the watchlist API: code 0 is success, data the answer.
 */
public class NResult<T> {
    public int code;
    public String msg;
    public int is_login;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}

package com.sina.lcs.lcs_quote_service.model;

/**
 * The reply of the quote HTTP APIs: code 0 is success, message says why not, data is the answer.
 */
public class FdResult<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }
}

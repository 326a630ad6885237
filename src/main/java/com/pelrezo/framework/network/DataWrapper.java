package com.pelrezo.framework.network;

import com.pelrezo.framework.network.httpserver.BaseWrapper;

/**
 * Common server reply {"code":"0","msg":"","is_login":1,"data":{}}; code "0" is success.
 */
public class DataWrapper<T> implements BaseWrapper<T> {
    public String code;
    public String msg;
    /**
     * 0 means the server no longer sees a login; a reply without the field counts as logged in.
     */
    public int is_login = 1;
    public T data;

    @Override
    public int isLogin() {
        return is_login;
    }

    @Override
    public int errorCode() {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public String errorMsg() {
        return msg;
    }

    @Override
    public boolean isSuccessful() {
        return "0".equals(code);
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }
}

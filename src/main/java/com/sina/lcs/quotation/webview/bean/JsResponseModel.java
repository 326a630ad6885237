package com.sina.lcs.quotation.webview.bean;

/**
 * The app's answer to a page's call: the call's token and what it returns.
 */
public class JsResponseModel<T> {
    private int token;
    private T ret;

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public T getRet() {
        return ret;
    }

    public void setRet(T ret) {
        this.ret = ret;
    }
}

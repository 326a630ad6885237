package com.sina.lcs.quotation.webview.bean;

/**
 * The app's cookies for its web pages, as one JSON object text.
 */
public class CookieModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

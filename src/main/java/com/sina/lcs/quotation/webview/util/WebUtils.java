package com.sina.lcs.quotation.webview.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;

/**
 * Calls into the page: LcsBridge.callByNative with the answer to one of the page's calls (its
 * token and what it returns), and the page's functions that reload its watchlist state.
 */
public class WebUtils {

    public static void lcsBrigeCallByNative(WebView webView, String json) {
        if (webView != null) {
            webView.loadUrl("javascript:LcsBridge.callByNative(" + json + ")");
        }
    }

    public static void lcsBrigeCallByNative(WebView webView, String token, String ret) {
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("ret", ret);
        lcsBrigeCallByNative(webView, json.toJSONString());
    }

    /**
     * @param actionName the native event the page registered for, empty for a plain answer
     */
    public static void lcsBrigeCallByNative(WebView webView, String actionName, String token, String ret) {
        JSONObject json = new JSONObject();
        json.put("actionName", actionName);
        json.put("token", token);
        json.put("ret", ret);
        lcsBrigeCallByNative(webView, json.toJSONString());
    }

    /**
     * Has the page run its reload function (named by the page) after the watchlist changed.
     */
    public static void reloadAddStockStatus(WebView webView, String callback) {
        if (webView != null && !TextUtils.isEmpty(callback)) {
            webView.loadUrl("javascript:" + callback + "()");
        }
    }

    /**
     * Answers the page's add-stock call: the stock is in the watchlist now.
     */
    public static void reloadAddStockStatusForAi(WebView webView, String token) {
        lcsBrigeCallByNative(webView, token, "1");
    }
}

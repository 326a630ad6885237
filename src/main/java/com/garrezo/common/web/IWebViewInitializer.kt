/*
 * Describes what a web host must supply: a start URL, an optional handle listener and the WebView.
 */
package com.garrezo.common.web

interface IWebViewInitializer {
    fun initWebViewUrl(): String?

    fun initWebViewHandleListener(): SylWebViewHandle.WebViewHandleListener?

    fun <T : InsWebView> getWebView(): T?
}

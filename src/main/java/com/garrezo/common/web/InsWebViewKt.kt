@file:JvmName("InsWebViewKt")

package com.garrezo.common.web

import android.content.Context
import com.garrezo.lib.hijack.HostHijack

/**
 * The first %s is the BxBridge method name, the second the raw argument.
 */
const val JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:BxBridge.%s(%s);"

fun getFixedContext(context: Context): Context {
    return context
}

/**
 * Loads url after HostHijack has moved it to the selected environment (or to the app.server setting).
 */
fun loadHijackUrl(webView: InsWebView, url: String) {
    webView.loadUrl(HostHijack.handleUrl(url))
}

/**
 * As loadHijackUrl, with the session cookies (a JSON object of name to value) set for the loaded URL first.
 */
fun loadHijackUrl(webView: InsWebView, url: String, cookieJson: String) {
    val hijackUrl = HostHijack.handleUrl(url)
    webView.synCookies(cookieJson, hijackUrl)
    webView.loadUrl(hijackUrl)
}

/**
 * Sets the session cookies again for the current page and reloads it.
 */
fun reLoadHijackUrl(webView: InsWebView, cookieJson: String) {
    webView.synCookies(cookieJson, webView.url)
    webView.reload()
}

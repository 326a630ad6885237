/*
 * A WebView that sets session cookies and passes messages from native code to page scripts.
 * synCookies turns a JSON object into cookies for a URL. callHandler wraps data in a WebJsMessage,
 * which is either sent at once or held in startupMessage until handlePendingMessages runs. Sending
 * a message calls a method on the page's BxBridge object through evaluateJavascript. The top-level
 * helpers rewrite URLs through HostHijack and set cookies for the rewritten URL before loading it.
 */
package com.garrezo.common.web

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import java.net.URI
import org.json.JSONObject
import com.garrezo.lib.hijack.HostHijack

open class InsWebView : WebView {

    /**
     * Every constructor passes the context through getFixedContext, which currently returns it
     * unchanged.
     */
    constructor(context: Context) : super(getFixedContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        getFixedContext(context),
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(getFixedContext(context), attrs, defStyleAttr, defStyleRes)


    /**
     * Each key becomes a cookie. For example, data {"sid":"9"} first gives
     * sid=9;path=/;domain=<host of baseUrl>. A null or relative baseUrl, or bad JSON, throws
     * inside the try block. That error is only printed, and any cookies set before the failure
     * remain.
     */
    fun synCookies(data: String, baseUrl: String?) {
        // Before Lollipop, CookieSyncManager must exist before cookies are set and synced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context)
        }
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        try {
            val uri: URI = URI(baseUrl)
            val domain: String = uri.host
            val jdata = JSONObject(data)
            val its: Iterator<String> = jdata.keys()
            while (its.hasNext()) {
                val key = its.next()
                val value: String = jdata.optString(key)
                cookieManager.setCookie(baseUrl, "${key}=${value};path=/;domain=${domain}")
                // This second copy uses a fixed leading-dot domain, which also matches its
                // subdomains.
                cookieManager.setCookie(baseUrl, "${key}=${value};path=/;domain=.portal.example")
            }
            // Flushing or syncing writes the cookies to storage before the next load reads them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * No method in this class sets this flag. While it is false, queueMessage only buffers
     * messages.
     */
    var pageLoaded = false
    private val startupMessage: MutableList<WebJsMessage> = ArrayList()
    /**
     * Sends buffered messages in the order they were added, then empties the buffer.
     */
    fun handlePendingMessages() {
        for (m in startupMessage) {
            dispatchMessage(m)
        }
        startupMessage.clear()
    }

    // Messages carrying the access token skip the queue and go out immediately
    private fun queueMessage(m: WebJsMessage) {
        // This is a plain text search of the data, so any payload that contains the phrase skips
        // the queue.
        if (m.data.contains("access-token")) {
            dispatchMessage(m)
        } else {
            startupMessage.add(m)
            // When the page is already loaded, the new message is appended first and then the
            // whole buffer is sent, so it keeps its order behind earlier messages.
            if (pageLoaded) {
                handlePendingMessages()
            }
        }

    }

    private fun dispatchMessage(m: WebJsMessage) {

        // The data is inserted raw. For example, handler callByNative with data {"a":1} gives
        // javascript:BxBridge.callByNative({"a":1});, so the data must already be a valid
        // JavaScript expression.
        val script = String.format(JS_HANDLE_MESSAGE_FROM_JAVA, m.handlerName, m.data)
        Log.e("JS", "execute script------" + m.handlerName)
        evaluateJavascript(script) { value ->

            Log.e("js return", value)
        }
    }


    /**
     * Messages go to BxBridge.callByNative unless a handler name is given.
     */
    fun callHandler(data: String, handlerName: String = "callByNative") {
        val message = WebJsMessage(handlerName, data)
        queueMessage(message)

    }


}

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
    // The URL is rewritten first, so the cookies are set for the host that is actually loaded, and
    // they are in place before the request starts.
    val hijackUrl = HostHijack.handleUrl(url)
    webView.synCookies(cookieJson, hijackUrl)
    webView.loadUrl(hijackUrl)
}

/**
 * Sets the session cookies again for the current page and reloads it.
 */
fun reLoadHijackUrl(webView: InsWebView, cookieJson: String) {
    // If no page has loaded yet, url is null. synCookies then catches the failure, and the reload
    // still runs.
    webView.synCookies(cookieJson, webView.url)
    webView.reload()
}

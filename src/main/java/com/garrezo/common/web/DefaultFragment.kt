/*
 * A fixed web screen that builds a SonWebView and points it at a hard-coded start page. It gives
 * no layout and no handle listener. reload() loads that start URL again rather than the current
 * page.
 */
package com.garrezo.common.web

import android.content.Context
import android.os.Bundle
import android.view.View

class DefaultFragment : WebDelegateFragment() {
    override fun getWebLayout(): Any? {
        return null
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    /**
     * The unchecked cast works only when the caller's T is SonWebView or a supertype of it; any
     * other T fails with a ClassCastException where the result is used.
     */
    override fun <T : InsWebView> getWebView(): T {

        return SonWebView(requireContext()) as T
    }

    override fun initWebViewUrl(): String? {
        return "https://www.baidu.com/"
    }

    override fun initWebViewHandleListener(): SylWebViewHandle.WebViewHandleListener? {
        return null
    }

    fun reload() {
        loadUrl(initWebViewUrl())
    }
}

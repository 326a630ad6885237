/*
 * Builds a web view for a stock's trend page once the fragment's view has laid out. It hands that
 * view to the navigator's web-protocol setup, then loads a trend address that carries the current
 * stock symbol.
 */
package com.sina.lcs.quotation.fragment

import android.app.Activity
import android.view.ViewTreeObserver
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.licaishi.commonuilib.widget.webview.NewFixWebView
import com.pelrezo.framework.network.httpserver.AppHostHelper

class DkTrendLayoutListener(private val fragment: QuotationDetailFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first means this callback runs only once, so later layout passes don't
        // create and load another web view.
        fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        fragment.view?.context?.let {
            fragment.dkTrendWebView = NewFixWebView(it)

            QuotationHelper.getInstance().navigator.setWebProtocol(
                true, fragment.activity as Activity?, fragment.dkTrendWebView, null
            )

            val dkUrl = "http://quote.example/FE_vue_wap/trend.html#/trend?symbol=${fragment.mViewModel.stock.symbol}"
            // The address built above goes through the host interceptor before loading, and the
            // result is what the web view actually opens.
            fragment.dkTrendWebView!!.loadUrl(AppHostHelper.interceptUrl(dkUrl))
        }
    }
}

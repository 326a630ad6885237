package com.garrezo.common.web

/**
 * Tells WeChat H5 pay pages (the WeChat pay gateway's middle page) apart from the site's own pages.
 */
object WXH5PayHandler {
    fun isWXH5Pay(url: String?): Boolean {
        return url?.startsWith("https://wx.tenpay.com") == true
    }
}

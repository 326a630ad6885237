package com.garrezo.lib.utils

import android.content.Context
import android.webkit.CookieManager

/**
 * The app's web views keep their cookies in the platform CookieManager.
 */
object WebViewManager {

    fun clearCookie(context: Context) {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }
}

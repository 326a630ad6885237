package com.sina.lcs.quotation.util

import android.os.Bundle

/**
 * Arguments for the detail tabs, and the name of the stock whose detail page is open (for the
 * tracking of its tabs).
 */
object BundleHelper {
    @JvmStatic
    var stockName: String? = ""

    /**
     * @param title the tab's title, under "title"
     * @param keyValues keys and their values, in turn
     */
    @JvmStatic
    fun obtainArg(title: String, vararg keyValues: String?): Bundle {
        val bundle = Bundle()
        bundle.putString("title", title)
        var i = 0
        while (i + 1 < keyValues.size) {
            bundle.putString(keyValues[i], keyValues[i + 1])
            i += 2
        }
        return bundle
    }
}

package com.sina.lcs.quotation.fragment

import android.os.Bundle

private const val KEY_MARKET = "key_page"
const val SGT = "SZ"
const val HGT = "SH"

/**
 * market is HGT or SGT, stored under KEY_MARKET.
 */
fun buildHSTFragment(market: String): HSTQuotelistFragment {
    return HSTQuotelistFragment().apply {
        val args = Bundle()
        args.putString(KEY_MARKET, market)
        arguments = args
    }
}

@file:JvmName("PankouTopFragmentKt")

package com.sina.lcs.quotation.fragment

import android.os.Bundle

import com.sina.lcs.lcs_quote_service.fd.Stock

/**
 * The "stock" key equals HKPankouFragment.KEY_STOCK but is written as a literal here.
 */
fun buildPankouTopFragment(stock: Stock, categoryID: String): PankouTopFragment {
    return PankouTopFragment().apply {
        val bundle = Bundle()
        bundle.putParcelable("stock", stock)
        bundle.putString("categoryID", categoryID)
        arguments = bundle
    }
}

/*
 * Hands out new instances of two quotation screens typed as plain Fragment, so callers get a fresh
 * fragment on each call without referencing those classes.
 */
package com.garrezo.insurance.common.quotation

import androidx.fragment.app.Fragment

import com.sina.lcs.aquote.home.fragment.QuoteFragment
import com.sina.lcs.quotation.optional.ui.tab.NewMyStockTabFragment

object QuotationFragmentUtil {
    fun getQuoteFragment(): Fragment {
        return QuoteFragment()
    }

    fun getNewMyStockTabFragment(): Fragment {
        return NewMyStockTabFragment()
    }
}

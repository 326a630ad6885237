package com.sina.lcs.quotation.fragment

import android.os.Bundle
import com.sina.lcs.quotation.model.MarketType
import java.io.Serializable

private const val KEY_MARKET_TYPE = "key_page_type"

fun buildFragment(marketType: MarketType) = QuotationlistFragment().apply {
    val bundle = Bundle()
    // The cast requires MarketType to be Serializable, or it throws at runtime.
    bundle.putSerializable(KEY_MARKET_TYPE, marketType as Serializable)
    arguments = bundle
}

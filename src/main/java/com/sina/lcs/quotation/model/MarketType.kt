package com.sina.lcs.quotation.model

import java.io.Serializable

/**
 * The market a quote list shows, with the exchange code its requests carry.
 */
enum class MarketType(val exchange: String) : Serializable {
    CN("CN"),
    HK("HK"),
    US("US")
}

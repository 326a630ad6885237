package com.sina.lcs.quotation.optional.strategy

import android.widget.TextView
import com.sina.lcs.quotation.model.MOptionalModel

/**
 * How a watchlist row shows its price, change and the rate of the sort chosen.
 */
interface RateSortStrategy {
    fun onSort(priceView: TextView, limitView: TextView, rateView: TextView, model: MOptionalModel)
}

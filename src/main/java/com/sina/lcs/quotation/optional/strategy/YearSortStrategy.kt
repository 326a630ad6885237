/*
 * Year variant of BaseSortStrategy: it derives yearRate from the current price and
 * stock_status.y_close, and reports RECENT_YEAR as its sort tag.
 */
package com.sina.lcs.quotation.optional.strategy

import android.content.Context
import android.text.TextUtils

/**
 * @description：近一年涨跌幅排序
 */
class YearSortStrategy(val context: Context) : BaseSortStrategy() {

    override fun setSelfRate() {
        // Needs a usable price and a positive y_close, which keeps the divisor nonzero. The rate
        // is stored as a fraction, so price 9 over y_close 10 gives "-0.1"; otherwise yearRate is
        // left as it was.
        if (!TextUtils.isEmpty(optionModel?.cur_price) && optionModel?.cur_price != "null" && optionModel?.stock_status != null && (optionModel?.stock_status?.y_close?:0f) > 0) {
            val curPrice = optionModel?.cur_price!!.toFloat()
            val yClose = optionModel?.stock_status?.y_close ?: 0f
            optionModel?.yearRate = ((curPrice - yClose) / yClose).toString()
        }
    }

    override fun getSortTag(): String {
        return RateSortHelper.RECENT_YEAR
    }
}

/*
 * Week variant of BaseSortStrategy: it derives weekRate from the current price and
 * stock_status.w_close, and reports RECENT_WEEK as its sort tag.
 */
package com.sina.lcs.quotation.optional.strategy

import android.content.Context
import android.text.TextUtils

/**
 * @description：近一周涨跌幅排序
 */
class WeekSortStrategy(context: Context) : BaseSortStrategy() {

    override fun setSelfRate() {
        // Runs only with a usable price and a positive w_close, which also rules out dividing by
        // zero. The stored rate is a fraction, so price 11 over w_close 10 gives "0.1"; otherwise
        // weekRate is left unchanged.
        if (!TextUtils.isEmpty(optionModel?.cur_price) && optionModel?.cur_price != "null" && optionModel?.stock_status != null && optionModel?.stock_status?.w_close ?: 0f > 0) {
            val curPrice = optionModel?.cur_price!!.toFloat()
            val wClose = optionModel?.stock_status?.w_close ?: 0f

            optionModel?.weekRate = ((curPrice - wClose) / wClose).toString()
        }
    }

    override fun getSortTag(): String {
        return RateSortHelper.RECENT_WEEK
    }
}

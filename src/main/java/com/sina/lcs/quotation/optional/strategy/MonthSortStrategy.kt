/*
 * getSortTag makes the base class use m_close, and setSelfRate stores monthRate as a fraction, so
 * price 11 over m_close 10 stores "0.1".
 */
package com.sina.lcs.quotation.optional.strategy

import android.content.Context
import android.text.TextUtils

class MonthSortStrategy(context: Context):BaseSortStrategy() {
    override fun setSelfRate() {
        // Skipped when the price is empty or "null", the status is missing, or m_close is not
        // positive.
        if(!TextUtils.isEmpty(optionModel?.cur_price) && optionModel?.cur_price != "null" && optionModel?.stock_status != null &&
                (optionModel?.stock_status?.m_close ?: 0f) > 0) {
            val curPrice = optionModel?.cur_price?.toFloat() ?: 0f
            val mClose = optionModel?.stock_status?.m_close ?: 0f

            optionModel?.monthRate = ((curPrice-mClose)/mClose).toString()
        }
    }

    override fun getSortTag(): String {
        return RateSortHelper.RECENT_MONTH
    }
}

/*
 * Fills a watchlist row for the change-amount sort column. drift_date is parsed as the amount, its
 * sign picks a red, green or gray badge, and positive amounts gain a plus sign. Quotes that
 * StockUtil does not treat as normal show status text on gray, and any exception resets the price
 * and the badge to dashes.
 */
package com.sina.lcs.quotation.optional.strategy

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.optional.StockUtil
import com.pelrezo.framework.util.StringUtil

class LimitSortStrategy(val context: Context)
    : RateSortStrategy {
    override fun onSort(priceView: TextView, limitView: TextView, rateView: TextView, model: MOptionalModel) {
        // The tag is set before the try, so it stays in place even when the catch path runs.
        rateView.tag = RateSortHelper.CLOSE_RADE
        try {
            var rate = model.drift_date
            if (!TextUtils.isEmpty(rate)) {
                // Example: "0.35" gives a red badge and "+0.35", "-0.35" gives green and is shown
                // unchanged, and "0" gives gray. Non-numeric text throws and ends in the catch
                // block.
                val changeAmount = model.drift_date?.toFloat() ?: 0f
                var curPrice = model.cur_price
                if (changeAmount > 0) {
                    rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_red_btn)
                    rate = "+$rate"
                } else if (changeAmount < 0) {
                    rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_green_btn)
                } else {
                    // Only a zero change turns an empty price into dashes. Red and green rows show
                    // the price as given.
                    if (StringUtil.isEmpty(curPrice)) curPrice = "--"
                    rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_gray_btn)
                }
                if(StockUtil.isStockNormalByQuote(model)) {
                    rateView.text = rate
                    priceView.text = curPrice
                } else {
                    rateView.text = StockUtil.getStockInfoByQuote(model)
                    // Only the 停牌 status keeps the price visible; every other status shows dashes.
                    if("停牌" == StockUtil.getStockInfoByQuote(model))
                        priceView.text = curPrice
                    else
                        priceView.text = "--"
                    rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_gray_btn)
                }
            } else {
                rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_gray_btn)
                priceView.text = "--"
                if(StockUtil.isStockNormalByQuote(model)) {
                    rateView.text = "--"

                } else {
                    rateView.text = StockUtil.getStockInfoByQuote(model)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_gray_btn)
            priceView.text = "--"
            rateView.text = "--"
        }
    }
}

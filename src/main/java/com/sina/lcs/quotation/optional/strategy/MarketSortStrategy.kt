/*
 * Fills a watchlist row for the market-value sort column. all_rate holds the value, which
 * NumberFormatUtil.formatMarketValue formats, while the badge color follows the sign of
 * drift_rate. Quotes that StockUtil does not treat as normal show 停牌 or other status text on gray,
 * and any exception resets the price and the badge to dashes.
 */
package com.sina.lcs.quotation.optional.strategy

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.optional.StockUtil
import com.pelrezo.framework.util.NumberFormatUtil
import com.pelrezo.framework.util.StringUtil

class MarketSortStrategy(val context: Context) : RateSortStrategy {
    override fun onSort(priceView: TextView, limitView: TextView, rateView: TextView, model: MOptionalModel) {
        // The tag is set before the try, so the catch path keeps it.
        rateView.tag = RateSortHelper.ALL_DATA
        val resources = context.resources
        try {
            val marketValue = model.all_rate
            if (!TextUtils.isEmpty(marketValue)) {
                // A null drift_rate throws here and a non-numeric one fails to parse. Both land in
                // the catch block even when all_rate is valid.
                val driftRate = model.drift_rate!!.toFloat()
                var curPrice = model.cur_price
                // Only the exact string "0.0" counts as zero, while "0" or "0.00" go on to
                // formatting. In this branch the price is shown as given, even when it is empty.
                if ("0.0" == marketValue) {
                    rateView.text = "--"
                    rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_gray_btn)
                    priceView.text = curPrice
                } else {
                    // Example: drift_rate "1.2" gives a red badge, "-0.5" gives green, and "0"
                    // gives gray with an empty price replaced by dashes.
                    if (driftRate > 0) {
                        rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_red_btn)
                    } else if (driftRate < 0) {
                        rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_green_btn)
                    } else {
                        if (StringUtil.isEmpty(curPrice)) curPrice = "--"
                        rateView.setBackgroundDrawable(resources.getDrawable(R.drawable.quote_circle_stock_gray_btn))
                        rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_gray_btn)
                    }
                    if(StockUtil.isStockNormalByQuote(model)) {
                        rateView.text = NumberFormatUtil.formatMarketValue(marketValue)
                        priceView.text = curPrice
                    } else {
                        // A 停牌 quote keeps its price and shows that word. Any other status hides
                        // the price.
                        if("停牌" == StockUtil.getStockInfoByQuote(model)) {
                            rateView.text = "停牌"
                            priceView.text = curPrice
                        }
                        else {
                            priceView.text = "--"
                            rateView.text = StockUtil.getStockInfoByQuote(model)
                        }
                        rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_gray_btn)
                    }
                }
            } else {
                // Without a market value the price always shows dashes. A non-normal quote shows
                // 停牌 or dashes, never any other status text.
                rateView.background = ContextCompat.getDrawable(context, R.drawable.quote_circle_stock_gray_btn)
                priceView.text = "--"
                if(StockUtil.isStockNormalByQuote(model)) {
                    rateView.text = "--"
                } else {
                    if("停牌" == StockUtil.getStockInfoByQuote(model)) {
                        rateView.text = "停牌"
                    }
                    else {
                        rateView.text = "--"
                    }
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

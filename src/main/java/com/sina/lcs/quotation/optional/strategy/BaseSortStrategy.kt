/*
 * Fills a watchlist row for a period-return sort. onSort stores the three views and the model in
 * fields, runs the subclass hook setSelfRate, then writes the price, the change and a percentage
 * badge. getSortTag picks which stored close price getPrePrice uses as the base for that
 * percentage. The fields are overwritten on every onSort call, so one instance only reflects the
 * last row it was given.
 */
package com.sina.lcs.quotation.optional.strategy

import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import com.sina.lcs.aquote.quote.QuoteUtil
import com.sina.lcs.quotation.model.MOptionalModel

abstract class BaseSortStrategy: RateSortStrategy {
    var optionModel:MOptionalModel? = null
    var priceView:TextView? = null
    var limitView:TextView? = null
    var rateView:TextView? = null
    override fun onSort(priceView: TextView, limitView: TextView, rateView: TextView, model: MOptionalModel) {
        this.priceView = priceView
        this.limitView = limitView
        this.rateView = rateView
        // These fields must be set before setSelfRate and getPrePrice run, because both read
        // optionModel rather than the parameter.
        this.optionModel = model
        setSelfRate()
        val drift_rate = model.drift_rate
        val cur_price = model.cur_price
        Log.d("WeekSortStrategy", "=====symbol=" + model.symbol + "====")
        Log.d("WeekSortStrategy", "=====cur_price=" +cur_price+"====")
        // When the rate or the price is missing, both text views show dashes in neutral color and
        // the badge shows status text on gray.
        if(TextUtils.isEmpty(drift_rate) || TextUtils.isEmpty(cur_price)) {
            limitView.setText("--")
            priceView.setText("--")
            rateView.setText(RateSortHelper.getStockStatusText(model))
            QuoteUtil.setStockColor(limitView, 0f)
            QuoteUtil.setStockColor(priceView, 0f)
            RateSortHelper.setGrayDrawable(rateView)
        } else {
            // With no stock_status, the badge still goes through getStockRadio, which then returns
            // "--".
            if((model.stock_status == null && !TextUtils.isEmpty(cur_price)) || RateSortHelper.isStockNormal(model)) {
                rateView.setText(getStockRadio())
                priceView.setText(cur_price)
                limitView.setText(model.drift_date)
                val prePrice = getPrePrice()
                RateSortHelper.setRateBackGround(cur_price,prePrice,rateView)
                // drift_rate is non-empty here, but a non-numeric value throws
                // NumberFormatException out of onSort, which has no catch.
                val driftRate = model.drift_rate?.toFloat() ?: 0f
                QuoteUtil.setStockColor(limitView, driftRate)
                QuoteUtil.setStockColor(priceView, driftRate)

            } else {
                RateSortHelper.setGrayDrawable(rateView)
                QuoteUtil.setStockColor(limitView, 0f)
                QuoteUtil.setStockColor(priceView, 0f)
                rateView.setText(RateSortHelper.getStockStatusText(model))
                priceView.setText(cur_price ?: "--")
                limitView.setText(model.drift_date ?: "--")
            }
        }
    }
    abstract fun setSelfRate()
    fun setLimitView(cur_price: String?, prePrice:Float) {
        // !(prePrice > 0) rejects zero, negatives and NaN alike. Example: price "11.5" with
        // prePrice 10 gives "1.50".
        if(TextUtils.isEmpty(cur_price) || !(prePrice > 0)) {
            limitView?.setText("--")
            return
        }
        limitView?.setText(String.format("%.2f", (cur_price?.toFloat() ?: 0f) - prePrice))
    }
    private fun getPrePrice():Float {
        if(optionModel?.stock_status == null) {
            return 0f
        }
        // Any other tag falls back to the current price, so getStockRadio divides the price by
        // itself and shows "0.00%".
        return when(getSortTag()) {
            RateSortHelper.RECENT_YEAR -> optionModel?.stock_status?.y_close ?: 0f
            RateSortHelper.RECENT_MONTH -> optionModel?.stock_status?.m_close ?: 0f
            RateSortHelper.RECENT_WEEK -> optionModel?.stock_status?.w_close ?: 0f
            else -> optionModel?.cur_price?.toFloat() ?: 0f
        }
    }
    abstract fun getSortTag():String
    private fun getStockRadio():String{
        if(optionModel?.stock_status == null) {
            return "--"
        }
        val prePrice = getPrePrice()
        // A zero base keeps the division from producing Infinity or NaN.
        if(prePrice == 0f){
            return "--"
        }
        val curr_price = optionModel?.cur_price
        if (TextUtils.isEmpty(curr_price)) {
            return  "--"
        }
        try {
            // Example: price "11" with base 10 gives 0.1, shown as "+10.00%", and price "9" gives
            // "-10.00%". A zero change gets no plus sign, and a parse failure yields "--".
            val value = (curr_price!!.toFloat() - prePrice) / prePrice
            return if (value > 0) "+${String.format("%.2f", value * 100)}%" else "${String.format("%.2f", value * 100)}%"
        } catch (e:Exception) {
            return "--"
        }
    }
}

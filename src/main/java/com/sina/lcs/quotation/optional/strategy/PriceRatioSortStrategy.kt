/*
 * Fills one row's price view, limit view and rate badge from an MOptionalModel's drift rate. The
 * sign of the parsed rate picks a red, green or gray badge through RateSortHelper, and QuoteUtil
 * colours the other two views. Rows with no price, no rate, a non-normal status or unparsable data
 * fall back to "--" placeholders or status text.
 */
package com.sina.lcs.quotation.optional.strategy

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import com.sina.lcs.aquote.quote.QuoteUtil
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MOptionalModel
import com.pelrezo.framework.util.StringUtil

/**
 * @description：根据涨跌幅排序的策略
 */
class PriceRatioSortStrategy(val context: Context) : RateSortStrategy {

    override fun onSort(priceView: TextView, limitView: TextView, rateView: TextView, model: MOptionalModel) {
        // Both a real null and the literal string "null" count as a missing price, so all three
        // views show "--" and the badge turns gray with white text.
        if (model.cur_price == null || model.cur_price == "null") {
            priceView.text = "--"
            priceView.setTextColor(priceView.resources.getColor(R.color.equal_gray))
            limitView.text = "--"
            limitView.setTextColor(priceView.resources.getColor(R.color.equal_gray))
            rateView.text = "--"
            rateView.setTextColor(Color.WHITE)
            RateSortHelper.setGrayDrawable(rateView)

        } else {

            //设置tag为涨跌幅
            rateView.tag = RateSortHelper.UP_RADE
            // A drift_rate that toFloat cannot parse, such as "abc", throws here and lands in the
            // catch below, which blanks all three views.
            try {
                var driftRate = model.drift_rate
                if (!TextUtils.isEmpty(driftRate)) {
                    val rate = model.drift_rate.toFloat()

                    var curPrice = model.cur_price
                    // Only a positive rate gets a "+" prefix, so "1.25" shows as "+1.25%"; a
                    // negative rate already carries its own "-".
                    if (rate > 0) {
                        //涨
                        RateSortHelper.setRedDrawable(rateView)
                        driftRate = "+" + driftRate
                    } else if (rate < 0) {
                        //跌
                        RateSortHelper.setGreenDrawable(rateView)
                    } else {
                        if (StringUtil.isEmpty(curPrice)) {
                            curPrice = "--"
                        }
                        RateSortHelper.setGrayDrawable(rateView)
                    }

                    QuoteUtil.setStockColor(limitView, rate)
                    QuoteUtil.setStockColor(priceView, rate)

                    // Live values show when there is no stock_status but there is a price, or when
                    // isStockNormal accepts the model. Otherwise the status text replaces the
                    // rate, and the badge turns gray, overriding the colour chosen above.
                    if ((model.stock_status == null && !TextUtils.isEmpty(curPrice))
                        || RateSortHelper.isStockNormal(model)
                    ) {
                        //正常
                        rateView.text = driftRate + "%"
                        priceView.text = curPrice
                        limitView.text = model.drift_date
                        Log.d("PriceRatioSortStrategy", "isStockNormal")
                    } else {
                        Log.d("PriceRatioSortStrategy", "isStock not Normal")
                        Log.d("PriceRatioSortStrategy", "model name=" + model.title + "symbol=" + model.symbol +
                                "cur_price=" + curPrice)
                        rateView.text = model.stock_status?.status_text ?: "--"
                        priceView.text = if (curPrice == null) "--" else curPrice
                        limitView.text = "--"
                        RateSortHelper.setGrayDrawable(rateView)
                    }


                } else {
                    // With an empty drift rate, both views get the neutral colour for rate 0, and
                    // the badge shows the status text or "--".
                    QuoteUtil.setStockColor(limitView, 0f)
                    QuoteUtil.setStockColor(priceView, 0f)
                    RateSortHelper.setGrayDrawable(rateView)
                    priceView.text = "--"
                    limitView.text = "--"
                    rateView.text = RateSortHelper.getStockStatusText(model)
                }

            } catch (e: Exception) {
                Log.d("PriceRatioSortStrategy", "printStackTrace")
                e.printStackTrace()
                RateSortHelper.setGrayDrawable(rateView)
                priceView.text = "--"
                rateView.text = "--"
                limitView.text = "--"
            }

        }
    }

}

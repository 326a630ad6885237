/*
 * Shared helpers for the sort strategies: drawable ids for the rate badge, status code strings,
 * sort tag strings, and checks that decide whether a row's status counts as normal. Each colour
 * setter swaps the TextView background for one of three drawables.
 */
package com.sina.lcs.quotation.optional.strategy

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.optional.StockUtil

object RateSortHelper {

    val red = R.drawable.quote_circle_stock_red_btn
    val green = R.drawable.quote_circle_stock_green_btn
    val gray = R.drawable.quote_circle_stock_gray_btn

    val STOCK_STATUS_NORMAL = "L"
    val STOCK_STATUS_PAUSE = "S"
    val STOCK_STATUS_PREPARE = "UN"
    val STOCK_STATUS_EXITED = "DE"
    val STOCK_STATUS_ST = "ST"

    const val UP_RADE = "涨跌幅"
    const val RECENT_WEEK = "近一周"
    const val CLOSE_RADE = "涨跌额"

    const val RECENT_MONTH = "近一月"
    const val RECENT_YEAR = "近一年"
    const val ALL_DATA = "总市值"

    /**
     * A null or empty status gives false; otherwise only an exact match with STOCK_STATUS_NORMAL
     * passes.
     */
    fun isStockNormal(status: String?): Boolean {
        if (TextUtils.isEmpty(status)) {
            return false
        }
        return status == STOCK_STATUS_NORMAL
    }

    fun setRedDrawable(rateView: TextView) {
        rateView.background = ContextCompat.getDrawable(rateView.context, red)
    }

    fun setGreenDrawable(rateView: TextView) {
        rateView.background = ContextCompat.getDrawable(rateView.context, green)
    }

    fun setGrayDrawable(rateView: TextView) {
        rateView.background = ContextCompat.getDrawable(rateView.context, gray)
    }

    /**
     * Models with stockType 3 are judged by StockUtil. Every other type needs stock_status.status
     * to equal STOCK_STATUS_NORMAL, so a missing stock_status gives false.
     */
    fun isStockNormal(optionModel: MOptionalModel): Boolean {
        if (optionModel.stockType == 3) {
            return StockUtil.isStockNormalByQuote(optionModel)
        } else {
            return optionModel.stock_status?.status == STOCK_STATUS_NORMAL
        }

    }


    /**
     * Falls back to "--" when status_text is null or empty, so callers always get text they can
     * display.
     */
    fun getStockStatusText(optionModel: MOptionalModel): String {
        return if (TextUtils.isEmpty(optionModel.stock_status?.status_text)) "--" else optionModel.stock_status?.status_text?:"--"
    }

    /**
     * An empty curPrice, a null prePrice or a zero prePrice gives gray without parsing. Otherwise,
     * curPrice "10.5" against prePrice 10f gives a gap of 0.5 and a red badge; a negative gap
     * gives green and zero gives gray.
     */
    fun setRateBackGround(curPrice: String?, prePrice: Float?, rateView: TextView) {
        if (TextUtils.isEmpty(curPrice) || prePrice == null || prePrice == 0f) {
            setGrayDrawable(rateView)
        } else {
            val gap = curPrice!!.toFloat() - prePrice

            if (gap > 0) {
                //设置涨幅
                setRedDrawable(rateView)
            } else if (gap < 0) {
                setGreenDrawable(rateView)
            } else {
                setGrayDrawable(rateView)

            }
        }
    }
}

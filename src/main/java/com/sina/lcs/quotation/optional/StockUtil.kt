/*
 * Classifies a quote's trading state from a stock type and a state code string, and turns that
 * state into a display label. Stock type 1 uses two-character codes ("00" and "01" to "07"), while
 * any other type uses a separate set of numeric codes. Every check therefore branches on the type
 * first and then matches the code against a fixed list. The overloads that take an MOptionalModel
 * read state_code and stockType from it, and fall back to false or "--" when the model is null.
 */
package com.sina.lcs.quotation.optional

import android.text.TextUtils

import com.sina.lcs.quotation.model.MOptionalModel

object StockUtil {

    fun isStockNormalByQuote(model: MOptionalModel?): Boolean {
        // The return statements inside apply leave the whole function because apply is inline, so
        // only a null model reaches the final false.
        model?.apply {
            val state_code = model.state_code
            // For any type other than 1, this overload returns true without looking at the code,
            // unlike the String overload below, which requires a code from its list.
            return if (model.stockType == 1) {
                if (TextUtils.isEmpty(state_code)) {
                    false
                } else {
                    state_code == "00"
                }
            } else {
                true
            }

        }
        return false
    }

    fun isStockNormalByQuote(stock_type: Int, state_code: String): Boolean {
        if (stock_type == 1) {
            if (TextUtils.isEmpty(state_code)) {
                return false
            } else {
                return state_code == "00"
            }
        } else {
            if (TextUtils.isEmpty(state_code)) {
                return false
            } else {
                // Codes "6" and "16" to "21" are left out here because isStockSuspension treats
                // them as suspended; "1" or any unlisted code gives false from both methods.
                return state_code == "2" || state_code == "3" || state_code == "4"
                        || state_code == "5" || state_code == "7" || state_code == "8"
                        || state_code == "9" || state_code == "10" || state_code == "11"
                        || state_code == "12" || state_code == "13" || state_code == "14"
                        || state_code == "15"
            }
        }
    }

    /**
     * An empty code is never a suspension; for type 1, "06" is not in the list, so it counts as
     * neither normal nor suspended.
     */
    fun isStockSuspension(stock_type: Int, state_code: String): Boolean {
        if (stock_type == 1) {
            if (TextUtils.isEmpty(state_code)) {
                return false
            } else {
                return state_code == "01" || state_code == "02" || state_code == "03"
                        || state_code == "04" || state_code == "05" || state_code == "07"
            }
        } else {
            if (TextUtils.isEmpty(state_code)) {
                return false
            } else {
                return state_code == "6" || state_code == "16" || state_code == "17"
                        || state_code == "18" || state_code == "19" || state_code == "20"
                        || state_code == "21"
            }
        }
    }

    /**
     * Returns "正常" only for type 1 with "00", "停牌" for the same codes isStockSuspension matches,
     * and "--" for empty or unlisted codes; e.g. type 3 with "8" gives "--" even though
     * isStockNormalByQuote reports it as normal.
     */
    fun getStockInfoByQuote(state_code: String, stockType: Int): String {
        if (TextUtils.isEmpty(state_code)) {
            return "--"
        }
        if (stockType == 1) {
            return if (state_code == "00") {
                "正常"
            } else if (state_code == "01" || state_code == "02" || state_code == "03" || state_code == "04" || state_code == "05" || state_code == "07") {
                "停牌"
            } else {
                "--"
            }
        } else {
            return if (state_code == "6" || state_code == "16" || state_code == "17" || state_code == "18" || state_code == "19" || state_code == "20" || state_code == "21") {
                "停牌"
            } else {
                "--"
            }
        }
    }

    /**
     * Applies the same mapping as the overload above but reads both values from the model; a null
     * model yields "--".
     */
    fun getStockInfoByQuote(model: MOptionalModel?): String {
        model?.apply {
            val state_code = model.state_code
            if (TextUtils.isEmpty(state_code)) {
                return "--"
            }
            if (model.stockType == 1) {
                return if (state_code == "00") {
                    "正常"
                } else if (state_code == "01" || state_code == "02" || state_code == "03" || state_code == "04" || state_code == "05" || state_code == "07") {
                    "停牌"
                } else {
                    "--"
                }
            } else {
                return if (state_code == "6" || state_code == "16" || state_code == "17" || state_code == "18" || state_code == "19" || state_code == "20" || state_code == "21") {
                    "停牌"
                } else {
                    "--"
                }
            }
        }

        return "--"
    }
}

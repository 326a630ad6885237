package com.sina.lcs.quotation.util

/**
 * The order of a stock list by change: HighDown from the biggest rise down, DownHigh from the
 * biggest fall up.
 */
enum class QuoteSortType {
    HighDown,
    DownHigh
}

package com.sina.lcs.quotation.model

import java.io.Serializable

/**
 * A day of the opportunity calendar (机会日历): its time, its type ("1" to "6") with the type's
 * name, a title and up to two stocks with their change rate.
 */
data class LuckyCalendarBean(
    var time: String = "",
    var type: String? = null,
    var type_name: String? = null,
    var title: String? = null,
    var stock_list: List<StockListBean>? = null
) : Serializable {

    data class StockListBean(
        var name: String? = null,
        var symbol: String? = null,
        var rate: Float = 0f
    ) : Serializable
}

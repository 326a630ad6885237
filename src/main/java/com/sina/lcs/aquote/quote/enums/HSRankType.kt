package com.sina.lcs.aquote.quote.enums

/**
 * A-share rank lists: type is the number passed between screens (RANK_TYPE), columnName the
 * heading of the list's value column; type 0 shows "历史涨跌" instead.
 */
enum class HSRankType(val type: Int, val columnName: String) {
    BEHAVIOUR(0, "上市表现"),
    RISE(1, "涨跌幅"),
    TURNOVER(2, "成交额"),
    HANDOFF(3, "换手率"),
    RATIO(4, "量比"),
    MACDCROSS(5, "MACD金叉"),
    MACDAWAY(6, "MACD背离"),
    KDJCROSS(7, "KDJ金叉"),
    KDJAWAY(8, "KDJ背离"),
    CONSTANT_RISE(9, "连续涨停"),
    PRICE_LIMIT(10, "涨停板"),
    IPO_TUMBLE(11, "破发"),
    FASTRISE(12, "涨速"),
    FALL(13, "跌幅"),
    SHAKE(14, "振幅");

    companion object {
        @JvmStatic
        fun getFromType(type: Int): HSRankType = values().firstOrNull { it.type == type } ?: RISE
    }
}

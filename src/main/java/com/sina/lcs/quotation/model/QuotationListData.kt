/*
 * Groups index data, stocks keyed by industry and an optional market index item for a quotation
 * list, so the whole set can be serialized together. The stockList getter flattens the industry
 * map into a single list each time it is read.
 */
package com.sina.lcs.quotation.model

import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.lcs_quote_service.fd.Stock

import java.io.Serializable

/**
 * 行情列表数据
 */
class QuotationListData : Serializable {

    /**
     * 指数列表
     */
    var indexList: List<FhsIndexData> = ArrayList()

    /**
     * 行业 -> 个股列表
     */
    var stockListMap: Map<Industry, List<Stock>> = HashMap()

    /**
     * 大盘指数
     */
    var marketIndexItem: MarketIndexItem? = null

    constructor()

    constructor(indexList: List<FhsIndexData>, stockListMap: Map<Industry, List<Stock>>) {
        this.indexList = indexList
        this.stockListMap = stockListMap
    }

    /**
     * Passes the two collections to the two-argument constructor, then sets the market index item.
     */
    constructor(
        indexList: List<FhsIndexData>,
        stockListMap: Map<Industry, List<Stock>>,
        marketIndexItem: MarketIndexItem
    ) : this(indexList, stockListMap) {
        this.marketIndexItem = marketIndexItem
    }

    /**
     * 获取股票列表
     */
    val stockList: MutableList<Stock>
        get() {
        // A new list is built on every access, so changes to it never reach stockListMap. Its
        // order follows the map's key iteration order.
        val list = ArrayList<Stock>()
        for (industry in stockListMap.keys) {
            // Map lookup returns a nullable type, so an industry with no value is skipped.
            val stocks = stockListMap[industry] ?: continue
            for (stock in stocks) {
                list.add(stock)
            }
        }
        return list
    }

}

/*
 * Declares the watchlist's server calls as RxJava Observables, so each caller subscribes and gets
 * the result or the error asynchronously. The calls that change groups, namely rename, add,
 * delete, deleting a stock and moving stocks, answer with a List<MGroupModel>, as do the two
 * group-list calls.
 */
package com.sina.lcs.quotation.optional.controller

import com.sina.lcs.aquote.home.entity.ResponseStockStauts
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.model.MGroupStocksModel
import com.sina.lcs.quotation.model.MStocksModel
import com.sina.lcs.quotation.model.StockAddModel
import com.sina.lcs.quotation.optional.model.NStockStatus
import io.reactivex.Observable

/**
 * The watchlist calls of option stocks, each answering with its data.
 */
interface OptionStockController {
    fun updateStockGroupName(group_id: String, group_name: String): Observable<List<MGroupModel>>
    /**
     * Answers Observable<Any>, as do deleteUnloginStockList and syncStockList, so subscribers get
     * no typed result.
     */
    fun updateStockGroup(group_ids: String, symbol: String): Observable<Any>
    fun addStockGroup(group_name: String): Observable<List<MGroupModel>>
    fun deleteStockGroup(group_id: String): Observable<List<MGroupModel>>
    fun deleteStock(gid: String, symbol: String): Observable<List<MGroupModel>>
    fun deleteUnloginStockList(): Observable<Any>
    /**
     * Answers a list of Int rather than group models.
     */
    fun getUserStockInGroups(symbol: String): Observable<List<Int>>
    fun addStock(group_id: String, symbols: String): Observable<StockAddModel>
    fun moveStock(from_group_id: String, to_group_id: String, symbols: String): Observable<List<MGroupModel>>
    fun getStockGroupList(): Observable<List<MGroupModel>>
    fun syncStockGroupList(group_ids: String): Observable<List<MGroupModel>>
    /**
     * group_id is the only nullable parameter in the interface.
     */
    fun getStockList(group_id: String?): Observable<MGroupStocksModel>
    fun syncStockList(group_id: String, symbols: String): Observable<Any>
    fun setTopStock(gid: String, symbol: String): Observable<List<MGroupStocksModel>>
    fun getSystemStockList(gid: String, symbol: String): Observable<List<MStocksModel>>
    fun checkOptionStockState(): Observable<ResponseStockStauts>
    fun getStockInfo(symbols: String): Observable<List<NStockStatus>>
}

package com.sina.lcs.quotation.optional.controller

import com.sina.lcs.quotation.optional.model.NStockInformationModel
import com.sina.lcs.quotation.optional.model.NStrategyModel
import io.reactivex.Observable

/**
 * The watchlist calls of strategy stocks, each answering with its data.
 */
interface StrategyStockController {
    fun getStrategyList(): Observable<List<NStrategyModel>>
    fun getRecommendStrategyList(group_id: String, fc: String): Observable<List<NStrategyModel>>
    fun getUserStockSignal(): Observable<NStockInformationModel>
}

/*
 * Fetches strategy lists and the user's stock signal data by calling APIClient endpoints,
 * composing each result with ObservableConvert.handleResult so callers get the typed payload.
 */
package com.sina.lcs.quotation.optional.controller.impl

import android.content.Context

import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.quotation.optional.controller.StrategyStockController
import com.sina.lcs.quotation.optional.model.NStockInformationModel
import com.sina.lcs.quotation.optional.model.NStrategyModel
import com.sina.lcs.quotation.optional.net.APIClient
import com.sina.lcs.quotation.optional.net.ObservableConvert

import io.reactivex.Observable

/**
 * getStrategyList goes through apiClient, while the recommendation and signal requests use
 * csApiClient.
 */
class StrategyStockControllerImpl(private val context: Context, private val apiClient: APIClient, private val csApiClient: APIClient) : StrategyStockController {

    override fun getStrategyList(): Observable<List<NStrategyModel>> {
        return apiClient.getStrategyList().compose(ObservableConvert.handleResult<List<NStrategyModel>>())
    }

    override fun getRecommendStrategyList(group_id: String, fc: String): Observable<List<NStrategyModel>> {
        return csApiClient.getRecommendStrategyList(group_id, fc).compose(ObservableConvert.handleResult<List<NStrategyModel>>())
    }

    /**
     * The common parameters come from the LcsQuotationHttpServiceHelper singleton at call time,
     * the same source that OptionStockControllerImpl.getStockInfo uses.
     */
    override fun getUserStockSignal(): Observable<NStockInformationModel> {
        return csApiClient.getUserStockSignal(LcsQuotationHttpServiceHelper.getInstance().lcsQuotationService.commenParams).compose(ObservableConvert.handleResult<NStockInformationModel>())
    }

}

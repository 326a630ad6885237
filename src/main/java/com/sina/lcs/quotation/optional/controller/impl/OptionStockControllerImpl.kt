/*
 * Forwards watch-list operations (groups, stocks within groups, ordering, sync and stock status
 * lookups) to endpoints on two APIClient instances and hands back the resulting Observables. Every
 * method calls exactly one client method and composes it with ObservableConvert.handleResult,
 * typed to the expected payload, so callers receive that type rather than the raw response. Any
 * symbol argument is passed through ConvertDataHelper.FixSymbolForService before sending, while
 * group ids and names go through unchanged. No state is kept between calls, so the order of
 * requests is left entirely to the caller.
 */
package com.sina.lcs.quotation.optional.controller.impl

import android.content.Context

import com.sina.lcs.aquote.home.entity.ResponseStockStauts
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.model.MGroupStocksModel
import com.sina.lcs.quotation.model.MStocksModel
import com.sina.lcs.quotation.model.StockAddModel
import com.sina.lcs.quotation.optional.controller.OptionStockController
import com.sina.lcs.quotation.optional.model.NStockStatus
import com.sina.lcs.quotation.optional.net.APIClient
import com.sina.lcs.quotation.optional.net.ObservableConvert
import com.sina.lcs.stock_chart.db.ConvertDataHelper

import io.reactivex.Observable

/**
 * csApiClient serves almost every call; apiClient is used only by getSystemStockList and
 * checkOptionStockState.
 */
class OptionStockControllerImpl(private val context: Context, private val apiClient: APIClient, private val csApiClient: APIClient) : OptionStockController {
    override fun updateStockGroupName(group_id: String, group_name: String): Observable<List<MGroupModel>> {
        return csApiClient.updateStockGroupName(group_id, group_name).compose(ObservableConvert.handleResult<List<MGroupModel>>())
    }

    /**
     * group_ids is sent exactly as given; only the symbol is rewritten by FixSymbolForService.
     */
    override fun updateStockGroup(group_ids: String, symbol: String): Observable<Any> {
        return csApiClient.updateStockGroup(group_ids, ConvertDataHelper.FixSymbolForService(symbol)).compose(ObservableConvert.handleResult<Any>())
    }

    override fun addStockGroup(group_name: String): Observable<List<MGroupModel>> {
        return csApiClient.addStockGroup(group_name).compose(ObservableConvert.handleResult<List<MGroupModel>>())
    }

    override fun deleteStockGroup(group_id: String): Observable<List<MGroupModel>> {
        return csApiClient.deleteStockGroup(group_id).compose(ObservableConvert.handleResult<List<MGroupModel>>())
    }

    override fun deleteStock(gid: String, symbol: String): Observable<List<MGroupModel>> {
        return csApiClient.deleteStock(gid, ConvertDataHelper.FixSymbolForService(symbol)).compose(ObservableConvert.handleResult<List<MGroupModel>>())
    }

    override fun deleteUnloginStockList(): Observable<Any> {
        return csApiClient.deleteUnloginStockList().compose(ObservableConvert.handleResult<Any>())
    }

    override fun getUserStockInGroups(symbol: String): Observable<List<Int>> {
        return csApiClient.getUserStockInGroups(ConvertDataHelper.FixSymbolForService(symbol)).compose(ObservableConvert.handleResult<List<Int>>())
    }

    /**
     * The whole symbols string goes through FixSymbolForService in one call, not symbol by symbol.
     */
    override fun addStock(group_id: String, symbols: String): Observable<StockAddModel> {
        return csApiClient.addStock(group_id, ConvertDataHelper.FixSymbolForService(symbols)).compose(ObservableConvert.handleResult<StockAddModel>())
    }

    override fun moveStock(from_group_id: String, to_group_id: String, symbols: String): Observable<List<MGroupModel>> {
        return csApiClient.moveStock(from_group_id, to_group_id, ConvertDataHelper.FixSymbolForService(symbols)).compose(ObservableConvert.handleResult<List<MGroupModel>>())
    }

    override fun getStockGroupList(): Observable<List<MGroupModel>> {
        return csApiClient.getStockGroupList().compose(ObservableConvert.handleResult<List<MGroupModel>>())
    }

    override fun syncStockGroupList(group_ids: String): Observable<List<MGroupModel>> {
        return csApiClient.syncStockGroupList(group_ids).compose(ObservableConvert.handleResult<List<MGroupModel>>())
    }

    /**
     * group_id may be null and is passed on as is; the header parameters are read from the
     * LcsQuotationHttpServiceHelper singleton's service on each call, so a change there shows up
     * in the next request.
     */
    override fun getStockList(group_id: String?): Observable<MGroupStocksModel> {
        return csApiClient.getStockList(group_id, LcsQuotationHttpServiceHelper.getInstance().lcsQuotationService.headerParams).compose(ObservableConvert.handleResult<MGroupStocksModel>())
    }

    override fun syncStockList(group_id: String, symbols: String): Observable<Any> {
        return csApiClient.syncStockList(group_id, ConvertDataHelper.FixSymbolForService(symbols)).compose(ObservableConvert.handleResult<Any>())
    }

    /**
     * The result is typed as a list of MGroupStocksModel, unlike getStockList, which yields a
     * single MGroupStocksModel.
     */
    override fun setTopStock(gid: String, symbol: String): Observable<List<MGroupStocksModel>> {
        return csApiClient.setTopStock(gid, ConvertDataHelper.FixSymbolForService(symbol)).compose(ObservableConvert.handleResult<List<MGroupStocksModel>>())
    }

    override fun getSystemStockList(gid: String, symbol: String): Observable<List<MStocksModel>> {
        return apiClient.getSystemStockList(gid, ConvertDataHelper.FixSymbolForService(symbol)).compose(ObservableConvert.handleResult<List<MStocksModel>>())
    }

    /**
     * Takes no parameters and goes to apiClient rather than csApiClient; the ResponseStockStauts
     * payload comes out of handleResult.
     */
    override fun checkOptionStockState(): Observable<ResponseStockStauts> {
        return apiClient.checkOptionStockState()
                .compose(ObservableConvert.handleResult<ResponseStockStauts>())
    }

    /**
     * Symbols are fixed for the service as in the other methods, and they are sent together with
     * commenParams taken from the same shared service, not the headerParams that getStockList
     * uses.
     */
    override fun getStockInfo(symbols: String): Observable<List<NStockStatus>> {
        return csApiClient.getStockInfo(ConvertDataHelper.FixSymbolForService(symbols),
                LcsQuotationHttpServiceHelper.getInstance().lcsQuotationService.commenParams)
                .compose(ObservableConvert.handleResult<List<NStockStatus>>())
    }
}

/*
 * Fetches one page of stock rankings within a plate from the APP domain and posts it to LiveData;
 * success, an unsuccessful response and a thrown error all end the refresh.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sytedex.safeLaunch
import com.sina.lcs.quotation.model.StockInPlateRankResult
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

class InPlateRankVm: ViewModel() {
    val isRefreshFinish = MutableLiveData<Boolean>()
    val plateRankModel = MutableLiveData<StockInPlateRankResult>()
    fun queryPlateRankData(mPlateKey: String, currentRank: Int, page: Int) {
            viewModelScope.safeLaunch {
                tryBlock {
                    val server = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.APP)
                    // The page size is fixed at 20, so callers choose only the plate key, rank and
                    // page.
                    server.queryStockInPlateRank(mPlateKey, currentRank, page,20)
                        .takeIf { it.isSuccess }
                        ?.apply {
                            // Completion is set before the data; an unsuccessful response leaves
                            // plateRankModel at its previous value.
                            isRefreshFinish.value = true
                            plateRankModel.value = data
                        } ?: run { isRefreshFinish.value = true }
                }
                // Thrown errors also end the refresh, so the UI does not keep waiting.
                catchError {
                    isRefreshFinish.value=true
                }
            }
    }
}
